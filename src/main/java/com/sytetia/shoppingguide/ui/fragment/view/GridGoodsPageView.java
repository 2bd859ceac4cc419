/*
 * Declares the widgets a goods page shown as a grid exposes: its page tag, host, refreshable
 * RecyclerView, grid layout manager, floating back-to-top and count buttons, and the error-reload
 * layout with its button.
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

/**
 * @desc 以GridView列表形式展示商品类型页面的界面
 */

public interface GridGoodsPageView {

    /**
     * 获取当前LIST的对应页面唯一表示
     */
    String getPageTag();

    /**
     * 获取RecyclerView宿主
     */
    Activity getHostActivity();

    /**
     * RecyclerView组件
     */
    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * A GridLayoutManager, not the LinearLayoutManager of the rush-buy views, so implementations
     * lay goods out in spans.
     */
    GridLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
