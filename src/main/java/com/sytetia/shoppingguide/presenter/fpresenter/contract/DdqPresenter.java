/*
 * Declares a data load and a page-selection callback carrying the position and a string value.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

public interface DdqPresenter {

    void loadData();

    void onPageSelected(int position, String value);
}
