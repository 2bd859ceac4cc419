/*
 * Tests goods-list pages against the local API server: the nine-nine tab with one list page per
 * tag plus sort options, NineNieActivity opened with a search word, a category tag or a
 * TabIndicator round, and the today-arrivals tab with paging and category pages. waitForGoods
 * waits for an adapter item count. row binds a new holder at a position and reads its texts, so
 * rows need not be on screen. child waits until a parent fragment holds more than index child
 * fragments of a type and returns the one at that index.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.ui.activity.IndexActivity;
import com.sytetia.shoppingguide.ui.activity.NineNieActivity;
import com.sytetia.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.sytetia.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.sytetia.shoppingguide.ui.fragment.NineNineListFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.sytetia.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.xckj.stat.sdk.tracker.PageTracker;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsListPagesTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = TestPages.server();
    }

    private static NineNieActivity open(String key, Serializable value) {
        // The extra key decides which list the page asks for: "category_tag", "categoryTag" and
        // "indicator" are used below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class).putExtra(key, value);
        return Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
    }

    private static RecyclerView waitForGoods(final RecyclerView list, final int count) {
        TestPages.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The shown texts of the goods row at the position: name, price, sales. */
    private static List<String> row(RecyclerView list, int position) {
        // A holder of its own, of view type 0, avoids depending on which rows the list has laid
        // out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return TestPages.texts(holder.itemView);
    }

    private static <T> T child(Fragment parent, Class<T> type, int index) {
        TestPages.waitUntil(() -> pages(parent, type).length > index);
        return type.cast(pages(parent, type)[index]);
    }

    private static Object[] pages(Fragment parent, Class<?> type) {
        // Fragments come in the child manager's order, so index counts only fragments of the given
        // type.
        return parent.getChildFragmentManager().getFragments().stream().filter(type::isInstance).toArray();
    }

    @Test
    public void nineNineTabListsEachTagAndASortChangeReorders() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Cleared after the activity is set up, so only the records made from opening the tab
        // onward are checked.
        PageTracker.recorded.clear();
        activity.findViewById(R.id.tv_tab_nine_nine).performClick();
        // Idling the main looper runs the tab's fragment transaction before the search for it.
        shadowOf(Looper.getMainLooper()).idle();
        IndexNineNineFragment tab = (IndexNineNineFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof IndexNineNineFragment).findFirst().get();

        NineNineListFragment first = child(tab, NineNineListFragment.class, 0);
        RecyclerView list = waitForGoods(first.getRecyclerView(), 12);
        assertEquals("Cotton T-shirt", row(list, 0).get(0));

        // The second sort option reorders the same 12 goods, so the first row becomes "Screen
        // protector" while the count stays 12.
        first.getOrderByView().getChildAt(1).performClick();
        TestPages.waitUntil(() -> row(list, 0).get(0).equals("Screen protector"));
        assertEquals(12, list.getAdapter().getItemCount());

        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView second = waitForGoods(child(tab, NineNineListFragment.class, 1).getRecyclerView(), 10);
        assertEquals("Linen shirt", row(second, 0).get(0));
        // Each page records its own tag, the first one too.
        assertTrue(PageTracker.recorded.containsAll(Arrays.asList("start:NineNineListFragment_categoryTag=9.9 Deals",
                "start:NineNineListFragment_categoryTag=19.9 Deals")));
        // No record has an empty tag, so the first page records its tag only after the tag is set.
        assertFalse(PageTracker.recorded.contains("start:NineNineListFragment_categoryTag="));
    }

    @Test
    public void searchWordListsMatchingGoodsAndATapOpensTheLink() {
        // A search word under "category_tag" matches 3 goods. The row texts are name, price with
        // its currency sign, and sales.
        NineNieActivity page = open("category_tag", "T-shirt");
        RecyclerView list = waitForGoods((RecyclerView) page.findViewById(R.id.swipe_target), 3);
        assertEquals("[Cotton T-shirt, \u00a59.9, Sold 3210]", row(list, 0).toString());

        // Clicking the bound third row starts an activity whose data is the goods page URL with id
        // 1021.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 2);
        holder.itemView.performClick();
        assertEquals(server.baseUrl() + "page/goods.html?id=1021",
                shadowOf(page).getNextStartedActivity().getData().toString());
    }

    @Test
    public void emptyAnswerShowsTheEmptyStateAndAFailureTheReloadBlock() {
        // An empty answer shows the error block with the empty text, and a failing goods/list
        // shows the same block with the error text.
        NineNieActivity empty = open("category_tag", "no such goods");
        View block = empty.findViewById(R.id.linear_error_reload);
        TestPages.waitUntil(() -> block.getVisibility() == View.VISIBLE);
        assertEquals("No goods yet", ((TextView) empty.findViewById(R.id.tv_error_reminder)).getText().toString());

        server.failRoute("goods/list", 5);
        NineNieActivity page = open("categoryTag", "9.9 Deals");
        View reload = page.findViewById(R.id.linear_error_reload);
        TestPages.waitUntil(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong", ((TextView) page.findViewById(R.id.tv_error_reminder)).getText().toString());

        server.clearFailures();
        // The reload button asks again after the failures are cleared, lists 12 goods and hides
        // the block.
        page.findViewById(R.id.btn_error_reload).performClick();
        RecyclerView list = waitForGoods((RecyclerView) page.findViewById(R.id.swipe_target), 12);
        assertEquals("Cotton T-shirt", row(list, 0).get(0));
        assertEquals(View.GONE, reload.getVisibility());
    }

    @Test
    public void indicatorListsThatRoundsGoodsOrItsEmptyBlock() {
        // The TabIndicator's value names the round: "2" lists that round's 3 goods.
        TabIndicator indicator = new TabIndicator();
        indicator.setName("10:00");
        indicator.setValue("2");
        NineNieActivity page = open("indicator", indicator);
        RecyclerView list = waitForGoods((RecyclerView) page.findViewById(R.id.swipe_target), 3);
        assertEquals("Bluetooth earphones", row(list, 0).get(0));
        assertEquals("Gift tea set", row(list, 2).get(0));

        indicator.setValue("9");
        NineNieActivity none = open("indicator", indicator);
        View empty = none.findViewById(R.id.relative_empty_base);
        TestPages.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void todayArrivalsPageOnScrollAndACategoryListsItsCid() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The today tab is already present after setup, so no tab click is needed.
        IndexTodayNewsFragment today = (IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof IndexTodayNewsFragment).findFirst().get();

        RecyclerView arrivals = waitForGoods(child(today, IndexTodayNewsArrivalFragment.class, 0).getRecyclerView(), 20);
        assertEquals("Kitchen sponge 10 pieces", row(arrivals, 0).get(0));
        // Scrolling to the last of the first 20 goods loads the next page, bringing the count to
        // 30.
        arrivals.scrollToPosition(19);
        waitForGoods(arrivals, 30);
        arrivals.scrollToPosition(29);
        // At position 29 the floating counter shows 30 of 30 and is visible. Its to-top button
        // scrolls back up and hides it.
        TestPages.waitUntil(() -> "30".equals(IndexTodayNewsFragment.getTvFloatBtnNumTotal().getText().toString()));
        assertEquals("30", IndexTodayNewsFragment.getTvFloatBtnNumCurrent().getText().toString());
        assertEquals(View.VISIBLE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
        IndexTodayNewsFragment.getLinearFloatBtnToTop().performClick();
        TestPages.waitUntil(() -> IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility() == View.GONE);

        // Pager page 2 holds the second IndexTodayCategoryFragment, whose tag is "2" and whose
        // list has 7 goods. Its third sort option moves "Milk tea powder" to the top.
        today.getViewPager().setCurrentItem(2);
        IndexTodayCategoryFragment food = child(today, IndexTodayCategoryFragment.class, 1);
        assertEquals("2", food.getPageTag());
        RecyclerView list = waitForGoods(food.getRecyclerView(), 7);
        assertEquals("Green tea 100 g", row(list, 0).get(0));
        food.getOrderByView().getChildAt(2).performClick();
        TestPages.waitUntil(() -> row(list, 0).get(0).equals("Milk tea powder"));
    }
}
