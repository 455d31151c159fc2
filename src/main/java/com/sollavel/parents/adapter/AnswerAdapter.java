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
 * 说明:答题状态下拉框适配器 全部答案（4）未作答（0）正确答案（1）错误答案（2）
 */

public class AnswerAdapter extends BaseAdapter {

    private Context context;
    private String[] answerType;

    public AnswerAdapter(Context context, String[] answerType) {
        this.context = context;
        this.answerType = answerType;
    }

    @Override
    public int getCount() {
        return answerType.length;
    }

    @Override
    public String getItem(int position) {
        return answerType[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        switch (answerType[position]) {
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
        textView.setHeight(DisplayUtils.dip2px(context, 40));
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        return textView;
    }
}
