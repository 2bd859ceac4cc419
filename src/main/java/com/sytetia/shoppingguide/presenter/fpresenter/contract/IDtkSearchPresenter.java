/*
 * Declares a first load, an extra load, a refresh and a search taking a Goods_Search_Hot_New.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

import com.sytetia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface IDtkSearchPresenter {

    void loadData();

    void loadExtraData();

    void doSearch(Goods_Search_Hot_New word);

    void refresh();
}
