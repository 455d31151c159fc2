/*
 * Labels answer-state entries in a dropdown: each item is a code string from the array given to
 * the constructor, and getView turns that code into a Chinese label on the TextView the parent
 * adapter produced.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 说明:答题状态下拉框适配器 全部答案（4）未作答（0）正确答案（1）错误答案（2）
 */

public class AnswerAdapter extends FlowerExample_Adapter {

    public AnswerAdapter(Context context, String[] answerType) {
        super(context, answerType);
    }

    @Override
    public String getItem(int position) {
        return (String) super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // Codes "0", "1" and "2" get their own labels; every other code, "4" included, shows the
        // all-answers label.
        switch (getItem(position)) {
            case "0":
                textView.setText("未作答题");
                break;
            case "1":
                textView.setText("正确答题");
                break;
            case "2":
                textView.setText("错误答题");
                break;
            default:
                textView.setText("全部答题");
                break;
        }
        return textView;
    }
}
