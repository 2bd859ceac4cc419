package com.sytetia.shoppingguide.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.ui.activity.base.ActivityCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityCollectorTest
{
    private ApiStubServer server;

    @Before
    public void setUp()
    {
        server = ApiStubServer.start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    @Test
    public void finishAllClosesPagesButKeepsIndex()
    {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)
                .putExtra("category_tag", "shoes");
        NineNieActivity page = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();

        ActivityCollector.finishAll();

        assertTrue(page.isFinishing());
        assertFalse(index.isFinishing());
    }
}
