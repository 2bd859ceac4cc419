/*
 * Drives BaseFragment's visibility hooks through a recording subclass hosted in a Robolectric
 * FragmentActivity. Fragment-manager hide and show, and the pager-style setUserVisibleHint, must
 * each turn into onInvisible, onVisible and lazyLoad calls in a fixed order. Page appends one
 * entry per hook to calls, and each test compares the joined list, so both the order and the count
 * of calls matter.
 */
package com.sytetia.shoppingguide.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest
{

    /** Records the hooks; loads only when shown and prepared, as the pages do. */
    public static class Page extends BaseFragment
    {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // A bare FrameLayout gives the base class a rootView without needing any layout
            // resource.
            rootView = new FrameLayout(inflater.getContext());
        }

        @Override
        protected void lazyLoad()
        {
            // Writing "load" or "load-unprepared" records whether isPrepared was already set when
            // lazyLoad ran; both tests expect plain "load".
            calls.add(isPrepared ? "load" : "load-unprepared");
        }

        @Override
        protected void onVisible()
        {
            super.onVisible();
            // "visible" is added only after super.onVisible returns, so the expected "visible,
            // load" order shows that lazyLoad is not reached from inside BaseFragment.onVisible.
            calls.add("visible");
        }

        @Override
        protected void onInvisible()
        {
            calls.add("invisible");
            super.onInvisible();
        }
    }

    private FragmentActivity host()
    {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void tabShownAndHiddenGetsTheHooks()
    {
        FragmentActivity activity = host();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Clearing after the add drops whatever hooks adding the page fires, so only the hide and
        // show are checked.
        page.calls.clear();

        activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        assertFalse(page.isStatPageStarted);
        activity.getSupportFragmentManager().beginTransaction().show(page).commitNow();

        assertEquals("[invisible, visible, load]", page.calls.toString());
    }

    @Test
    public void pagerHintShowsOncePrepared()
    {
        FragmentActivity activity = host();
        Page page = new Page();
        page.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("[]", page.calls.toString());

        page.setUserVisibleHint(true);
        // The second true adds nothing to the expected list, so a repeated hint must not announce
        // visibility or load again.
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);

        assertEquals("[visible, load, invisible]", page.calls.toString());
    }
}
