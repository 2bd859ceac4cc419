package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.OrderedGoodsGridView;

public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {

    private OrderedGoodsGridView view;

    public TodayCategoryPresenterImpl(OrderedGoodsGridView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void init() {
    }

    @Override
    public void initOrder() {
    }

    @Override
    public void loadData(int type) {
    }
}
