package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.SearchInputView;

public class AllSearchPresenter implements IAllSearchPresenter {

    private SearchInputView view;

    public AllSearchPresenter(SearchInputView view) {
        this.view = view;
    }

    @Override
    public void searchClipboardWord(Goods_Search_Hot_New word) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void doSearch(Goods_Search_Hot_New word) {
    }
}
