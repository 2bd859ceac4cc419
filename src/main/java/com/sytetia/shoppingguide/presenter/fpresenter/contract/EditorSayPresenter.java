/*
 * Declares web view setup, loading, refreshing and a key handler returning a boolean, as Android
 * key callbacks do.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

public interface EditorSayPresenter {

    boolean onKeyDown(int keyCode, KeyEvent event);

    void initWebView();

    void loadData();

    void refresh();
}
