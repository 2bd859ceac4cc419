/*
 * Declares what a screen exposes to show an error reminder: a layout with an image, hint, title,
 * message and action texts, plus the host Activity.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @desc 主要用于错误页面提示界面
 */

public interface ErrorReminderView {

    Activity getHostActivity();

    LinearLayout getReminderLayout();

    ImageView getReminderImage();

    TextView getHintView();

    TextView getTitleView();

    TextView getMessageView();

    TextView getActionView();

}
