/*
 * Converts between dp, sp and pixels using the display density, rounding to the nearest int by
 * adding 0.5 before truncating.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;

/**
 * dp、sp与px换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        // E.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
