/*
 * Opens the every-rush tab of IndexActivity against the ApiStubServer from TestPages and checks
 * its two pager pages. It covers the rushing list and the upcoming list with their countdowns, the
 * jump to the upcoming page when nothing is rushing, and a failed refresh that leaves both lists
 * in place. The fragments keep their pager, swipe layout, upcoming RecyclerView and upcoming goods
 * in static fields, which outlive each test. For that reason openTab waits until the pager is the
 * one in this activity, and it must run before any helper that reads those fields.
 */
package com.sytetia.shoppingguide.ui.fragment.every;

import static com.sytetia.shoppingguide.testing.TestPages.settle;
import static com.sytetia.shoppingguide.testing.TestPages.texts;
import static com.sytetia.shoppingguide.testing.TestPages.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.sytetia.shoppingguide.model.EveryRushGoodsBean;
import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.ui.activity.IndexActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The every-rush tab of IndexActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class EveryRushFragmentTest {

    private ApiStubServer server;
    private Activity activity;

    @Before
    public void setUp() {
        // Each test keeps the server so it can make routes fail or return empty, and can build
        // expected links from baseUrl().
        server = TestPages.server();
    }

    private void openTab() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The tab gets the banner of the config that IndexActivity asked for at start.
        Field banner = IndexActivity.class.getDeclaredField("everyRushBanner");
        banner.setAccessible(true);
        // Polls the private field through reflection until the config answer has filled it, so the
        // tab opens with a banner to show.
        waitUntil(() -> banner.get(activity) != null);
        activity.findViewById(R.id.tv_tab_every_rush).performClick();
        // The static viewPager may still belong to an earlier test. Comparing it with this
        // activity's view and waiting for both pages to be attached makes the later reads refer to
        // this tab.
        waitUntil(() -> activity.findViewById(R.id.vp_every_rushing) == EveryRushFragment.viewPager
                && EveryRushFragment.viewPager.getChildCount() == 2);
    }

    private RecyclerView rushingList() {
        // Looks only among the pager's direct children, so it finds the rushing list only while
        // that page is attached.
        for (int i = 0; i < EveryRushFragment.viewPager.getChildCount(); i++) {
            if (EveryRushFragment.viewPager.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) EveryRushFragment.viewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no rushing list");
    }

    /**
     * row is an index among the laid-out children, which equals the adapter position only while
     * the list is scrolled to its top.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Drags down over the list; the first drag lets the list allow the pull, a second one pulls. */
    private static void pull() {
        // Makes at most two drags and stops as soon as the layout refreshes. Each drag ends 120 px
        // below its start, which covers the stub's 48 dp trigger at densities up to 2.5.
        for (int i = 0; i < 2 && !EveryRushFragment.swipeLayout.isRefreshing(); i++) {
            long t = SystemClock.uptimeMillis();
            int[] ys = {300, 320, 420, 420};
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int k = 0; k < 4; k++) {
                EveryRushFragment.swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + k, actions[k], 100, ys[k], 0));
            }
        }
        assertTrue(EveryRushFragment.swipeLayout.isRefreshing());
    }

    @Test
    public void tabShowsBothListsWithCountdownsAndOpensRushingLinks() throws Exception {
        // The upcoming goods are static: wait for this load's list, not an earlier test's.
        Field field = EveryRushListReadyFragment1120.class.getDeclaredField("readyGoods");
        field.setAccessible(true);
        final Object earlierGoods = field.get(null);
        openTab();
        final RecyclerView rushing = rushingList();
        waitUntil(() -> texts(rushing).contains("Face masks 10 pieces"));
        assertTrue(texts(rushing).containsAll(Arrays.asList("Thermos cup", "Phone holder", "距福利结束还剩", "现在抢", "9.9", "3300")));
        // Phone holder: started an hour before this hour, rushes two hours; seconds left (the clock runs on).
        EveryRushGoodsBean holder = ((RecHalfFareIngListAdapter1120) rushing.getAdapter()).getItem(1);
        // Example: a server_time of 36125 floors to 36000, and minus 3600 gives 32400. The rush
        // then ends at 39600, so 3475 s are left; the delta of 2 allows for the seconds that pass
        // between the answer and the check.
        long hourStart = holder.getServer_time() / 3600 * 3600 - 3600;
        assertEquals(hourStart + 7200 - holder.getServer_time(), holder.getCountTime(), 2);
        // The hour cell zero-pads the whole hours left, so 3475 s shows "00".
        assertEquals(String.format("%02d", holder.getCountTime() / 3600), text(rushing, 1, R.id.item_countdown_view_tv_hour));
        // The start is shown as HH:mm in the default time zone; hourStart is in seconds, hence the
        // factor of 1000.
        assertTrue(texts(rushing.getChildAt(1)).contains(new SimpleDateFormat("HH:mm").format(new Date(hourStart * 1000))));
        ImageView banner = activity.findViewById(R.id.iv_every_rushing_banner);
        waitUntil(() -> banner.getDrawable() != null);

        activity.findViewById(R.id.linear_to_rush_base).performClick();
        final RecyclerView ready = EveryRushListReadyFragment1120.recyclerView;
        // Comparing identity with earlierGoods waits until readyGoods holds a list from this load,
        // not just until "Backpack" appears.
        waitUntil(() -> texts(ready).contains("Backpack") && field.get(null) != earlierGoods);
        assertEquals(1, EveryRushFragment.viewPager.getCurrentItem());
        assertTrue(texts(ready).containsAll(Arrays.asList("Electric kettle", "Yoga mat", "距开始还有", "即将开始")));
        assertFalse(texts(ready).contains("现在抢"));

        // Backpack starts two hours after this hour: above one second it is coming, at 1 s it is rushing.
        EveryRushGoodsBean backpack = ((List<EveryRushGoodsBean>) field.get(null)).get(2);
        // Example: a server_time of 36125 gives 36000 + 7200 - 36125 = 7075 s left.
        long left = backpack.getServer_time() / 3600 * 3600 + 7200 - backpack.getServer_time();
        assertEquals(left, backpack.getCountTime(), 2);
        // Moves the shadow clock to 2.5 s before zero, for example 7075000 - 2500 ms. The count is
        // then still above 1, so the row should still show the upcoming status.
        ShadowSystemClock.advanceBy(Duration.ofMillis(backpack.getCountTime() * 1000 - 2500));
        settle();
        assertTrue(backpack.getCountTime() > 1);
        assertEquals("即将开始", text(ready, 2, R.id.item_tv_every_rush_goods_status));
        assertEquals(String.format("%02d", backpack.getCountTime() % 60), text(ready, 2, R.id.item_countdown_view_tv_second));
        // Steps the clock 100 ms at a time, at most 30 steps (3 s), until the status changes, so
        // the flip is caught within its first second.
        for (int i = 0; i < 30 && text(ready, 2, R.id.item_tv_every_rush_goods_status).equals("即将开始"); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            settle();
        }
        assertEquals("现在抢", text(ready, 2, R.id.item_tv_every_rush_goods_status));
        // The status must flip exactly when one second is left, not at zero.
        assertEquals(1, backpack.getCountTime());

        // A tap on an upcoming goods opens nothing; one on a rushing goods opens its link.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ready.getChildAt(0).performClick();
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        rushing.getChildAt(1).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(server.baseUrl() + "page/goods.html?id=2002", intent.getDataString());
    }

    @Test
    public void emptyRushingListMovesToUpcomingPage() throws Exception {
        // With rob 1 answering no goods, the rushing page is empty. The tab should then move to
        // page 1 and colour the upcoming title as selected.
        server.emptyRob("1");
        openTab();
        waitUntil(() -> EveryRushFragment.viewPager.getCurrentItem() == 1);
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected),
                ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
    }

    @Test
    public void failedAnswerKeepsListsAndStopsRefresh() throws Exception {
        openTab();
        final RecyclerView ready = EveryRushListReadyFragment1120.recyclerView;
        waitUntil(() -> texts(ready).contains("Backpack") && texts(rushingList()).contains("Thermos cup"));
        for (int page = 0; page < 2; page++) {
            // Each page is tested with both kinds of failure. Switching without animation lets
            // settle() finish the change.
            EveryRushFragment.viewPager.setCurrentItem(page, false);
            settle();
            for (int dead = 0; dead < 2; dead++) {
                if (dead == 0) {
                    // First failure: every ddq/every answer carries status 2 and no data.
                    server.failRoute("ddq/every", 2);
                } else {
                    System.setProperty("api.base.url", "http://127.0.0.1:1/");
                }
                pull();
                // Refreshing has to end after a failure too; otherwise the next pull() would find
                // the layout still refreshing and drag nothing.
                waitUntil(() -> !EveryRushFragment.swipeLayout.isRefreshing());
                settle();
                // A failure is no empty list: the pager stays; the upcoming list keeps its goods.
                assertEquals(page, EveryRushFragment.viewPager.getCurrentItem());
                assertTrue(texts(ready).contains("Backpack"));
            }
            // Calls TestPages.server() again before the next page, because the inner loop has left
            // the ddq/every failure and the dead base URL in place.
            TestPages.server();
        }
    }
}
