/*
 * Declares a data load plus two searches, one for a clipboard word and one direct, both taking a
 * Goods_Search_Hot_New.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

import com.sytetia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface IAllSearchPresenter {

    void searchClipboardWord(Goods_Search_Hot_New word);

    void loadData();

    void doSearch(Goods_Search_Hot_New word);
}
