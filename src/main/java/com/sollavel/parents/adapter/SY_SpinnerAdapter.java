/*
 * Adds nothing to FlowerExample_Adapter and only passes the context and type array to it.
 */
package com.sollavel.parents.adapter;

import android.content.Context;

/**
 * 说明:素养类别下拉框适配器（全部、读、写、算、思、创、健），与花朵排行榜表头的下拉框相同
 */

public class SY_SpinnerAdapter extends FlowerExample_Adapter {

    public SY_SpinnerAdapter(Context context, String[] typeArray) {
        super(context, typeArray);
    }
}
