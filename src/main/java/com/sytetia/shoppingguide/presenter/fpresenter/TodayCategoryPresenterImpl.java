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
        loader = new GoodsListLoader(view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getSecondaryLayout(), view.getReloadButton(), null, "cid", view.getPageTag());
        loader.floatButton(view.getEmptyBaseLayout(), view.getReloadLayout(), view.getErrorTitleView(),
                view.getHintTextView(), view.getFooterLayout());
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
