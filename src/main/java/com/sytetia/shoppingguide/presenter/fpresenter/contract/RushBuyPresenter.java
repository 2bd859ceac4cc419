/*
 * Implemented by RushBuyPresenterImpl, where init must precede loadData and updates before init
 * are ignored.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

public interface RushBuyPresenter {

    void updatePosition(int position);

    void init();

    void loadData(int type);
}
