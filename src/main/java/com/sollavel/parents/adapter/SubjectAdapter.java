/*
 * Supplies subject names to a drop-down. Each position becomes a centred black-on-white TextView,
 * 40 dp tall, showing SUB_NAME. getView builds a new view on every call and ignores convertView,
 * so nothing carries over between rows. The list is held by reference and must not be null.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavel.parents.bean.AnswerList_AnswerType_Bean;
import com.sollavel.parents.utils.DisplayUtils;

import java.util.List;

/**
 * 说明:科目下拉框适配器
 */

public class SubjectAdapter extends BaseAdapter {

    private Context context;
    private List<AnswerList_AnswerType_Bean.LISTBean> subjects;

    public SubjectAdapter(Context context, List<AnswerList_AnswerType_Bean.LISTBean> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public AnswerList_AnswerType_Bean.LISTBean getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setText(subjects.get(position).SUB_NAME);
        // The height is converted from dp to pixels through DisplayUtils, so rows keep their size
        // across screen densities.
        textView.setHeight(DisplayUtils.dip2px(context, 40));
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        // setTextSize with a single argument takes sp units.
        textView.setTextSize(15);
        return textView;
    }
}
