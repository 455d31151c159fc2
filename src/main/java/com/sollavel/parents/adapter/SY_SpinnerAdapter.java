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
 * 说明:素养类别下拉框适配器（全部、读、写、算、思、创、健）
 */

public class SY_SpinnerAdapter extends BaseAdapter {

    private Context context;
    private String[] typeArray;

    public SY_SpinnerAdapter(Context context, String[] typeArray) {
        this.context = context;
        this.typeArray = typeArray;
    }

    @Override
    public int getCount() {
        return typeArray.length;
    }

    @Override
    public Object getItem(int position) {
        return typeArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setText(typeArray[position]);
        textView.setHeight(DisplayUtils.dip2px(context, 40));
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        return textView;
    }
}
