/*
 * Checks that resuming a NineNieActivity records a page start in PageTracker.recorded under the
 * class name, with the intent_tag extra appended after a hyphen when one is given.
 */
package com.sytetia.shoppingguide.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sytetia.shoppingguide.testing.TestPages;
import com.xckj.stat.sdk.track.PageTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest
{

    @Test
    public void resumeTracksClassNameWithAndWithoutTag()
    {
        TestPages.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)
                .putExtra("category_tag", "shoes");
        // recorded is static, so entries from earlier activities in this JVM are cleared first.
        PageTracker.recorded.clear();
        // The intent is copied before intent_tag is added, so the second activity is built without
        // the tag.
        Robolectric.buildActivity(NineNieActivity.class, new Intent(intent).putExtra("intent_tag", "home")).setup();
        Robolectric.buildActivity(NineNieActivity.class, intent).setup();

        // The whole list is the failure message, showing what was actually recorded.
        assertTrue(PageTracker.recorded.toString(), PageTracker.recorded.contains("start:NineNieActivity-home"));
        assertTrue(PageTracker.recorded.toString(), PageTracker.recorded.contains("start:NineNieActivity"));
    }
}
