/*
 * Wires a rush-buy page to GoodsListLoader, filtering by "round" with the round bean's round
 * value, and forwards positions and loads to it. init must come before loadData, and a position
 * update before init is ignored.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.RushBuyPageView;

public class RushBuyPresenterImpl implements RushBuyPresenter {

    private RushBuyPageView view;
    private GoodsListLoader loader;

    public RushBuyPresenterImpl(RushBuyPageView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    /**
     * The round's goods; the page's floating button getters return null, so it has none.
     */
    @Override
    public void init() {
        loader = new GoodsListLoader(view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getReloadButton(), view.getEmptyBaseLayout(), "round",
                view.getRoundBean().getRound());
        loader.floatButton(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(),
                view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadData(int type) {
        // Needs init to have built the loader first.
        loader.load(type);
    }
}
