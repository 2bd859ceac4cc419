/*
 * Feeds a ViewPager from two parallel lists, one of child fragments and one of titles, given
 * through setData. The lists are kept as passed, not copied. Each title must sit at the same index
 * as its fragment.
 */
package com.sytetia.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sytetia.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over child fragments and their titles. The page count is the number of fragments.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<BaseChildFragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    /**
     * If titles has fewer entries than fragments, getPageTitle throws IndexOutOfBoundsException
     * for the extra pages.
     */
    public void setData(List<String> titles, List<BaseChildFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
