/*
 * Declares position updates, recycler view setup and an argument-free data load.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

public interface IndexTodayNewsArrivalPresenter {

    void updatePosition(int position);

    void initRecyclerView();

    void loadData();
}
