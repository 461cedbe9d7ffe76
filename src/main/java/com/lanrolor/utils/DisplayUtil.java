/*
 * Converts between dp and pixels and reads the display size from the display metrics of the
 * context's resources, which metrics() fetches on each call; getHeightInDp passes the pixel height
 * through px2dip.
 */
package com.lanrolor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/px conversion and the display size.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    /** Display width in pixels. */
    public static int getWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    /** Display height in pixels. */
    public static int getHeightInPx(Context context) {
        return metrics(context).heightPixels;
    }

    /** Display height in dp. */
    public static int getHeightInDp(Context context) {
        return px2dip(context, metrics(context).heightPixels);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
