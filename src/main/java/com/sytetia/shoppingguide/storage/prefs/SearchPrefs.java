package com.sytetia.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The last keyword the search page offered or searched ("" when there is none), and the search
 * history.
 */
public class SearchPrefs {

    private static final String PREFS = "search_prefs";
    private static final String KEY_LAST_KEYWORD = "last_keyword";
    private static final String KEY_HISTORY = "history";

    public static String getLastKeyword(Context context) {
        return prefs(context).getString(KEY_LAST_KEYWORD, "");
    }

    public static void saveLastKeyword(Context context, String keyword) {
        prefs(context).edit().putString(KEY_LAST_KEYWORD, keyword).apply();
    }

    /**
     * The searched words, most recent first.
     */
    public static List<String> getHistory(Context context) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(prefs(context).getString(KEY_HISTORY, "[]"), String[].class)));
    }

    /**
     * Puts the word first in the history, once.
     */
    public static void addHistory(Context context, String word) {
        List<String> history = getHistory(context);
        history.remove(word);
        history.add(0, word);
        prefs(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
