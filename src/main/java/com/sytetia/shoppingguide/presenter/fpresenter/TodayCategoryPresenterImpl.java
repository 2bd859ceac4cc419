/*
 * Drives one Today category grid through GoodsListLoader, filtered by "cid" with the view's page
 * tag. init builds the loader, then initOrder attaches the sort control and loadData fetches; both
 * of these need init first, and positions sent before init are dropped.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import com.sytetia.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.OrderedGoodsGridView;

public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {

    private OrderedGoodsGridView view;
    private GoodsListLoader loader;

    public TodayCategoryPresenterImpl(OrderedGoodsGridView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    @Override
    public void init() {
        // No empty layout is passed for this page, unlike the two rush-buy presenters.
        loader = new GoodsListLoader(view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getReloadButton(), null, "cid", view.getPageTag());
        loader.floatButton(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(),
                view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void initOrder() {
        loader.orderBy(view.getOrderByView());
    }

    @Override
    public void loadData(int type) {
        loader.load(type);
    }
}
