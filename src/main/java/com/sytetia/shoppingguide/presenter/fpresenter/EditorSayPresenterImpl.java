package com.sytetia.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytetia.shoppingguide.model.ConfigBean;
import com.sytetia.shoppingguide.model.response.ApiResponse;
import com.sytetia.shoppingguide.network.ApiClient;
import com.sytetia.shoppingguide.network.ApiParams;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.WebPageView;
import com.sytetia.shoppingguide.util.web.UserAgentUtil;


import im.delight.android.webview.AdvancedWebView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The editor-says page: the web page that home/config names, with a progress bar, pull-to-refresh,
 * an error block whose button reloads, and back through the page's history.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private WebPageView view;

    public EditorSayPresenterImpl(WebPageView view) {
        this.view = view;
    }

    /**
     * Goes back in the page's history; false when there is none, so the activity takes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void initWebView() {
        AdvancedWebView webView = view.getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(UserAgentUtil.buildUserAgent(settings.getUserAgentString()));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                view.getProgressBar().setProgress(progress);
                view.getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // The newer onReceivedError hands main-frame errors to this one.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * Loads the page that home/config names; a failed answer shows the reload block.
     */
    @Override
    public void loadData() {
        ApiClient.create("https://api.guide.example/")
                .getConfig(ApiParams.route("home/config", view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<ConfigBean>>() {
                    @Override
                    public void call(ApiResponse<ConfigBean> response) {
                        if (view.getWebView() == null) {
                            // The page was closed before the answer came.
                            return;
                        }
                        if (response.getStatus() == 0) {
                            view.getWebView().loadUrl(response.getData().getEditor_say_url());
                        } else {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (view.getWebView() == null) {
                            return;
                        }
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Hides the error block and reloads the page, or asks for its address again when none has
     * loaded yet; a new failure shows the block again.
     */
    @Override
    public void refresh() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (view.getWebView().getUrl() == null) {
            loadData();
        } else {
            view.getWebView().reload();
        }
        view.getSwipeLayout().setRefreshing(false);
    }
}
