package com.sytetia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every page. onCreateView inflates the page through initContentView and returns rootView;
 * subclasses bind their views on it themselves. Once the view exists, initPresenter runs before
 * initViews. Visibility comes from the pager's user-visible hint and from hide/show: on a change the
 * page gets onVisible or onInvisible and, when shown, lazyLoad.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Static, so the pages' static helpers can reach them. They hold the activity of the page that
     * was attached or resumed last.
     */
    protected static Activity activity;
    protected static Context context;

    /**
     * The page's root view, set by initContentView.
     */
    protected View rootView;
    /**
     * Views are ready. Subclasses set it in initViews before calling lazyLoad; it is true after
     * initViews and false again once the view is destroyed.
     */
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    /**
     * True from onVisible until after onInvisible, so a page end always pairs with a page start.
     */
    protected boolean isStatPageStarted;
    /**
     * Whether onVisible reports the page to the stat agent again.
     */
    protected boolean needStatOnResume = true;

    private boolean isShownBefore;

    /**
     * Inflates the page and assigns rootView.
     */
    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Creates the presenter; runs before initViews.
     */
    public void initPresenter() {
    }

    protected void initViews() {
    }

    /**
     * Loads the data once the page is visible and prepared.
     */
    protected void lazyLoad() {
    }

    /**
     * Called the first time the page is shown, before onVisible.
     */
    protected void onFirstShow() {
    }

    protected void onVisible() {
        isStatPageStarted = true;
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment.context = context;
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        // A page that no pager or tab bar shows or hides is visible from the start.
        if (getUserVisibleHint() && !isHidden()) {
            changeVisibility(true);
        }
        initViews();
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
        context = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Before the view exists the hint waits: onViewCreated applies it.
        if (getView() != null) {
            changeVisibility(visible);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        if (visible) {
            if (!isShownBefore) {
                isShownBefore = true;
                onFirstShow();
            }
            onVisible();
            lazyLoad();
        } else {
            onInvisible();
            isStatPageStarted = false;
        }
    }
}
