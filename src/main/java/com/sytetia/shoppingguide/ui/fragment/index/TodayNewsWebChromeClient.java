/*
 * WebChromeClient for the today page's effects WebView; it keeps the owning fragment, does nothing
 * on progress updates and hands received titles to the default handling.
 */
package com.sytetia.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 今日页面使用的WebChromeClient
 */
class TodayNewsWebChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;


    TodayNewsWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }


}
