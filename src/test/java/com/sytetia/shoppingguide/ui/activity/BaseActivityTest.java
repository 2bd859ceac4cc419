package com.sytetia.shoppingguide.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.xckj.stat.sdk.track.PageTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest
{
    private ApiStubServer server;

    @Before
    public void setUp()
    {
        server = ApiStubServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        PageTracker.recorded.clear();
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    private Intent pageIntent()
    {
        return new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)
                .putExtra("category_tag", "shoes");
    }

    @Test
    public void resumeTracksClassNameWithTag()
    {
        Robolectric.buildActivity(NineNieActivity.class, pageIntent().putExtra("intent_tag", "home")).setup();

        assertTrue(PageTracker.recorded.toString(), PageTracker.recorded.contains("start:NineNieActivity-home"));
    }

    @Test
    public void resumeTracksClassNameWithoutTag()
    {
        Robolectric.buildActivity(NineNieActivity.class, pageIntent()).setup();

        assertTrue(PageTracker.recorded.toString(), PageTracker.recorded.contains("start:NineNieActivity"));
    }
}
