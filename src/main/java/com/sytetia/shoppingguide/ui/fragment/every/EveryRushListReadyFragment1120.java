/*
 * Shows a list of goods whose rush sale has not started yet, each with a live countdown. loadData
 * fetches the list on an IO thread, and on the main thread initCountDowns turns each item's start
 * time into a remaining count, gives the list to the adapter and starts one timer per item that
 * rewrites the count and redraws the list. The views, adapter, lists and timers are static, so the
 * static refresh entry point and the parent EveryRushFragment act on the newest instance.
 * initContentView must set the views before initViews builds the list, and the adapter must exist
 * before a response is handled.
 */
package com.sytetia.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.sytetia.shoppingguide.model.EveryRushGoodsBean;
import com.sytetia.shoppingguide.model.response.ResponseEveryRush;
import com.sytetia.shoppingguide.network.ApiClient;
import com.sytetia.shoppingguide.network.ApiParams;
import com.sytetia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.util.CountDownTimer;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.sytetia.shoppingguide.util.log.LogUtil;
import com.sytetia.shoppingguide.util.common.ScreenUtil;
import com.sytetia.shoppingguide.util.time.TimeUtil;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 即将开抢商品列表页
 */
public class EveryRushListReadyFragment1120 extends BaseChildFragment implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * Static so the static refresh path can reach them. Each initContentView overwrites them with the
     * newest fragment's views.
     */
    static BetterRecyclerView recyclerView;
    static LinearLayout floatToTopLayout;

    //Layout
    public static View rootView;
    /**
     * Created in initViews; initCountDowns and every timer call it, so it has to exist before any
     * response is handled.
     */
    private static RecHalfFareReadyListAdapter1120 listAdapter;

    /**
     * The latest response list; timers index into it by position, and its items are the same
     * objects readyGoods holds, so a change here shows in the adapter.
     */
    private static List<EveryRushGoodsBean> fetchedGoods = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    /**
     * The same items as the response, in the same order, with countTime filled in; this is the
     * list the adapter shows.
     */
    private static List<EveryRushGoodsBean> readyGoods = new ArrayList<>();

    /**
     * One timer per item in list order; loadData and onDestroyView cancel them.
     */
    static List<CountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * Net vertical scroll since the last load; loadData resets it to 0.
     */
    private static long scrollDistance = 0;


    /**
     * Static entry point that asks the root view for a layout pass, then reloads the list and
     * restarts every countdown.
     */
    public static void refresh() {
        requestRootLayout();
        loadData();
    }

    private void requestContentLayout() {
        // getView is null before the view exists and after it is destroyed, hence the check.
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    private static void loadData() {

        scrollDistance = 0;

        // Old timers hold positions into the previous list, so they are cancelled and the list
        // replaced before new data can arrive.
        if (countDownTimers.size() > 0) {
            for (CountDownTimer item : countDownTimers) {
                item.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        // Every value goes through ApiParams.encode before ApiParams.build turns the map, together
        // with context, into the request parameters.
        Map<String, Object> args = new HashMap<>();
        args.put("r", ApiParams.encode("ddq/every"));
        args.put("rob", ApiParams.encode("2"));
        args.put("type", ApiParams.encode("1"));


        // The request runs on the IO scheduler and both callbacks run on the main thread, where
        // views and the adapter may be touched.
        ApiClient.create("http://mapi.goods.example/").getEveryRushGoods(ApiParams.build(args, context))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {

                        // A null response leaves the refresh indicator as it is; a non-null one
                        // stops it whatever its status, and only status 0 replaces the list.
                        if (response != null) {
                            EveryRushFragment.swipeLayout.setRefreshing(false);
                            if (response.getStatus() == 0) {
                                fetchedGoods = response.getData();
                                initCountDowns(fetchedGoods);
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the indicator stops and the adapter keeps its previous items,
                        // whose timers loadData has already cancelled.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });


    }

    /**
     * Reads countTime as seconds: a countTime of 90 gives a 90000 ms timer, started here with 10
     * as its tick interval argument.
     */
    private static CountDownTimer createCountDown(EveryRushGoodsBean model, final int position) {
        long millisInFuture = 1000L * model.getCountTime();
        CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores whole seconds left, so 45500 ms becomes 45; fetchedGoods and readyGoods
                // share these objects, so the adapter sees the new value.
                fetchedGoods.get(position).setCountTime(millisUntilFinished / 1000);
                listAdapter.notifyDataSetChanged();
            }


            @Override
            public void onFinish() {
                // Redraws the finished row and then the whole list once the timer ends.
                listAdapter.notifyItemChanged(position);
                listAdapter.notifyDataSetChanged();
            }
        };

        countDownTimer.start();

        return countDownTimer;

    }

    public static void requestRootLayout() {
        // rootView is static and may not be set yet, so the layout request only happens when it
        // exists.
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        // typeString goes into the argument bundle, which Android restores with the fragment.
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    private void hideFloatToTop(long distance) {
        // The bar is hidden once initContentView has found it; onScrolled calls this on every
        // scroll event.
        if (floatToTopLayout!=null){
            floatToTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds readyGoods from list in the same order. The count is start time minus server time,
     * so both must share a unit, and createCountDown reads the difference as seconds: a start 300
     * units after the server time becomes a 300-second countdown.
     */
    private static void initCountDowns(List<EveryRushGoodsBean> list) {

        List<EveryRushGoodsBean> temp = new ArrayList<>();
        for (EveryRushGoodsBean model : list) {
            long countTime = (TimeUtil.parseDateTime(model.getStart_time()) - model.getServer_time());
            LogUtil.debug("every_rush-test-Start_time-->"+model.getStart_time());
            LogUtil.debug("every_rush-test-countTime-->"+countTime);
            model.setCountTime(countTime);
            temp.add(model);
        }
        readyGoods = temp;

        // The adapter gets the new list before any timer starts, so every timer position names a
        // row that already exists.
        listAdapter.setData(readyGoods);

        //开始倒计时
        for (int i = 0; i <readyGoods.size() ; i++) {
            // Index i is the same in readyGoods, fetchedGoods and the adapter, which onTick relies
            // on.
            countDownTimers.add(createCountDown(readyGoods.get(i),i));
        }
    }


    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        if (isFirstLoad) {
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        rootView = getView();
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    // 初始化数据
    @Override
    protected void initViews() {
        // recyclerView was set in initContentView; the fixed-size flag tells RecyclerView that
        // adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LIST_VERTICAL, 8));

        // The adapter starts on the current readyGoods, which still holds the last loaded items
        // until the new response arrives.
        listAdapter = new RecHalfFareReadyListAdapter1120(getActivity(), readyGoods);
        recyclerView.setAdapter(listAdapter);
        // This listener keeps the parent's pull-to-refresh enabled only while the list sits at its
        // top.
        recyclerView.addOnScrollListener(new CutLineScrollListener());

        // Set before lazyLoad so its check sees the view as ready.
        isPrepared = true;
        lazyLoad();

        EveryRushFragment.swipeLayout.setDebug(true);
        // loadData cancels running timers first, so calling it here and from initData does not
        // leave two sets of timers running.
        loadData();

    }

    @Override
    public void onStart() {
        super.onStart();
        requestContentLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getView();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into the base class's rootView field; this class's static rootView is a
        // separate field of the same name.
        super.rootView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);

        recyclerView = (BetterRecyclerView) super.rootView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) super.rootView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // initViews loads again and restarts the countdowns when the view comes back.
        for (CountDownTimer item : countDownTimers) {
            item.cancel();
        }
    }

    // 监听分隔线是否滑动至顶层
    class CutLineScrollListener extends RecyclerView.OnScrollListener {
        /**
         * After each scroll state change, reads the parent's cut line position in dp and the first
         * visible row to decide whether the parent may start a pull-to-refresh.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            requestContentLayout();
            View cutLineView = EveryRushFragment.cutLineView;

            // -100 means no cut line was found; it passes the first test below, so refresh is
            // disabled.
            int top = -100;
            if (cutLineView != null) {
                int[] loc = new int[2];
                cutLineView.getLocationOnScreen(loc);
                int x = loc[0];
                int y = loc[1];
                // The screen y in pixels becomes dp, so the thresholds below do not depend on
                // screen density.
                top = ScreenUtil.pxToDp(context.getApplicationContext(), y);
            }

            int first = layoutManager.findFirstVisibleItemPosition();

            LogUtil.debug("every_rush-vwCutLine-top->" + top);
            LogUtil.debug("every_rush-vwCutLine-top-first->" + first);
            if (top <= 200 || first != 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            // Refresh is enabled only at 210 dp or more with row 0 first; a top from 201 to 209
            // matches neither test, so top 205 with row 0 first keeps the state the previous event
            // set.
            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive down and negative up, so the sum is the net offset since the last
            // load.
            scrollDistance += dy;
            hideFloatToTop(scrollDistance);
        }
    }
}
