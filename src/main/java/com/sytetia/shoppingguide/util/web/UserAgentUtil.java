package com.sytetia.shoppingguide.util.web;

public class UserAgentUtil {

    private static final String APP_TOKEN = "ShoppingGuide/1.0";

    /**
     * The WebView's user agent with the app's token after it.
     */
    public static String buildUserAgent(String base) {
        if (base == null || base.isEmpty()) {
            return APP_TOKEN;
        }
        return base + " " + APP_TOKEN;
    }
}
