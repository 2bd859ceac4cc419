package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IDtkSearchPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.SearchResultView;

public class DtkSearchPresenter implements IDtkSearchPresenter {

    private SearchResultView view;

    public DtkSearchPresenter(SearchResultView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadExtraData() {
    }

    @Override
    public void doSearch(Goods_Search_Hot_New word) {
    }

    @Override
    public void refresh() {
    }
}
