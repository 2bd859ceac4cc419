package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.IndexTodayNewsArrivalPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.RecyclerListView;

public class IndexTodayNewsArrivalPresenterImpl implements IndexTodayNewsArrivalPresenter {

    private RecyclerListView view;

    public IndexTodayNewsArrivalPresenterImpl(RecyclerListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void initRecyclerView() {
    }

    @Override
    public void loadData() {
    }
}
