package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetia.shoppingguide.ui.widget.CleanableEditText;

/**
 * @desc 搜索输入界面
 */

public interface SearchInputView {

    /**
     * The input field is a CleanableEditText, beside the hint box and the search-all button.
     */
    CleanableEditText getSearchInput();

    TextView getSearchHintView();

    LinearLayout getSearchAllButton();

    LinearLayout getSearchHintLayout();

    Activity getHostActivity();
}
