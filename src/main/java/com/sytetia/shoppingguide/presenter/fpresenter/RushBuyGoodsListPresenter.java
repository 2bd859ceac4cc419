package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.RushBuyGoodsView;

public class RushBuyGoodsListPresenter implements CommonCategoryPresenter {

    private RushBuyGoodsView view;

    public RushBuyGoodsListPresenter(RushBuyGoodsView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int type) {
    }
}
