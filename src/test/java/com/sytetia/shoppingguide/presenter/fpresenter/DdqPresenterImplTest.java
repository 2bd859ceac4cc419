/*
 * Tests the rush-buy tab of IndexActivity against the local API server. The rounds become tabs
 * labelled HH:mm with the running round selected, each round's page lists its goods, and a failed
 * rounds request shows a reload block whose button retries. openTab clicks the tab, runs the
 * pending fragment transactions and finds the IndexDdqFragment. goods() then finds the shown list
 * page of one round among that fragment's children.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import static com.sytetia.shoppingguide.testing.TestPages.texts;
import static com.sytetia.shoppingguide.testing.TestPages.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.ui.activity.IndexActivity;
import com.sytetia.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexDdqFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rush-buy tab of IndexActivity; the stand-in's rounds 1, 2, 3 start 2 h before, at and 2 h after this hour. */
@RunWith(RobolectricTestRunner.class)
public class DdqPresenterImplTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = TestPages.server();
    }

    private static IndexDdqFragment openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_rush_buy).performClick();
        // Running the pending transactions puts the tab's fragment into the manager before the
        // search below.
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexDdqFragment) {
                return (IndexDdqFragment) fragment;
            }
        }
        throw new AssertionError("no rush-buy tab");
    }

    @Test
    public void roundsBecomeTabsWithTheRunningRoundSelected() {
        // The whole hours since the epoch, taken before the tab opens, so that a change of hour
        // during the test can be detected.
        long before = System.currentTimeMillis() / 3600000L;
        IndexDdqFragment ddq = openTab();
        ViewGroup tabs = (ViewGroup) ddq.getView().findViewById(R.id.custom_smart_text_tab_rush_hour);
        waitUntil(() -> IndexDdqFragment.getViewPager().getAdapter().getCount() == 3);

        // The stand-in answered within this hour or, when it rolled over meanwhile, the next.
        long hour = (texts(tabs).get(1).equals(new SimpleDateFormat("HH:mm").format(new Date(before * 3600000L)))
                ? before : System.currentTimeMillis() / 3600000L) * 3600000L;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // 7200000 ms is two hours, so an hour of 14:00 expects the tabs 12:00, 14:00 and 16:00.
        assertEquals(Arrays.asList(format.format(new Date(hour - 7200000L)), format.format(new Date(hour)),
                format.format(new Date(hour + 7200000L))), texts(tabs));
        // Page 1, the round that starts this hour, is the one selected.
        assertEquals(1, IndexDdqFragment.getViewPager().getCurrentItem());
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());

        waitUntil(() -> goods(ddq, "2").containsAll(Arrays.asList("Bluetooth earphones", "Rice cooker")));
        // Round 3's goods are not shown before its tab is chosen. Clicking the third tab in the
        // strip then loads them.
        assertFalse(goods(ddq, "3").contains("Smart watch"));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        waitUntil(() -> goods(ddq, "3").containsAll(Arrays.asList("Smart watch", "Winter blanket")));
    }

    /** The texts of the shown page of that round, empty while it has none. */
    private static List<String> goods(IndexDdqFragment ddq, String round) {
        // Only pages that have a view and carry the asked round count. Otherwise the result is an
        // empty list.
        for (Fragment page : ddq.getChildFragmentManager().getFragments()) {
            if (page instanceof IndexDdqListFragment && page.getView() != null
                    && round.equals(((IndexDdqListFragment) page).getRoundBean().getRound())) {
                return texts(page.getView());
            }
        }
        return Collections.emptyList();
    }

    @Test
    public void failedRoundsShowReloadBlockWhoseButtonRecovers() {
        // With ddq/rounds failing, the reload block shows, the loading layout hides and the pager
        // has no pages.
        server.failRoute("ddq/rounds", 1);
        IndexDdqFragment ddq = openTab();
        waitUntil(() -> ddq.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());
        assertEquals(0, IndexDdqFragment.getViewPager().getAdapter().getCount());

        // Once the failures are cleared, the reload button fetches the rounds again: three pages,
        // the block hidden and the running round selected again.
        server.clearFailures();
        ddq.getReloadButton().performClick();
        waitUntil(() -> IndexDdqFragment.getViewPager().getAdapter().getCount() == 3);
        assertEquals(View.GONE, ddq.getErrorReloadLayout().getVisibility());
        assertEquals(1, IndexDdqFragment.getViewPager().getCurrentItem());
    }
}
