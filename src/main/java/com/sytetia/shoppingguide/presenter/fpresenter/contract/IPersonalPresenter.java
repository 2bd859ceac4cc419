/*
 * Implemented by PersonalPresenter, where every action except clearCache first fetches home/config
 * or app/version.
 */
package com.sytetia.shoppingguide.presenter.fpresenter.contract;

public interface IPersonalPresenter {

    void loadData();

    void openTradePage(int code);

    void openPersonalPage(int code);

    void clearCache();

    void share();

    void checkUpdate();
}
