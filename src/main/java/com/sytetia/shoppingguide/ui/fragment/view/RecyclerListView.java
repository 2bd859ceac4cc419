/*
 * Declares a refreshable RecyclerView list screen with floating back-to-top and count buttons,
 * root view, error-reload layout and a grid layout manager.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * @desc RecyclerView 列表界面
 */

public interface RecyclerListView {

    Activity getHostActivity();

    /**
     * Typed as a plain RecyclerView, not BetterRecyclerView as in the other list views here.
     */
    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout  getLinearFloatBtnToTop();

    View getRootView();

    LinearLayout getErrorReloadLayout();

    /**
     * The only action among these members; the others only return widgets.
     */
    void reloadData();

    GridLayoutManager getLayoutManager();
}
