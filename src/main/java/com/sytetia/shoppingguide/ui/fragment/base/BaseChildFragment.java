package com.sytetia.shoppingguide.ui.fragment.base;

/**
 * A page inside a parent page's pager (BaseChildFragmentAdapter). The parent can ask it to reload.
 */
public abstract class BaseChildFragment extends BaseFragment {

    /**
     * True until the page has been shown once; onFirstShow still sees it true.
     */
    protected boolean isFirstLoad = true;

    /**
     * Reloads the page's data; the parent calls it on pull-to-refresh.
     */
    public void initData() {
    }

    /**
     * Called when the pager has dropped this page's view.
     */
    public void onRecycle() {
    }

    /**
     * Called when a load brings no goods.
     */
    public void onDataEmpty() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        isFirstLoad = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onRecycle();
    }
}
