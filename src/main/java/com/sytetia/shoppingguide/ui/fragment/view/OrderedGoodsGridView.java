/*
 * Declares the widgets of a goods grid with a sort bar at its head: page tag, host, refreshable
 * RecyclerView with a grid layout manager, the sort bar, floating back-to-top and count buttons,
 * and the loading and error-reload states.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * @desc 带有排序的商品列表View
 */

public interface OrderedGoodsGridView {

    /**
     * 获取当前LIST的对应页面唯一表示
     */
    String getPageTag();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();
    /**
     * The sort-order bar whose choice decides the order of the goods list.
     */
    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    /**
     * The only member not also in OrderedGoodsPageView, which otherwise declares the same getters.
     */
    View getRootView();
}
