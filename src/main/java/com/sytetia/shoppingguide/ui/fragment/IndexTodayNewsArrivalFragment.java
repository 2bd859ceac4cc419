/*
 * Shows a two-column grid of new-arrival goods inside a parent page and hands loading, paging and
 * refresh to a presenter built with this fragment as its view. initViews sets up the grid, marks
 * the fragment prepared and calls lazyLoad. lazyLoad proceeds only when the fragment is both
 * prepared and visible; it builds the list once and otherwise just reports the scroll position.
 * Floating-button views, the root view and full reloads come from static methods of
 * IndexTodayNewsFragment. Visibility changes start and end page statistics tracking.
 */
package com.sytetia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.presenter.fpresenter.IndexTodayNewsArrivalPresenterImpl;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IndexTodayNewsArrivalPresenter;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.sytetia.shoppingguide.ui.fragment.view.RecyclerListView;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.sytetia.shoppingguide.util.log.LogUtil;

/**
 * describe：今日上新首页
 */

public class IndexTodayNewsArrivalFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener
        , RecyclerListView {
    /**
     * Created in initViews; getLayoutManager returns null until then.
     */
    private GridLayoutManager layoutManager;

    /**
     * Set true on each load pass in lazyLoad; the lifecycle log lines print it.
     */
    private boolean isOtherBuyTimerStart = false;
    private boolean isShowTop = false;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * swipe_target is the content-view id the SwipeToLoadLayout library looks for, so the list
     * must carry it.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //Presenter
    private IndexTodayNewsArrivalPresenter presenter;

    private boolean isDataRequested = false;


    public IndexTodayNewsArrivalFragment() {
    }

    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment baseFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragmentNewsArrival = new IndexTodayNewsArrivalFragment();
        fragmentNewsArrival.setArguments(bundle);
        return fragmentNewsArrival;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * These float-button getters return views owned by the parent IndexTodayNewsFragment through
     * its static accessors, so the presenter drives the parent's buttons rather than views in this
     * layout.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getRootView() {
        return IndexTodayNewsFragment.getRootViewTodayNews();
    }

    /**
     * The error reload block is the only one of these views taken from this fragment's own layout.
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Fields marked with Bind are filled from the view the base class returns; before this call
     * and after onDestroyView they are null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("page_status--->onVisible\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStart);
        isShowTop = true;
        // The tracked page name is the class name plus a fixed suffix, for example
        // IndexTodayNewsArrivalFragment_cid=shangxin.
        com.xckj.stat.sdk.tracker.PageTracker.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. isPrepared turns true only in initViews, so a visibility change
        // that arrives before the views exist returns here, and the load waits for initViews to
        // call again.
        if (!isVisibleToUser || !isPrepared)
            return;
        // presenter must already exist, so initPresenter has to run before the guard can pass.
        presenter.updatePosition(1);
        isOtherBuyTimerStart = true;
        isDataRequested = true;
        isShowTop = true;
        // 首次加载时先初始化列表再请求数据
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.initRecyclerView();
            presenter.loadData();
        } else {
            // On a later visit the list already has an adapter, so nothing is reloaded. The
            // position is set to 1 above and then to the last visible item, for example 7 if items
            // 0 to 7 are on screen.
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.GRID_NEWS_ARRIVAL, 8));

        // The flag is set before lazyLoad so the guard can pass if the page is already visible;
        // the refresh listener is attached only after that first load attempt.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void reloadData() {
        // The error-reload action goes to the parent page through
        // IndexTodayNewsFragment.refreshAll instead of through this fragment's presenter.
        IndexTodayNewsFragment.refreshAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("page_status--->onInvisible\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // onPageEnd is sent only when the base class flag isStatPageStarted is set and is skipped
        // otherwise.
        if (isStatPageStarted) {
            com.xckj.stat.sdk.tracker.PageTracker.onPageEnd();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh first asks the parent page to refresh its list, then reloads this list
        // through the presenter.
        IndexTodayNewsFragment.refreshList();
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("page_status--->onResume\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("page_status--->onPause\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }

    /**
     * 初始化Presenter
     */
    @Override
    public void initPresenter() {
        // Builds the presenter with this fragment as its view; lazyLoad and onRefresh dereference
        // it.
        presenter = new IndexTodayNewsArrivalPresenterImpl(this);
    }

    @Override
    protected void initContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container supplies only layout parameters; the result goes
        // to the base class's rootView.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }
}
