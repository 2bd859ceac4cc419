package com.sytetia.shoppingguide.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.cache.prefs.CidStore;
import com.sytetia.shoppingguide.model.ConfigBean;
import com.sytetia.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.sytetia.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.sytetia.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.sytetia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import rx.functions.Action1;

/**
 * The launcher: six bottom tabs whose pages are added once, on first use, and then shown or hidden.
 */
public class IndexActivity extends BaseIndexActivity
{
    private static final int COLOR_TAB_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_TAB_SELECTED = Color.parseColor("#F23C3C");

    /**
     * Set when the launch came from a push with a "cid" extra. IndexTodayNewsFragment reads it and
     * clears it once it has opened that category.
     */
    public static boolean isFromPush = false;

    private TextView[] tabViews;
    private Fragment[] tabFragments = new Fragment[6];
    private int currentTab = -1;
    /**
     * The every-rush banner of home/config; null until the answer has come.
     */
    private String everyRushBanner;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_index;
    }

    @Override
    public void initViews()
    {
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.tv_tab_today),
                (TextView) findViewById(R.id.tv_tab_every_rush),
                (TextView) findViewById(R.id.tv_tab_rush_buy),
                (TextView) findViewById(R.id.tv_tab_nine_nine),
                (TextView) findViewById(R.id.tv_tab_editor_say),
                (TextView) findViewById(R.id.tv_tab_personal)};
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // Stored before the Today tab exists, since that tab reads both when its categories load.
        String cid = intent.getStringExtra("cid");
        if (!TextUtils.isEmpty(cid))
        {
            CidStore.setCid(this, cid);
            isFromPush = true;
        }
        switchTab(0);
    }

    @Override
    public void initListeners()
    {
        for (TextView tabView : tabViews)
        {
            tabView.setOnClickListener(this);
        }
    }

    /**
     * Asks home/config once for the every-rush banner, which the tab gets when it is created.
     */
    @Override
    protected void initEvents()
    {
        TodayNewsPresenter.loadConfig(this, new Action1<ConfigBean>()
        {
            @Override
            public void call(ConfigBean config)
            {
                everyRushBanner = config.getEvery_rush_banner();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        for (int i = 0; i < tabViews.length; i++)
        {
            if (tabViews[i] == v)
            {
                switchTab(i);
                return;
            }
        }
    }

    private Fragment createTab(int index)
    {
        switch (index)
        {
            case 0:
                return IndexTodayNewsFragment.newInstance("today");
            case 1:
                return EveryRushFragment.newInstance("every_rush", everyRushBanner);
            case 2:
                return IndexDdqFragment.newInstance("rush_buy");
            case 3:
                return new IndexNineNineFragment();
            case 4:
                return IndexEditorSayFragment.newInstance("editor_say");
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    private void switchTab(int index)
    {
        if (index == currentTab)
        {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0)
        {
            transaction.hide(tabFragments[currentTab]);
            tabViews[currentTab].setTextColor(COLOR_TAB_NORMAL);
        }
        if (tabFragments[index] == null)
        {
            tabFragments[index] = createTab(index);
            transaction.add(R.id.frame_index_content, tabFragments[index]);
        }
        else
        {
            transaction.show(tabFragments[index]);
        }
        transaction.commit();
        tabViews[index].setTextColor(COLOR_TAB_SELECTED);
        currentTab = index;
    }

    /**
     * The shown tab answers the back key first through its static key method; a tab without one,
     * one that does not take it, and every other key are left to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        switch (keyCode == KeyEvent.KEYCODE_BACK ? currentTab : -1)
        {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqFragment.shouldHandleKey(keyCode, event);
                break;
            case 4:
                handled = IndexEditorSayFragment.dispatchKeyEvent(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.handleBackKey(keyCode, event);
                break;
        }
        if (handled)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
