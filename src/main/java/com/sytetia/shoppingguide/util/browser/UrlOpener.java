/*
 * Builds an ACTION_VIEW intent for the URL with the given code as the extra "code" and starts it.
 * A context that is not an Activity also gets FLAG_ACTIVITY_NEW_TASK, which Android needs to start
 * an activity from outside one.
 */
package com.sytetia.shoppingguide.util.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in whatever handles it (a browser).
 */
public class UrlOpener {

    public static void open(Context context, String url, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("code", code);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
