package com.sytetia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.ui.activity.base.BaseActivity;
import com.sytetia.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.sytetia.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * Hosts one search screen: AllSearchFragment when the intent has "all_search" true, else
 * DtkSearchFragment. A "keyword" extra is searched once the screen's views exist.
 */
public class SearchActivity extends BaseActivity
{
    private boolean allSearch;
    private String keyword;
    private AllSearchFragment allSearchFragment;
    private DtkSearchFragment dtkSearchFragment;

    @Override
    protected void initVariables()
    {
        allSearch = intent.getBooleanExtra("all_search", false);
        keyword = intent.getStringExtra("keyword");
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_search;
    }

    @Override
    public void initViews()
    {
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        if (allSearch)
        {
            allSearchFragment = AllSearchFragment.newInstance(keyword);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_search_content, allSearchFragment).commit();
        }
        else
        {
            dtkSearchFragment = DtkSearchFragment.newInstance(keyword);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_search_content, dtkSearchFragment).commit();
        }
    }

    @Override
    protected void initEvents()
    {
    }

    /**
     * The fragments take the keyword through setKeyword, which needs their bound views; those exist
     * once onStart has run.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        if (allSearchFragment != null)
        {
            allSearchFragment.setKeyword(keyword);
        }
        else
        {
            dtkSearchFragment.setKeyword(keyword);
        }
    }

    @Override
    public void onClick(View v)
    {
    }

}
