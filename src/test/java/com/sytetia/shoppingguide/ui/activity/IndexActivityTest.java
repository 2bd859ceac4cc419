/*
 * Tests IndexActivity's bottom tabs under Robolectric against the shared stub server. Each tab
 * must leave exactly one visible fragment, of its own class, and destroying the activity must stop
 * the Every Rush countdowns and release what the Ddq and Editor Say tabs keep. Private fields of
 * the countdown fragments are read by reflection. readyGoods and the Editor Say presenter are
 * static and read with a null target, while rushGoodsList is read from the rushing child fragment.
 */
package com.sytetia.shoppingguide.ui.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.model.EveryRushGoodsBean;
import com.sytetia.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.sytetia.shoppingguide.ui.fragment.every.EveryRushListIngFragment1120;
import com.sytetia.shoppingguide.ui.fragment.every.EveryRushListReadyFragment1120;
import com.sytetia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest
{

    @Test
    public void eachBottomTabShowsItsPage()
    {
        TestPages.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // tabs and pages are parallel arrays: clicking tabs[i] must leave pages[i] as the only
        // visible fragment.
        int[] tabs = {R.id.tv_tab_today, R.id.tv_tab_every_rush, R.id.tv_tab_rush_buy, R.id.tv_tab_nine_nine,
                R.id.tv_tab_editor_say, R.id.tv_tab_personal};
        Class<?>[] pages = {IndexTodayNewsFragment.class, EveryRushFragment.class, IndexDdqFragment.class,
                IndexNineNineFragment.class, IndexEditorSayFragment.class, IndexPersonalFragment.class};
        for (int i = 0; i < tabs.length; i++)
        {
            activity.findViewById(tabs[i]).performClick();
            // settle lets the fragment transaction and the page's first answers run before
            // visibility is counted.
            TestPages.settle();
            int shown = 0;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            {
                if (fragment.isVisible())
                {
                    shown++;
                    assertEquals(pages[i], fragment.getClass());
                    assertTrue(fragment.getView().isShown());
                }
            }
            // Exactly one visible fragment shows that the earlier tab's page was hidden, not left
            // stacked.
            assertEquals(1, shown);
            // Only the back key is the tab's: the others go to the default handling.
            assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        }
    }

    /**
     * executePendingTransactions applies the tab switch at once, so the visible fragment can be
     * found without a looper wait.
     */
    private static Fragment shown(IndexActivity activity, int tab)
    {
        activity.findViewById(tab).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
        {
            if (fragment.isVisible())
            {
                return fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void closingTheIndexStopsTheEveryRushCountdownsAndReleasesTheTabsViews() throws Exception
    {
        TestPages.server();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        Field upcoming = EveryRushListReadyFragment1120.class.getDeclaredField("readyGoods");
        Field rushing = EveryRushListIngFragment1120.class.getDeclaredField("rushGoodsList");
        upcoming.setAccessible(true);
        rushing.setAccessible(true);
        // The static list may still hold goods from an earlier test, so it is remembered and the
        // wait below requires a different, non-empty list.
        Object earlier = upcoming.get(null);
        Fragment everyRush = shown(controller.get(), R.id.tv_tab_every_rush);
        // Every Rush hosts two child pages, rushing first; both load asynchronously.
        TestPages.waitUntil(() -> everyRush.getChildFragmentManager().getFragments().size() == 2);
        Fragment rushingPage = everyRush.getChildFragmentManager().getFragments().get(0);
        TestPages.waitUntil(() -> upcoming.get(null) != earlier && !((List<?>) upcoming.get(null)).isEmpty()
                && !((List<?>) rushing.get(rushingPage)).isEmpty());
        EveryRushGoodsBean rushingGoods = ((List<EveryRushGoodsBean>) rushing.get(rushingPage)).get(0);
        EveryRushGoodsBean upcomingGoods = ((List<EveryRushGoodsBean>) upcoming.get(null)).get(0);
        // Opening Ddq and Editor Say creates what destroy must release: the pager gets its 3 pages
        // and the web view gets a URL.
        shown(controller.get(), R.id.tv_tab_rush_buy);
        TestPages.waitUntil(() -> IndexDdqFragment.getViewPager().getAdapter().getCount() == 3);
        IndexEditorSayFragment editorSay = (IndexEditorSayFragment) shown(controller.get(), R.id.tv_tab_editor_say);
        TestPages.waitUntil(() -> editorSay.getWebView().getUrl() != null);

        controller.pause().stop().destroy();
        // The counts left are read after destroy; after advancing the clock 5 seconds and idling,
        // they must be unchanged, which shows the countdowns stopped.
        long[] left = {rushingGoods.getCountTime(), upcomingGoods.getCountTime()};
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        TestPages.settle();
        assertEquals(left[0], rushingGoods.getCountTime());
        assertEquals(left[1], upcomingGoods.getCountTime());
        // After destroy the static pager getter, the web view and the static presenter all read as
        // null.
        assertNull(IndexDdqFragment.getViewPager());
        assertNull(editorSay.getWebView());
        Field editorSayPresenter = IndexEditorSayFragment.class.getDeclaredField("presenter");
        editorSayPresenter.setAccessible(true);
        assertNull(editorSayPresenter.get(null));
    }
}
