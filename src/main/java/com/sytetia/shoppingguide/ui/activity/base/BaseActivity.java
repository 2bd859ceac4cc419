/*
 * Base for screens whose onCreate runs a fixed setup order that subclasses fill in through the
 * abstract init methods. It registers the activity with ActivityCollector and unregisters it in
 * onDestroy. onResume and onPause report the page's start and end to PageTracker, naming the page
 * after the subclass and its "intent_tag" extra.
 */
package com.sytetia.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.sytetia.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.track.PageTracker;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener
{
    protected rx.subscriptions.CompositeSubscription helper;
    protected Intent intent;
    protected String pageTag = null;

    protected abstract void initVariables();

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initViews();

    protected abstract void initEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // A new CompositeSubscription is made on each creation, before initVariables, so
        // subclasses can add to it from any init step.
        helper = new rx.subscriptions.CompositeSubscription();
        initVariables();
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it.
        // initViews then runs with those fields filled, and initData runs after it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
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
        String pageTag = null;

        if (intent.getStringExtra("intent_tag") == null || intent.getStringExtra("intent_tag").equals("null"))
        {
            pageTag = "";
        }
        else
        {
            pageTag = "-" + intent.getStringExtra("intent_tag");
        }

        LogUtil.print("className-->end" + getClass().getSimpleName());

        PageTracker.onActivityEnd();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        String pageTag = null;

        LogUtil.print("className-->start" + getClass().getSimpleName() + this.pageTag);

        // A null extra, or the literal text "null", adds no suffix. Otherwise the name gets "-"
        // plus the extra, so a subclass named XActivity opened with intent_tag "sale" is tracked
        // as "XActivity-sale".
        if (intent.getStringExtra("intent_tag") == null || intent.getStringExtra("intent_tag").equals("null"))
        {
            pageTag = "";
        }
        else
        {
            pageTag = "-" + intent.getStringExtra("intent_tag");
        }

        PageTracker.onActivityStart(getClass().getSimpleName() + pageTag);
    }

}
