/*
 * Shows a web page with a title, pull-to-refresh and an error-reload view, with loading handled by
 * EditorSayPresenterImpl. initContentView inflates the layout and stores the web view; initViews
 * sets the title, registers the refresh listener, then has the presenter set up the web view and
 * load. The presenter reaches the views through the WebPageView getters, pulls go to
 * presenter.refresh, and visibility changes pause or resume the web view. Key events reach the
 * presenter through the static dispatchKeyEvent.
 */
package com.sytetia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.sytetia.shoppingguide.ui.fragment.base.BaseFragment;
import com.sytetia.shoppingguide.ui.fragment.view.WebPageView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Description : 首页小编说
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, WebPageView {

    /**
     * Static and set in initContentView; onDestroyView destroys and clears it.
     */
    static AdvancedWebView webView;

    // 加载动画
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;


    // 缺省页有关
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Static so dispatchKeyEvent can reach it. It is null before initPresenter and after
     * onDestroyView.
     */
    private static EditorSayPresenter presenter;

    public static boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
        // Returns whatever presenter.onKeyDown decides; presenter is set only between
        // initPresenter and onDestroyView.
        return presenter.onKeyDown(keyCode, event);
    }


    /**
     * @param type
     * @return A new instance of fragment IndexEditorSayFragment.
     */
    public static IndexEditorSayFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("tag", type);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Pauses the web view while the page is hidden; onVisible resumes it.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The null check covers calls before initContentView and after onDestroyView.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onFirstShow() {
        if (isVisibleToUser && !isPrepared) {

        }
    }

    @Override
    protected void initViews() {


        tvWebTitle.setText("小编说");


        // This fragment receives pull-to-refresh events and passes them on in onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The web view is set up before the first load, so the page loads into a configured view.
        presenter.initWebView();
        presenter.loadData();

    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The web view carries the id swipe_target, the child that SwipeToLoadLayout moves when
        // pulled.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before onFirstShow so its check sees the view as ready.
        isPrepared = true;
        onFirstShow();
    }

    @Override
    public void onRefresh() {
        // A pull hands the whole reload to the presenter.
        presenter.refresh();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public AdvancedWebView getWebView() {
        // The presenter gets the static web view here; it is null outside the view's lifetime.
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Both would keep the page and its activity; a new view sets them again.
        webView.destroy();
        webView = null;
        presenter = null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
