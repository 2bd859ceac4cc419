/*
 * Implemented by RushBuyGoodsListPresenter, where init must run before loadData and setPosition
 * before init does nothing.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

public interface CommonCategoryPresenter {

    void setPosition(int position);

    void init();

    void loadData(int type);
}
