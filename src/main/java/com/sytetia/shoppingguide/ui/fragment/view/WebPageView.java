/*
 * Declares what a web container screen exposes: an AdvancedWebView, its progress bar,
 * pull-to-refresh layout, error-reload layout and button, and the host Activity.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * @desc Web容器
 */

public interface WebPageView {

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();

    SwipeToLoadLayout getSwipeLayout();

    Activity getHostActivity();
}
