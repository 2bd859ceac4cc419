/*
 * Declares what a goods search screen exposes: the input and launching Intent, history, hot and
 * category tag flows, suggestion list, and the result, loading, empty, error and footer views.
 */
package com.sytetia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytetia.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * @desc 商品搜索结果界面
 */

public interface SearchResultView {

    Activity getHostActivity();

    /**
     * The Intent that started the host screen, from which search input can be read.
     */
    Intent getIntent();

    CleanableEditText getSearchInput();

    LinearLayout getHistoryLayout();

    LinearLayout getHotLayout();

    /**
     * There are three tag flows: history and hot each have a layout, and category tags stand alone.
     */
    TagFlowLayout getHistoryTags();

    TagFlowLayout getHotTags();

    TagFlowLayout getCategoryTags();

    LinearLayout getResultLayout();

    RelativeLayout getSuggestLayout();

    ListView getSuggestList();

    LinearLayout getLoadingLayout();

    TextView getEmptyTextView();

    LinearLayout getErrorLayout();

    LinearLayout getFooterLayout();
}
