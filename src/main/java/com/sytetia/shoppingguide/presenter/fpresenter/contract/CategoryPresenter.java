/*
 * Declares a position update and an argument-free data load for a category presenter.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

public interface CategoryPresenter {

    void updatePosition(int position);

    void loadData();
}
