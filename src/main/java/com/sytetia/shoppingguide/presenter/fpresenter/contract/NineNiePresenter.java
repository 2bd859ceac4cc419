/*
 * Declares position updates, recycler view setup and a data load taking an int type.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

public interface NineNiePresenter {

    void updatePosition(int position);

    void initRecyclerView();

    void loadData(int type);
}
