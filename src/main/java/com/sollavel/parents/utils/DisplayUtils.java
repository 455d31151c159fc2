/*
 * Converts dp to whole pixels, rounding to nearest: 15dp at density 1.5 is 22.5, and adding 0.5
 * then truncating gives 23.
 */
package com.sollavel.parents.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
