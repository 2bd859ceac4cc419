package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.GridGoodsPageView;

public class CategoryPresenterImpl implements CategoryPresenter {

    private GridGoodsPageView view;

    public CategoryPresenterImpl(GridGoodsPageView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void loadData() {
    }
}
