package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.RushBuyPageView;

public class RushBuyPresenterImpl implements RushBuyPresenter {

    private RushBuyPageView view;

    public RushBuyPresenterImpl(RushBuyPageView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int type) {
    }
}
