/*
 * Declares a goods list page with a sort and filter header. It has the same getters as
 * OrderedGoodsGridView except getRootView: page tag, host, refreshable RecyclerView with a grid
 * layout manager, sort bar, floating buttons, and loading and error-reload layouts.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * @desc 带头部商品排序筛选的商品列表
 */

public interface OrderedGoodsPageView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getPageTag();

    GoodsListOrderByView getOrderByView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
