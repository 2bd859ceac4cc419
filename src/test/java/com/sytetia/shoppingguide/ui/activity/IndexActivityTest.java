package com.sytetia.shoppingguide.ui.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.testing.TestPages;
import com.sytetia.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest
{

    @Test
    public void eachBottomTabShowsItsPage()
    {
        TestPages.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        int[] tabs = {R.id.tv_tab_today, R.id.tv_tab_every_rush, R.id.tv_tab_rush_buy, R.id.tv_tab_nine_nine,
                R.id.tv_tab_editor_say, R.id.tv_tab_personal};
        Class<?>[] pages = {IndexTodayNewsFragment.class, EveryRushFragment.class, IndexDdqFragment.class,
                IndexNineNineFragment.class, IndexEditorSayFragment.class, IndexPersonalFragment.class};
        for (int i = 0; i < tabs.length; i++)
        {
            activity.findViewById(tabs[i]).performClick();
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
            assertEquals(1, shown);
            // Only the back key is the tab's: the others go to the default handling.
            assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        }
    }
}
