/*
 * Shows the new-arrivals list of all goods, with no filter key, through a GoodsListLoader that has
 * no loading block and no empty block. initRecyclerView must run before loadData, which uses the
 * loader without a null check.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import android.widget.Button;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IndexTodayNewsArrivalPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.RecyclerListView;

public class IndexTodayNewsArrivalPresenterImpl implements IndexTodayNewsArrivalPresenter {

    private RecyclerListView view;
    private GoodsListLoader loader;

    public IndexTodayNewsArrivalPresenterImpl(RecyclerListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    /**
     * New arrivals are every goods, newest first (sort 4). The reload button also refreshes the
     * parent page.
     */
    @Override
    public void initRecyclerView() {
        loader = new GoodsListLoader(view.getRecyclerView(), view.getSwipeLayout(), null, view.getErrorReloadLayout(),
                (Button) view.getErrorReloadLayout().findViewById(R.id.btn_error_reload), null, null, null) {
            @Override
            protected void reload() {
                // The parent page reloads as well, before this list asks for its first page again.
                view.reloadData();
                super.reload();
            }
        };
        // The sort is set before any load, so the first request already carries it.
        loader.setSort(4);
        loader.floatButton(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(),
                view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadData() {
        loader.load(GoodsListLoader.FIRST_LOAD);
    }
}
