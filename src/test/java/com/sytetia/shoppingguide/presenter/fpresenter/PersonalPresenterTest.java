/*
 * Drives the Personal tab of IndexActivity under Robolectric against the shared stub API server.
 * It checks which view intents the rows start, the cache-size row, the version row and a failed
 * config request. Each test builds a fresh IndexActivity, opens the tab by clicking its bottom
 * button, then idles the main looper until asynchronous answers reach the views. tearDown puts the
 * served version back to 1.2.0 / 12, because the server object outlives each test.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import static com.sytetia.shoppingguide.testing.TestPages.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PersonalPresenterTest {

    /**
     * Obtained through TestPages.server(), which starts the server once per JVM and clears route
     * failures left by earlier tests.
     */
    private ApiStubServer server;
    private IndexActivity activity;
    /**
     * Set inside the wait condition in click, because a lambda cannot assign a local variable;
     * holds the last intent started.
     */
    private Intent started;

    @Before
    public void setUp() {
        server = TestPages.server();
        // setup() runs create, start and resume, so the tab bar exists before a test clicks it.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the version that versionRowAndUpdateFollowServedVersion sets to 0.9 first; a
        // test stopping midway would otherwise leave 0.9 for the next test.
        server.setVersion("1.2.0", 12);
    }

    private void openTab() {
        activity.findViewById(R.id.tv_tab_personal).performClick();
        // Idles the main looper for about 600 ms so the tab's fragment transaction and first
        // answers are applied.
        TestPages.settle();
    }

    /**
     * getNextStartedActivity consumes the intent, so each click's intent is read exactly once; a
     * click that starts nothing fails after five seconds.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        waitUntil(() -> (started = shadowOf(activity).getNextStartedActivity()) != null);
        return started;
    }

    private String text(int id) {
        // Flattens the visible TextViews under the view in layout order into a list string such as
        // "[Clear cache, 1.5 MB]".
        return TestPages.texts(activity.findViewById(id)).toString();
    }

    @Test
    public void rowsOpenTheirPagesWithTheirCodesAndShare() {
        openTab();
        ImageView logo = activity.findViewById(R.id.image_personal_top_logo);
        // The logo drawable appearing marks the tab's asynchronous data as arrived before any row
        // is clicked.
        waitUntil(() -> logo.getDrawable() != null);
        // rows, codes and pages are parallel arrays: row i must open page/<pages[i]>.html with
        // extra "code" equal to codes[i], e.g. linear_to_mycar gives page/cart.html and 30001.
        int[] rows = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale,
                R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us};
        int[] codes = {30001, 30002, 30003, 30004, 20005, 20006, 20007, 20008};
        String[] pages = {"cart", "orders", "logistics", "after_sale", "footprints", "feedback", "service", "about"};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = click(rows[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(server.baseUrl() + "page/" + pages[i] + ".html", intent.getDataString());
            // The default 0 matches no expected code, so a missing extra fails here.
            assertEquals(codes[i], intent.getIntExtra("code", 0));
        }

        // Share wraps a text/plain send intent in a chooser; the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = click(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Coupons and deals every day", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearCacheShowsEmptySize() throws IOException {
        // Writes 1536 × 1024 = 1,572,864 bytes before the tab opens, so the row reads 1536 KB /
        // 1024 = 1.5 MB.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "page.bin"))) {
            out.write(new byte[1536 * 1024]);
        }
        openTab();
        assertEquals("[Clear cache, 1.5 MB]", text(R.id.linear_personal_clear_cache));

        // No looper wait follows, so the row must update to 0.0 KB within the click itself.
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals("[Clear cache, 0.0 KB]", text(R.id.linear_personal_clear_cache));
    }

    @Test
    public void versionRowAndUpdateFollowServedVersion() {
        // A served 0.9 with code 0 is not newer than the app, so the row shows only the app's 1.0
        // and the update click toasts that it is current.
        server.setVersion("0.9", 0);
        openTab();
        waitUntil(() -> text(R.id.linear_version_name).equals("[1.0]"));
        activity.findViewById(R.id.linear_personal_update).performClick();
        waitUntil(() -> "Already the latest version".equals(ShadowToast.getTextOfLatestToast()));

        server.setVersion("1.2.0", 12);
        // Switching to Today and back reopens the tab so it reads the served version again, now
        // the newer 1.2.0 with an Update label.
        activity.findViewById(R.id.tv_tab_today).performClick();
        openTab();
        waitUntil(() -> text(R.id.linear_version_name).equals("[1.0, New: 1.2.0, Update]"));
        // With a newer version served, update opens the download page instead of toasting.
        assertEquals(server.baseUrl() + "page/download.html", click(R.id.linear_personal_update).getDataString());
    }

    @Test
    public void failedConfigShowsErrorAndOpensNothing() {
        // Failing the config route means a row click must report the error toast and start no
        // activity.
        server.failRoute("home/config", 1);
        openTab();
        activity.findViewById(R.id.linear_to_mycar).performClick();
        waitUntil(() -> activity.getString(R.string.error_reminder).equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity returns null when nothing was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
