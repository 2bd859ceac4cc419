package com.sytetia.shoppingguide.util.html;

public class HtmlUtil {

    /**
     * Wraps an html fragment into a whole document that fits the screen width.
     */
    public static String toHtml(String fragment) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + (fragment == null ? "" : fragment) + "</body></html>";
    }
}
