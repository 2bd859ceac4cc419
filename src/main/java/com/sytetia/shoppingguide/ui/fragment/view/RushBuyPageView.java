/*
 * Declares a rush-buy time-slot goods list page. It matches RushBuyGoodsView member for member
 * except that a RushBuyRoundBean replaces the TabIndicator. It keeps the same linear layout
 * manager, empty base, floating buttons, and loading and error-reload layouts.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sytetia.shoppingguide.model.RushBuyRoundBean;
import com.sytetia.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * @desc 秒杀时段商品列表界面
 */

public interface RushBuyPageView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The round this page shows, in place of RushBuyGoodsView's tab indicator.
     */
    RushBuyRoundBean getRoundBean();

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
