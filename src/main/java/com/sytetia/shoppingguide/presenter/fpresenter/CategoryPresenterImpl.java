/*
 * Shows a goods grid filtered by the page's tag value, handing loading, paging and the floating
 * position button to one GoodsListLoader.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.GridGoodsPageView;

public class CategoryPresenterImpl implements CategoryPresenter {

    private GridGoodsPageView view;
    private GoodsListLoader loader;

    public CategoryPresenterImpl(GridGoodsPageView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Positions reported before the first loadData are dropped, because no loader exists yet.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    /**
     * The first call sets the list up; the page has no loading block and no sort bar.
     */
    @Override
    public void loadData() {
        // The loader is built once and kept, so later calls reuse its adapter and listeners and
        // only ask for page one again.
        if (loader == null) {
            loader = new GoodsListLoader(view.getRecyclerView(), view.getSwipeLayout(), null,
                    view.getErrorReloadLayout(), view.getReloadButton(), null, "tag", view.getPageTag());
            loader.floatButton(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(),
                    view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        }
        loader.load(GoodsListLoader.FIRST_LOAD);
    }
}
