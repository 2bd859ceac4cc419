/*
 * Binds a rush-buy round list to GoodsListLoader: init builds the loader from the view's widgets,
 * filtering by "round" with the tab indicator's value, and later calls forward to it. init must
 * run before loadData, which uses the loader directly; a setPosition before init is dropped.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.RushBuyGoodsView;

public class RushBuyGoodsListPresenter implements CommonCategoryPresenter {

    private RushBuyGoodsView view;
    private GoodsListLoader loader;

    public RushBuyGoodsListPresenter(RushBuyGoodsView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    /**
     * The goods of the round that the tab indicator's value names; the floating button getters
     * return null here, so the page has none.
     */
    @Override
    public void init() {
        loader = new GoodsListLoader(view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getReloadButton(), view.getEmptyBaseLayout(), "round",
                view.getTabIndicator().getValue());
        loader.floatButton(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(),
                view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadData(int type) {
        // Needs init to have run, or the loader is still null here.
        loader.load(type);
    }
}
