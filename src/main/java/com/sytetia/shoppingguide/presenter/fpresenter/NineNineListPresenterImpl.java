/*
 * Shows a goods list filtered by the page's tag value, with a loading block, a sort bar and a
 * floating position button. One GoodsListLoader built in initRecyclerView runs all of them, so
 * initRecyclerView must come before loadData.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.NineNiePresenter;
import com.sytetia.shoppingguide.ui.fragment.view.OrderedGoodsPageView;

public class NineNineListPresenterImpl implements NineNiePresenter {

    private OrderedGoodsPageView view;
    private GoodsListLoader loader;

    public NineNineListPresenterImpl(OrderedGoodsPageView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    @Override
    public void initRecyclerView() {
        loader = new GoodsListLoader(view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getReloadButton(), null, "tag", view.getPageTag());
        loader.floatButton(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(),
                view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        // Each new order from the bar loads page one again with that sort.
        loader.orderBy(view.getOrderByView());
    }

    @Override
    public void loadData(int type) {
        // The type decides whether the loading block shows: REFRESH skips it, and the other types
        // show it.
        loader.load(type);
    }
}
