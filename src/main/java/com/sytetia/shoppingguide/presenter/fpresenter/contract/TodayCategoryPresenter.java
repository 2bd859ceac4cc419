/*
 * Implemented by TodayCategoryPresenterImpl, where init must run before both initOrder and
 * loadData.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

public interface TodayCategoryPresenter {

    void updatePosition(int position);

    void init();

    void initOrder();

    void loadData(int type);
}
