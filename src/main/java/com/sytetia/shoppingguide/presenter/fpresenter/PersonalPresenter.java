package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.IPersonalPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.ErrorReminderView;

public class PersonalPresenter implements IPersonalPresenter {

    private ErrorReminderView view;

    public PersonalPresenter(ErrorReminderView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void openTradePage(int code) {
    }

    @Override
    public void openPersonalPage(int code) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void share() {
    }

    @Override
    public void checkUpdate() {
    }
}
