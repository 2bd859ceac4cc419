/*
 * Tests the editor-say tab of IndexActivity. Its WebView loads a page whose address comes from the
 * home/config route, as the failure test shows. The tests check that the progress bar hides after
 * loading, that JavaScript is on, and that the user agent ends with UserAgentUtil's token. They
 * also check that refresh reloads, that back walks the WebView history before reaching the
 * activity, that a page removed before the address comes stays unloaded, and that failures show a
 * reload block. openTab fires the page-load callbacks on the shadow WebView, because Robolectric
 * loads no real pages.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import static com.sytetia.shoppingguide.testing.TestPages.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.ui.activity.IndexActivity;
import com.sytetia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EditorSayPresenterImplTest {

    private ApiStubServer server;
    private IndexActivity activity;
    private IndexEditorSayFragment page;
    private WebView webView;

    @Before
    public void setUp() {
        server = TestPages.server();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** Opens the tab without idling the looper, so the page's answers wait for waitUntil. */
    private ShadowWebView openTab() {
        activity.findViewById(R.id.tv_tab_editor_say).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The loop keeps the last IndexEditorSayFragment it finds. The tab click above must have
        // added one, or page stays null.
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexEditorSayFragment) {
                page = (IndexEditorSayFragment) fragment;
            }
        }
        webView = page.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        // Runs the WebView clients' page-load callbacks as a finished load would, so the page's
        // progress and error handling react.
        shadow.performSuccessfulPageLoadClientCallbacks();
        return shadow;
    }

    private String url(String page) {
        return server.baseUrl() + "page/" + page;
    }

    /**
     * Sends a full back key press, down then up, through the activity so that its key handling
     * runs.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabLoadsConfiguredPageHidesProgressAndRefreshes() {
        final ShadowWebView shadow = openTab();

        waitUntil(() -> page.getProgressBar().getVisibility() == View.GONE);
        assertEquals(url("editor.html"), shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getUserAgentString().endsWith("ShoppingGuide/1.0"));

        // Setting refreshing before onRefresh shows that onRefresh itself stops the spinner as
        // well as reloading once.
        page.getSwipeLayout().setRefreshing(true);
        page.onRefresh();
        assertEquals(1, shadow.getReloadInvocations());
        assertFalse(page.getSwipeLayout().isRefreshing());
    }

    @Test
    public void backReturnsToFirstPageThenLeavesKeyToActivity() {
        final ShadowWebView shadow = openTab();
        waitUntil(() -> shadow.getLastLoadedUrl() != null);
        // Two pushed history entries give the shadow WebView one step to go back.
        shadow.pushEntryToHistory(url("editor.html"));
        shadow.pushEntryToHistory(url("second.html"));

        // The first back goes back to editor.html in the WebView, so the activity stays open. The
        // second finds no history left, and the key finishes the activity.
        pressBack();
        assertEquals(url("editor.html"), webView.getUrl());
        assertFalse(activity.isFinishing());

        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageClosedBeforeItsAddressComesIsReleasedAndTheAnswerDropped() {
        final ShadowWebView shadow = openTab();
        // commitNow removes the fragment at once, before the queued address answer runs. A null
        // WebView then shows that the page has let go of its view.
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertNull(page.getWebView());
        // A failing answer on the main thread would end the app.
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions thrown on this thread while settle runs the queued answers are collected
        // instead of ending the run. The finally block removes the handler.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            TestPages.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(Collections.emptyList(), crashes);
        // No URL was loaded, so the late answer was dropped.
        assertNull(shadow.getLastLoadedUrl());
    }

    @Test
    public void failedLoadsShowReloadBlockThatReloadAndRefreshHide() {
        // With home/config failing, the reload block shows. After the failures are cleared, the
        // reload button loads editor.html and hides the block.
        server.failRoute("home/config", 1);
        final ShadowWebView shadow = openTab();
        waitUntil(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);

        server.clearFailures();
        page.getReloadButton().performClick();
        waitUntil(() -> url("editor.html").equals(shadow.getLastLoadedUrl()));
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP, and the page's client shows the reload block for
        // it.
        shadow.getWebViewClient().onReceivedError(webView, -2, "host lookup", url("editor.html"));
        assertEquals(View.VISIBLE, page.getErrorReloadLayout().getVisibility());
        // Pull-to-refresh hides the block as the button does.
        page.onRefresh();
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }
}
