/*
 * Shows the goods that are on sale now as a vertical list, each row with its own live countdown.
 * initViews sets up the RecyclerView and its scroll listener and calls loadGoods, which cancels
 * any running timers and requests the list. On success, showGoods computes each item's remaining
 * time, gives the list to the adapter and starts one RushCountDownTimer per row; when the list is
 * empty, it switches the parent pager to its second page instead. Each tick writes the remaining
 * seconds back into rushGoodsList and redraws the adapter, and onDestroyView cancels the timers.
 * The scroll listener turns the parent's pull-to-refresh on or off from the list's top row and the
 * parent cut line's screen position.
 */
package com.sytetia.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.sytetia.shoppingguide.model.EveryRushGoodsBean;
import com.sytetia.shoppingguide.model.response.ResponseEveryRush;
import com.sytetia.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.sytetia.shoppingguide.network.ApiClient;
import com.sytetia.shoppingguide.network.ApiParams;
import com.sytetia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.sytetia.shoppingguide.util.browser.UrlOpener;
import com.sytetia.shoppingguide.util.common.ScreenUtil;
import com.sytetia.shoppingguide.util.log.LogUtil;
import com.sytetia.shoppingguide.util.RushCountDownTimer;
import com.sytetia.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 正在抢商品列表，包含秒杀列表倒计时
 **/

public class EveryRushListIngFragment1120 extends BaseChildFragment {
    /**
     * 实现不同页面类型懒加载对应的参数
     */
    private String typeString = "";

    @Override
    public void onRecycle() {

    }

    /**
     * Called from the parent's onRefresh. It first swaps in an empty list and a new adapter, so
     * the old rows disappear until loadGoods delivers new data.
     */
    @Override
    public void initData() {
        refreshLayout(true);

        rushGoodsList = new ArrayList<>();
        //商品列表初始化
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), rushGoodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);

        loadGoods();
    }

    /**
     * 当 Fragment 在滑动窗口滑动至该 Fragment 时调用
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        if (isFirstLoad) {

        }
    }

    /**
     * Needs recyclerGoodsList to be bound. The adapter starts on the current rushGoodsList, and
     * showGoods later replaces its data. isPrepared is set before lazyLoad runs.
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);// 让RecyclerView避免重新计算大小
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LIST_VERTICAL, 8));
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), rushGoodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());
        isPrepared = true;
        lazyLoad();
        loadGoods();
    }

    /**
     * typeString is stored under "typeString" and read back in initContentView. An empty value keeps the
     * default "".
     */
    public static EveryRushListIngFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept as a field so the scroll listener can ask it for the first and last visible positions.
     */
    private LinearLayoutManager layoutManager;

    /**
     * 商品数据源
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();

    /**
     * Replaced in initViews and initData. showGoods and the timer callbacks read this field when
     * they run, so they always use the current adapter.
     */
    private RecHalfFareIngListAdapter1120 goodsAdapter;

    /**
     * 取消已有倒计时并请求正在抢商品列表
     */
    private void loadGoods() {
        // Timers from the previous load are cancelled first, so they stop writing into rows of the
        // list that is about to be replaced.
        if (countDownTimers.size() > 0) {
            for (RushCountDownTimer rushCountDownTimer : countDownTimers) {
                rushCountDownTimer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        // Each value is encoded with ApiParams.encode, and ApiParams.build then turns the map into
        // the request parameters.
        Map<String, Object> mapGoodsList = new HashMap<>();
        mapGoodsList.put("r", ApiParams.encode("ddq/every"));
        mapGoodsList.put("rob", ApiParams.encode("1"));
        mapGoodsList.put("type", ApiParams.encode("1"));
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // may touch views.
        ApiClient.create("https://api.guide.example/")
                .getEveryRushGoods(ApiParams.build(mapGoodsList, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush every) {
                        // Any answer stops the refresh indicator; only a non-null response with
                        // status 0 updates the list.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        if (every != null && every.getStatus() == 0) {
                            // The same item objects are then changed in place by showGoods, which
                            // fills in their round tag, count tag and count time.
                            goodsList = every.getData();
                            showGoods(goodsList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 当前秒抢商品列表
     */
    private List<EveryRushGoodsBean> rushGoodsList = new ArrayList<>();


    /**
     * Holds the timers started by showGoods, one per row. loadGoods and onDestroyView cancel them.
     */
    List<RushCountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * The timer length is countTime * 1000, so a countTime of 90 gives 90000. On each tick,
     * millisUntilFinished is divided by 1000 and stored back into the row (89999 becomes 89), and
     * then the whole list is redrawn. position indexes the rushGoodsList that showGoods has just
     * filled.
     */
    private RushCountDownTimer createCountDown(final EveryRushGoodsBean goods, final int position) {
        long millisInFuture = goods.getCountTime() * 1000L;
        RushCountDownTimer rushCountDownTimer = new RushCountDownTimer(millisInFuture, 10L) {

            @Override
            public void onTickZc(long millisUntilFinished) {
                rushGoodsList.get(position).setCountTime(millisUntilFinished / 1000);
                refreshLayout(true);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                goodsAdapter.notifyDataSetChanged();
            }

        };
        rushCountDownTimer.start();
        return rushCountDownTimer;
    }

    /**
     * 请求结果处理
     */
    private void showGoods(List<EveryRushGoodsBean> goodsList) {
        List<EveryRushGoodsBean> goodsListTemp = new ArrayList<>();
        for (EveryRushGoodsBean goods : goodsList) {
            // The round tag is the five characters that end three before the end of start_time, so
            // a value ending in "10:00:00" gives "10:00". start_time must have at least eight
            // characters, or substring throws.
            goods.setRushRoundTag(goods.getStart_time().substring(goods.getStart_time().length() - 8, goods.getStart_time().length() - 3));
            long timeStampStartTime = TimeUtil.parseDateTime(goods.getStart_time());
            LogUtil.debug("every_rushing-1120-Start_time-->" + goods.getStart_time());
            LogUtil.debug("every_rushing-1120-qiang_sort-->" + goods.getQiang_sort());
            long timeStampQiangSort = TimeUtil.parseSortTime(goods.getQiang_sort());
            goods.setCountTag(10000002);
            //页面小时分钟相减应该有正负两种情况
            long countTime = timeStampStartTime + timeStampQiangSort - goods.getServer_time();
            LogUtil.debug("every_rushing-test-countTime-->" + countTime);
            goods.setCountTime(countTime);
            goodsListTemp.add(goods);
        }

        rushGoodsList = new ArrayList<>();
        rushGoodsList = goodsListTemp;
        // 没有正在抢的商品时切换到即将抢
        if (rushGoodsList.size() > 0) {
            goodsAdapter.setData(rushGoodsList);
        } else {
            // On an empty list no timers start and the adapter keeps its earlier data; only the
            // parent pager moves to the second page.
            EveryRushFragment.selectPage(1);
        }
        //启动每个商品的倒计时
        for (int i = 0; i < rushGoodsList.size(); i++) {
            countDownTimers.add(createCountDown(rushGoodsList.get(i), i));
        }

        // The listener is set again after every load. A click looks up the item at that position
        // and opens its link through openGoodsUrl.
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openGoodsUrl(goodsAdapter.getItem(position).getId());
            }
        });
    }

    public static View rootView;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        rootView = getView();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getView();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // This assigns the base class's rootView, not the static field of the same name declared
        // in this class.
        super.rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        Bundle bundle = getArguments();
        String tempString = bundle.getString("typeString");
        if (!TextUtils.isEmpty(tempString)) {
            typeString = tempString;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // initViews loads again and restarts the countdowns when the view comes back.
        for (RushCountDownTimer rushCountDownTimer : countDownTimers) {
            rushCountDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onPositionChanged(int position) {
    }

    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            refreshLayout(true);
            // Starting at -100 means that, without a cut line, both checks below fail and refresh
            // ends up disabled.
            int scrolledY = -100;
            View viewCutLine = EveryRushFragment.cutLineView;
            if (viewCutLine != null) {
                int[] location = new int[2];
                viewCutLine.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                scrolledY = ScreenUtil.pxToDp(context.getApplicationContext(), y);
            }
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            LogUtil.debug("vwCutLine-top->" + scrolledY);
            LogUtil.debug("vwCutLine-top-first->" + firstVisibleItemPosition);
            // When the first row is showing, a value of 200 or less disables refresh, a value from
            // 201 to 209 leaves it as it was, and a value of 210 or more enables it. When any
            // other row is first, refresh is always disabled.
            if (scrolledY > 200 && firstVisibleItemPosition == 0) {
            } else {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            if (scrolledY >= 210 && firstVisibleItemPosition == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            onPositionChanged(lastVisibleItemPosition);
            refreshLayout(true);
        }
    }

    /**
     * 刷新界面
     *
     * @param requestLayout
     */
    private void refreshLayout(boolean requestLayout) {
        // true requests a new layout only when the view exists; false invalidates without
        // checking, so it needs a view. Every caller here passes true.
        if (requestLayout) {
            if (getView() != null) {
                LogUtil.debug("every_rushing-EveryRushListIngFragment1120-isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }


    /**
     * Asks the server for the item's link by id and opens it with UrlOpener. A non-zero status or
     * an error opens nothing. A null id is sent as the text "null" because of the string
     * concatenation.
     */
    private void openGoodsUrl(String id) {

        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("ddq/miu"));
        map.put("id", ApiParams.encode("" + id));
        ApiClient.create("https://api.guide.example/")
                .getEveryRushIntent(ApiParams.build(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData dataIntent) {
                        if (dataIntent != null && dataIntent.getStatus() == 0) {
                            String url = dataIntent.getData().getUrl();
                            UrlOpener.open(getActivity(), url, 30000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });

    }

}
