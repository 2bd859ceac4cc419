/*
 * Declares what the main tab screen exposes to its logic: the owning fragment and its root view,
 * the host, the view pager with its tab layout, a grid view, a draggable float view, top title and
 * icon, and the error-reload layout.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.widget.DragFloatView;
import com.sytetia.shoppingguide.ui.widget.HackyViewPager;
import com.sytetia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * @desc 主布局界面
 */

public interface MainTabView {

    /**
     * Gives access to the owning BaseFragment itself, not only its views or host Activity.
     */
    BaseFragment getOwnerFragment();

    View getRootView();

    Activity getHostActivity();

    LinearLayout getErrorReloadLayout();

    ImageView getCornerImageView();

    HackyViewPager getViewPager();

    DragFloatView getDragFloatView();

    CustomTabLayout getTabLayout();

    GridView getGridView();

    TextView getTitleView();

    ImageView getIconView();

    LinearLayout getTopLayout();
}
