/*
 * Declares the containers a page uses to switch between loading, content, empty base, and
 * error-with-reload states, plus its host Activity.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * @desc 包含加载状态View：包含页面的基线容器，加载框，错误重载框，二级页面等
 */

public interface LoadingStateView {

    Activity getHostActivity();

    LinearLayout getLoadingLayout();

    FrameLayout getContentLayout();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
