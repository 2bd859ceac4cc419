/*
 * Checks the Today tab of IndexActivity under Robolectric against the shared stub API server,
 * whose classify route yields Clothing, Food, Home and Digital. It covers the tab strip, the
 * category popup and the back key, landing on a category from a push intent, and the reload block
 * shown when classify fails. open builds IndexActivity, takes its first fragment as the Today page
 * and waits until the view pager has five pages: New arrivals plus one per category.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import static com.sytetia.shoppingguide.testing.TestPages.texts;
import static com.sytetia.shoppingguide.testing.TestPages.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.ui.activity.IndexActivity;
import com.sytetia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Today tab of IndexActivity against the stand-in (classify: Clothing 1, Food 2, Home 3, Digital 4). */
@RunWith(RobolectricTestRunner.class)
public class TodayNewsPresenterTest {

    /**
     * Obtained through TestPages.server(), which clears failures an earlier test set on the
     * classify route.
     */
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = TestPages.server();
    }

    /**
     * A null intent builds the activity with its default launch intent.
     */
    private static IndexTodayNewsFragment open(Intent intent) {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        final IndexTodayNewsFragment today = (IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> today.getViewPager().getAdapter().getCount() == 5);
        return today;
    }

    @Test
    public void tabsAreNewArrivalsThenOnePerCategory() {
        IndexTodayNewsFragment today = open(null);

        assertEquals(Arrays.asList("New arrivals", "Clothing", "Food", "Home", "Digital"), texts(today.getTabLayout()));
        assertEquals(0, today.getViewPager().getCurrentItem());
        // The title view is filled asynchronously, so it is awaited rather than asserted.
        waitUntil(() -> "T-shirt".equals(today.getTitleView().getText().toString()));
    }

    @Test
    public void gridItemSwitchesPageAndBackClosesThePopup() {
        IndexTodayNewsFragment today = open(null);
        View pop = today.getView().findViewById(R.id.layout_today_pop);
        View deploy = today.getView().findViewById(R.id.linear_today_deploy);

        // Deploy opens the popup; its grid lists pages in pager order, so item 2 is Food and
        // clicking it moves the pager to page 2.
        deploy.performClick();
        GridView grid = today.getGridView();
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals("Food", grid.getAdapter().getItem(2));
        grid.performItemClick(null, 2, 2);
        assertEquals(2, today.getViewPager().getCurrentItem());

        // The popup hides after the switch and is reopened to test the keys.
        waitUntil(() -> pop.getVisibility() == View.GONE);
        deploy.performClick();
        // Keys other than back are not handled and leave the popup open.
        assertFalse(today.getActivity().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(View.VISIBLE, pop.getVisibility());
        // Back is consumed while the popup is open and closes it.
        assertTrue(today.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitUntil(() -> pop.getVisibility() == View.GONE);
        // With the popup closed the static handler no longer consumes back, and the earlier back
        // has not finished the activity.
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(today.getActivity().isFinishing());
    }

    @Test
    public void pushLaunchLandsOnItsCategory() {
        // cid 3 is Home; page 0 is New arrivals, so Home is page 3.
        IndexTodayNewsFragment today = open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("cid", "3"));

        waitUntil(() -> today.getViewPager().getCurrentItem() == 3);
        // isFromPush is false once the push launch has been handled.
        assertFalse(IndexActivity.isFromPush);
    }

    @Test
    public void classifyErrorShowsReloadBlockWhoseButtonReloads() {
        // open is not used here, because its wait for five pages would time out while classify
        // fails.
        server.failRoute("home/classify", 1);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        IndexTodayNewsFragment today = (IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View block = today.getErrorReloadLayout();
        waitUntil(() -> block.getVisibility() == View.VISIBLE);

        // Clearing failures lets the reload's request succeed, so clicking reload hides the block
        // and fills the pager's 5 pages.
        server.clearFailures();
        block.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> block.getVisibility() == View.GONE);
        assertEquals(5, today.getViewPager().getAdapter().getCount());
    }
}
