/*
 * Reads the screen width and converts dp to px from the given context's current DisplayMetrics, so
 * both follow that context's configuration.
 */
package com.common.nicedialog;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers for the dialog window.
 */
public class Utils {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5 + 0.5 = 28.0, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
