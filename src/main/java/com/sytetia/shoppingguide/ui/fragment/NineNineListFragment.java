/*
 * Shows one category of goods in a two-column grid with a sort bar, as a child page of
 * IndexNineNineFragment, and hands loading and refresh to a presenter built with this fragment as
 * its view. initContentView reads the category tag from the arguments. initViews sets up the grid,
 * marks the fragment prepared and calls lazyLoad, which builds and loads the list only when the
 * page is both prepared and visible. Floating-button views come from static accessors of
 * IndexNineNineFragment. Visibility changes start and end page tracking named after the category.
 */
package com.sytetia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.sytetia.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.NineNiePresenter;
import com.sytetia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.sytetia.shoppingguide.ui.fragment.view.OrderedGoodsPageView;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;
import com.sytetia.shoppingguide.util.log.LogUtil;

public class NineNineListFragment extends BaseChildFragment implements
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        OrderedGoodsPageView {
    /**
     * Used as the prefix of the tracked page name in onVisible.
     */
    private static String className = NineNineListFragment.class.getSimpleName();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    private GridLayoutManager layoutManager;
    /**
     * Defaults to "" and is replaced only by a non-empty "category_tag" argument, so getPageTag
     * never returns null.
     */
    private String categoryTag = "";
    private NineNiePresenter presenter;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    public NineNineListFragment() {
    }

    /**
     * The tag is stored under "category_tag", the key initContentView reads back.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        NineNineListFragment nineNineListFragment = new NineNineListFragment();
        nineNineListFragment.setArguments(bundle);
        return nineNineListFragment;
    }

    public static void onInvisibleStatic() {

    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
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
    public String getPageTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The float-button getters return the parent IndexNineNineFragment's views through static
     * accessors, so every category page works on the same button set.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }


    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabNineActive);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // For example, tag 5 gives the page name NineNineListFragment_categoryTag=5; an empty tag
        // ends the name at the equals sign.
        com.xckj.stat.sdk.tracker.PageTracker.onPageStart(className + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd and its log lines run only while isStatPageStarted is set, so an end without
        // that flag is not reported.
        if (isStatPageStarted) {
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabNineActive);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            com.xckj.stat.sdk.tracker.PageTracker.onPageEnd();
        }
    }

    @Override
    public void onDataEmpty() {
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the page is both visible and prepared; isPrepared becomes true only in
        // initViews.
        if (!isVisibleToUser || !isPrepared)
            return;
        LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
        presenter.updatePosition(1);
        // A null adapter marks the first load. If activity is still null at that point nothing is
        // built here, and the null-adapter branch stays open for the next call.
        if (recyclerGoodsList.getAdapter() == null) {
            if (activity != null) {
                presenter.initRecyclerView();
                // The loader receives FIRST_LOAD here and REFRESH from onRefresh.
                presenter.loadData(GoodsListLoader.FIRST_LOAD);
            }
        } else {
            // Returning to a page whose items are already loaded reports the last visible
            // position, for example 9 with items 0 to 9 shown, after the reset to 1 above.
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns with the GRID_GOODS spacing style. isPrepared is set before lazyLoad so an
        // already visible page loads at once, and the refresh listener is attached afterwards.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.GRID_GOODS, 8));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh dereference presenter, so this must run before either.
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        String stringExtra = getArguments().getString("category_tag");
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty tag keeps the ""
        // default.
        if (!TextUtils.isEmpty(stringExtra)) {
            categoryTag = stringExtra;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter in REFRESH mode only; unlike the first
        // load, it skips initRecyclerView.
        presenter.loadData(GoodsListLoader.REFRESH);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, getters such as getRecyclerView and getOrderByView return null until
        // the view is created again.
        ButterKnife.unbind(this);
    }
}
