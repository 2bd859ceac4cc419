package com.sytetia.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * The category id a push asked for; "-1" when there is none.
 */
public class CidStore {

    private static final String PREFS = "cid_store";
    private static final String KEY_CID = "cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void setCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
