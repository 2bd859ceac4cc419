/*
 * Every public method ends in debug(tag, message), which writes through Log.d. The one-argument
 * forms use the fixed TAG, and the others pass their own tag through unchanged.
 */
package com.sytetia.shoppingguide.util.log;

import android.util.Log;

/**
 * Debug logging through android.util.Log. The methods differ only in name and in the tag.
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void print(String message) {
        debug(TAG, message);
    }

    public static void printWithTag(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String message) {
        debug(TAG, message);
    }

    public static void logMessage(String message) {
        debug(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        debug(tag, message);
    }
}
