/*
 * Accessors a list page exposes to the code that drives it: the host activity and its intent, the
 * recycler with its grid layout manager and two spacing decorations, the swipe-to-load container,
 * and the loading, reload, error and no-data layouts with the reload button and reminder texts.
 */
package com.sytetia.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sytetia.shoppingguide.util.SpaceItemDecoration;

public interface ListPageViews
{
    Activity getActivity();

    Intent getIntent();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getReloadLayout();

    Button getReloadButton();

    RelativeLayout getErrorLayout();

    LinearLayout getNoDataLayout();

    TextView getReminderText();

    TextView getReminderTitle();

    GridLayoutManager getLayoutManager();

    SpaceItemDecoration getFirstDecoration();

    SpaceItemDecoration getSecondDecoration();

}
