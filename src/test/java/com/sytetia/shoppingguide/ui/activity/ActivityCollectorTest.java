/*
 * Checks ActivityCollector.finishAll under Robolectric: with an IndexActivity and a
 * NineNieActivity both set up, it must finish the goods page but leave the index running.
 */
package com.sytetia.shoppingguide.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.ui.activity.base.ActivityCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityCollectorTest
{

    @Test
    public void finishAllClosesPagesButKeepsIndex()
    {
        // Points the app at the stub server before any page is built, so the pages' requests reach
        // it.
        TestPages.server();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The goods page takes its keyword from category_tag, as a search would pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)
                .putExtra("category_tag", "shoes");
        NineNieActivity page = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();

        ActivityCollector.finishAll();

        assertTrue(page.isFinishing());
        assertFalse(index.isFinishing());
    }
}
