/*
 * Shows one rush-buy tab's goods as a vertical RecyclerView list with pull-to-refresh. The loading
 * work goes to a RushBuyGoodsListPresenter, which reads the screen only through the
 * RushBuyGoodsView getters. The tab's TabIndicator comes in through the newInstance arguments and
 * is read back in initContentView. After ButterKnife binds the views, initViews sets up the list,
 * marks the fragment prepared and calls lazyLoad. lazyLoad starts the first load only when the
 * page is both visible and prepared and the list still has no adapter. Pull-down refresh and
 * visibility changes also go to the presenter and to StatAgent page tracking.
 */
package com.sytetia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sytetia.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.sytetia.shoppingguide.presenter.fpresenter.RushBuyGoodsListPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.RushBuyGoodsView;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.sytetia.shoppingguide.util.log.LogUtil;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @desc 抢购Tab子页面
 */

public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, RushBuyGoodsView {

    /**
     * Static, so one value is shared by every instance: onPause() sets it to 1 and onResume()
     * sets it to 0.
     */
    public static int visibleFlag = 0;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Starts non-null so getTabIndicator has a value before initContentView replaces it with the
     * "indicator" argument.
     */
    private TabIndicator tabIndicator = new TabIndicator();
    private int pageIndex = 0;
    /**
     * Null until initViews creates it, so getLayoutManager and lazyLoad's else branch depend on
     * initViews having run.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created in initPresenter with this fragment as its view; lazyLoad and onRefresh call it
     * without a null check.
     */
    private CommonCategoryPresenter presenter;

    /**
     * The key "indicator" must match the one initContentView reads back.
     */
    public static RushBuyGoodsListFragment newInstance(TabIndicator indicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the stats page only when the flag shows one was started, so onPageEnd is not called
        // without a matching start.
        if (isStatPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void initViews() {
        // The list's own size does not depend on its adapter contents, so adapter changes need no
        // new layout of the RecyclerView itself.
        recyclerGoodsList.setHasFixedSize(true);//设置固定大小
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);//设置布局管理
        //设置间隔ItemDecoration
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LIST_VERTICAL, 0));

        // lazyLoad does nothing until isPrepared is true, so the flag is set first. If the page
        // became visible before its views existed, this call does the deferred load.
        isPrepared = true;
        lazyLoad();
        //刷新结果事件监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new RushBuyGoodsListPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // Position 1 stays in effect for a first load. If the list already has an adapter, it
            // is replaced below by the last visible row. For example, returning to a tab scrolled
            // to row 12 passes 12.
            presenter.setPosition(1);
            //列表尚无数据时加载
            if (recyclerGoodsList.getAdapter() == null) {
                // No load starts while the fragment has no host activity.
                if (activity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public TabIndicator getTabIndicator() {
        // Returns the empty default TabIndicator until initContentView replaces it with the
        // argument.
        return tabIndicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * This layout has no floating button views, so callers
     * must handle null from these getters.
     */
    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return null;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return null;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return null;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return null;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the views are looked up inside the view
        // it returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // getArguments() is only set by newInstance, so a fragment created another way fails here.
        // The cast depends on newInstance having stored a TabIndicator.
        tabIndicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        presenter.loadData(GoodsListLoader.REFRESH);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class's simple name, "_", then the tab name. For a tab named "A",
        // this gives "RushBuyGoodsListFragment_A".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + tabIndicator.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null, so the view getters must not be used until the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 1;
    }
}
