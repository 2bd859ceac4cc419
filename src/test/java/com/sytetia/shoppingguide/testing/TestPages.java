package com.sytetia.shoppingguide.testing;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetia.shoppingguide.stub.ApiStubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the page tests: one API stand-in for the whole test JVM, and waiting on the main looper
 * until an asynchronous answer has reached the page.
 */
public final class TestPages
{
    private static ApiStubServer server;

    private TestPages()
    {
    }

    /** Starts the stand-in once, points the app at it and clears earlier test controls. */
    public static ApiStubServer server()
    {
        if (server == null)
        {
            server = ApiStubServer.start();
        }
        server.clearFailures();
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /** Idles the main looper until the condition holds; fails after five seconds. */
    public static void waitUntil(Callable<Boolean> condition)
    {
        long end = System.currentTimeMillis() + 5000;
        try
        {
            while (System.currentTimeMillis() < end)
            {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call())
                {
                    return;
                }
                Thread.sleep(20);
            }
        }
        catch (Exception e)
        {
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    /** Idles the main looper for a while, for answers that are expected to change nothing. */
    public static void settle()
    {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view)
    {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView)
        {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
