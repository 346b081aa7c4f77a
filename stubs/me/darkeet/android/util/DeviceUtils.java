/* Stand-in for the me.darkeet.android library (not served): screen values from DisplayMetrics. */
package me.darkeet.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density helpers, all read from the context's DisplayMetrics.
 */
public class DeviceUtils {

    public static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Converts dp to pixels, e.g. 8dp at density 2.0 gives 16.0.
     */
    public static float dp2px(Context context, float dp) {
        return dp * getMetrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }
}
