package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.NineNiePresenter;
import com.sytetia.shoppingguide.ui.fragment.view.OrderedGoodsPageView;

public class NineNineListPresenterImpl implements NineNiePresenter {

    private OrderedGoodsPageView view;

    public NineNineListPresenterImpl(OrderedGoodsPageView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void initRecyclerView() {
    }

    @Override
    public void loadData(int type) {
    }
}
