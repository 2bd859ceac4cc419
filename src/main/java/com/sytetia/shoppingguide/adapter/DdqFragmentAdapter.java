/*
 * Builds pager pages from a list of RushBuyRoundBean. A fresh IndexDdqListFragment is created
 * whenever the pager asks for a page, and the state pager adapter removes pages that are off
 * screen.
 */
package com.sytetia.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sytetia.shoppingguide.model.RushBuyRoundBean;
import com.sytetia.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.List;

/**
 * One IndexDdqListFragment page per rush-buy round, titled with the round's show value.
 */
public class DdqFragmentAdapter extends FragmentStatePagerAdapter {
    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fragmentManager, List<RushBuyRoundBean> rounds) {
        super(fragmentManager);
        this.rounds = rounds;
    }

    /**
     * The list passed in replaces the old one as is. Because getCount reads its size, a null list
     * throws.
     */
    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment for that round, so it must not rely on state held by
        // earlier instances.
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rounds.get(position).getRound_show();
    }
}
