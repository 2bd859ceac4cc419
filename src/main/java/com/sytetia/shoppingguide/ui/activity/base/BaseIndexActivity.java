/*
 * Follows the same setup order as BaseActivity, but without initVariables and with an extra
 * initListeners step after initData, followed by registration with ActivityCollector and then
 * initEvents. onResume and onPause only call the superclass, so no PageTracker events are sent
 * from this base.
 */
package com.sytetia.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener
{
    protected rx.subscriptions.CompositeSubscription helper;
    protected Intent intent;

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    protected abstract void initEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        helper = new rx.subscriptions.CompositeSubscription();
        // The content view is set before binding so ButterKnife can find the fields' views. intent
        // and helper already exist when the init steps run.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
        initListeners();
        ActivityCollector.add(this);
        initEvents();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ActivityCollector.remove(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

}
