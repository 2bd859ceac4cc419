/*
 * Exercises the search page under Robolectric against the shared stub API server. It covers
 * reaching the page from the Today search bar, the hot-word, category and history tag sections,
 * typed suggestions, the keyword and all_search intent extras, and a failing hot-word route. Every
 * search is observed through the application's started-activity queue, which searched() drains one
 * intent at a time, checking that each is a NineNieActivity carrying its keyword in category_tag.
 * Pages are built through ActivityController so tests can pause and resume them, which the history
 * assertions rely on to redraw the history tags.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import static com.sytetia.shoppingguide.testing.TestPages.settle;
import static com.sytetia.shoppingguide.testing.TestPages.texts;
import static com.sytetia.shoppingguide.testing.TestPages.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.ui.activity.IndexActivity;
import com.sytetia.shoppingguide.ui.activity.NineNieActivity;
import com.sytetia.shoppingguide.ui.activity.SearchActivity;
import com.sytetia.shoppingguide.ui.fragment.CategoryFragment;
import com.sytetia.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.sytetia.shoppingguide.ui.fragment.search.DtkSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The search pages against the stand-in (hot words T-shirt, socks, tea, phone case, towel, lamp). */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

    /**
     * Obtained through TestPages.server(), which also clears route failures set by earlier tests,
     * so failRoute here affects only the current test.
     */
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = TestPages.server();
    }

    /**
     * setup() runs create, start and resume; returning the controller lets a test pause and resume
     * the page later.
     */
    private static ActivityController<SearchActivity> open(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    /**
     * Intent for SearchActivity with no extras; tests add keyword or all_search to it as needed.
     */
    private static Intent searchIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
    }

    /** The keyword of the goods page a search opened, or null when none opened. */
    private static String searched() {
        // Consumes the next started intent, so each call checks exactly one search, and a call
        // with nothing pending returns null.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        // Any page other than NineNieActivity fails here instead of returning its extra.
        assertEquals(NineNieActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("category_tag");
    }

    private static List<String> tags(Activity page, int id) {
        return texts(page.findViewById(id));
    }

    @Test
    public void todaySearchBarOpensTheSearchPageWithHotWordsAndCategories() {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The search bar starts SearchActivity; building the page from that same started intent
        // keeps whatever extras the bar passed.
        index.findViewById(R.id.linear_title_search_rec).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());

        SearchActivity page = open(started).get();
        // Without the all_search extra the first fragment is DtkSearchFragment.
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof DtkSearchFragment);
        // Both tag sections load asynchronously; waiting for 4 categories and 6 hot words ensures
        // both answers are drawn before their order is checked.
        waitUntil(() -> tags(page, R.id.flowlayout_search_category).size() == 4 && tags(page, R.id.flowlayout_search_hot).size() == 6);
        assertEquals(Arrays.asList("T-shirt", "socks", "tea", "phone case", "towel", "lamp"), tags(page, R.id.flowlayout_search_hot));
        assertEquals(Arrays.asList("Clothing", "Food", "Home", "Digital"), tags(page, R.id.flowlayout_search_category));
        // On this first opening no search has been made, so the history section is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());

        // A category tag opens that category's page with the goods of its Today page.
        ((ViewGroup) page.findViewById(R.id.flowlayout_search_category)).getChildAt(1).performClick();
        // The category tag passes "categoryTag", while searches pass "category_tag"; child 1 of
        // Clothing, Food, Home, Digital is Food.
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Food", category.getStringExtra("categoryTag"));
        NineNieActivity goodsPage = Robolectric.buildActivity(NineNieActivity.class, category).setup().get();
        CategoryFragment categoryPage = (CategoryFragment) goodsPage.getSupportFragmentManager().getFragments().get(0);
        RecyclerView goods = categoryPage.getRecyclerView();
        // Waits for Food's 7 goods and at least one laid-out row, because getChildAt(0) below
        // needs a bound view.
        waitUntil(() -> goods.getAdapter().getItemCount() == 7 && goods.getChildCount() > 0);
        assertEquals("Green tea 100 g", texts(goods.getChildAt(0)).get(0));
        // Sets refreshing before calling onRefresh directly, as a swipe would, then waits for the
        // reload to clear the indicator.
        categoryPage.getSwipeLayout().setRefreshing(true);
        categoryPage.onRefresh();
        waitUntil(() -> !categoryPage.getSwipeLayout().isRefreshing());
        // After the refresh the first row still opens the goods page for id 1003.
        goods.getChildAt(0).performClick();
        assertEquals(server.baseUrl() + "page/goods.html?id=1003", shadowOf(goodsPage).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchesFillTheHistoryMostRecentFirstAndClearingEmptiesIt() {
        ActivityController<SearchActivity> controller = open(searchIntent());
        SearchActivity page = controller.get();
        EditText box = page.findViewById(R.id.edt_search_keyword);
        ListView suggestions = page.findViewById(R.id.list_relative_search_word);

        // Typing starts the suggestion request; the suggestion panel becomes visible once the
        // answer arrives.
        box.setText("tea");
        waitUntil(() -> page.findViewById(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        List<String> words = new ArrayList<>();
        // Reads adapter items rather than row views, so the check does not depend on which rows
        // were laid out.
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            words.add((String) suggestions.getAdapter().getItem(i));
        }
        // The typed word comes first, followed by goods names containing it.
        assertEquals(Arrays.asList("tea", "Green tea 100 g", "Milk tea powder", "Oolong tea gift box", "Gift tea set"), words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Peeking leaves the intent queued so searched() below still consumes and checks it; the
        // same intent then builds the results page.
        Intent results = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("tea", searched());
        RecyclerView goods = Robolectric.buildActivity(NineNieActivity.class, results).setup().get().findViewById(R.id.swipe_target);
        // The results for "tea" load asynchronously and hold 4 goods.
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4);
        // Position 2 is "Milk tea powder" in the list asserted above.
        suggestions.performItemClick(null, 2, 2);
        assertEquals("Milk tea powder", searched());

        // The hot tags may still be loading, so they are awaited before clicking child 1, "socks".
        waitUntil(() -> tags(page, R.id.flowlayout_search_hot).size() == 6);
        ((ViewGroup) page.findViewById(R.id.flowlayout_search_hot)).getChildAt(1).performClick();
        assertEquals("socks", searched());
        // Pausing and resuming redraws the history newest first: socks, Milk tea powder, tea.
        controller.pause().resume();
        assertEquals(Arrays.asList("socks", "Milk tea powder", "tea"), tags(page, R.id.flowlayout_search_history));

        ((ViewGroup) page.findViewById(R.id.flowlayout_search_history)).getChildAt(2).performClick();
        // Searching the oldest entry "tea" again moves it to the front without a duplicate, giving
        // tea, socks, Milk tea powder.
        assertEquals("tea", searched());
        controller.pause().resume();
        assertEquals(Arrays.asList("tea", "socks", "Milk tea powder"), tags(page, R.id.flowlayout_search_history));

        // Clearing hides the history section at once.
        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
        // A new page showing no history tags proves the clear was saved beyond the first page.
        SearchActivity again = open(searchIntent()).get();
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.flowlayout_search_history)).getChildCount());
    }

    @Test
    public void keywordOfTheIntentFillsTheBoxAndSearchesAsTheSearchButtonDoes() {
        // The keyword extra fills the box and searches it during creation, with no click.
        SearchActivity page = open(searchIntent().putExtra("keyword", "towel")).get();

        EditText box = page.findViewById(R.id.edt_search_keyword);
        assertEquals("towel", box.getText().toString());
        assertEquals("towel", searched());
        // Surrounding spaces are trimmed, so " lamp " searches "lamp".
        box.setText(" lamp ");
        page.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals("lamp", searched());
    }

    @Test
    public void failedHotWordsHideTheirSectionAndClearedBoxHidesSuggestions() {
        // With the hot-word route failing, only the hot section should disappear.
        server.failRoute("search/hot", 1);
        SearchActivity page = open(searchIntent()).get();
        EditText box = page.findViewById(R.id.edt_search_keyword);

        // The failed answer hides the hot section while the categories still load their 4 tags.
        waitUntil(() -> page.findViewById(R.id.linear_hot_list).getVisibility() == View.GONE);
        waitUntil(() -> tags(page, R.id.flowlayout_search_category).size() == 4);
        box.setText("lamp");
        // Clearing right after typing; settle lets any answer for "lamp" arrive, and the panel
        // must stay hidden for the empty box.
        box.setText("");
        settle();
        assertEquals(View.GONE, page.findViewById(R.id.layout_search_word_relative).getVisibility());
    }

    @Test
    public void allSearchSearchesItsTypedWordAndAnEmptyBoxNothing() {
        // all_search swaps in AllSearchFragment, which has its own search button
        // linear_right_icon_search_all.
        SearchActivity page = open(searchIntent().putExtra("all_search", true)).get();
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof AllSearchFragment);
        EditText box = page.findViewById(R.id.edt_search_keyword);
        View searchAll = page.findViewById(R.id.linear_right_icon_search_all);

        // Neither an empty box nor a box of only spaces starts anything, so searched() finds an
        // empty queue and returns null.
        searchAll.performClick();
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(searched());

        // The all-search button trims the typed word just like the other search button.
        box.setText(" lamp ");
        searchAll.performClick();
        assertEquals("lamp", searched());
        // The keyboard search action searches the typed word too.
        box.setText("mouse");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("mouse", searched());
    }
}
