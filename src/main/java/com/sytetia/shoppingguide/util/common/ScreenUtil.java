/*
 * Reads the display metrics of the context's resources to report the screen size in pixels and to
 * convert between dp and px by the density, rounding to the nearest whole number.
 */
package com.sytetia.shoppingguide.util.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversion, from the resources' display metrics.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dp * metrics(context).density + 0.5);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDisplayWidth(Context context) {
        // This returns the same widthPixels value as getScreenWidth.
        return metrics(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
