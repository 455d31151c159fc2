/*
 * Turns an array of grade names into a list of centred black-on-white text rows, one row per
 * element, with the position used as the item id.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavel.parents.utils.DisplayUtils;

/**
 * 说明:花朵排行榜表头适配器
 */

public class FlowerExample_Adapter extends BaseAdapter {

    private Context context;
    private String[] gradeName;

    public FlowerExample_Adapter(Context context,String[] gradeName) {
        this.context = context;
        this.gradeName = gradeName;
    }

    @Override
    public int getCount() {
        // The array must be non-null, and its length sets the row count.
        return gradeName.length;
    }

    @Override
    public Object getItem(int position) {
        return gradeName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is created on every call and convertView is never reused.
        TextView textView = new TextView(context);
        textView.setText(gradeName[position]);
        // setHeight takes pixels, so 40dp is converted first. The padding below, by contrast, is 2
        // raw pixels at the top and bottom.
        textView.setHeight(DisplayUtils.dip2px(context,40));
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0,2, 0, 2);
        textView.setTextSize(15);
        return textView;
    }
}
