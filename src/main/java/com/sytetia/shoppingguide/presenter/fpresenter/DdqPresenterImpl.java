package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.LoadingStateView;

public class DdqPresenterImpl implements DdqPresenter {

    private LoadingStateView view;

    public DdqPresenterImpl(LoadingStateView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onPageSelected(int position, String value) {
    }
}
