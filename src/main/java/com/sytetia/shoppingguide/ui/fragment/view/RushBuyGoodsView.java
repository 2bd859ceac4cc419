/*
 * Declares what a rush-buy time-slot goods list exposes to its presenter, including its tab
 * indicator, list, linear layout manager, empty base, floating buttons, and loading and error
 * states. RushBuyGoodsListFragment implements it and returns null from each of the five
 * float-button getters, so callers must handle null.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;
import com.sytetia.shoppingguide.ui.widget.tablayout.TabIndicator;

/**
 * @desc 秒杀时段商品列表界面
 */

public interface RushBuyGoodsView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Identifies which tab, and so which time slot, this list shows.
     */
    TabIndicator getTabIndicator();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
