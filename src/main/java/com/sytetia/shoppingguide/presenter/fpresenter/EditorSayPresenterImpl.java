package com.sytetia.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.WebPageView;

public class EditorSayPresenterImpl implements EditorSayPresenter {

    private WebPageView view;

    public EditorSayPresenterImpl(WebPageView view) {
        this.view = view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void initWebView() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refresh() {
    }
}
