package com.sytetia.shoppingguide.storage.prefs;

import android.content.Context;

/**
 * The last clipboard keyword the search page offered; "" when there is none.
 */
public class SearchPrefs {

    private static final String PREFS = "search_prefs";
    private static final String KEY_LAST_KEYWORD = "last_keyword";

    public static String getLastKeyword(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LAST_KEYWORD, "");
    }

    public static void saveLastKeyword(Context context, String keyword) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LAST_KEYWORD, keyword).apply();
    }
}
