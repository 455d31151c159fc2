package com.wx.wheelview.adapter;

import android.content.Context;

/**
 * Stand-in for com.wx.wheelview's ArrayWheelAdapter (the library is not served): shows each item of the
 * wheel's data as its text.
 */
public class ArrayWheelAdapter {

    public ArrayWheelAdapter(Context context) {
    }

    public String getText(Object item) {
        return String.valueOf(item);
    }
}
