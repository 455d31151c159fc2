/*
 * Backs a ListView of quizzes built from MlowBean.LISTBean rows, showing each row's EXAM_NAME,
 * TEA_NAME and EXAM_TIME. getView inflates mlow_item only when no recycled view is offered, and it
 * keeps the three TextViews in a ViewHolder stored as the view's tag.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.MlowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程微测列表：测验名、老师、时间
 */
public class Mlow_Adapter extends BaseAdapter {

    private List<MlowBean.LISTBean> list = new ArrayList<>();
    private LayoutInflater inflater;

    public Mlow_Adapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference without notifying, so the caller must call notifyDataSetChanged
     * afterwards; a null list shows nothing.
     */
    public void setList(List<MlowBean.LISTBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the row when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mlow_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_exam_name);
            holder.teacher = (TextView) convertView.findViewById(R.id.tv_tea_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_exam_time);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder in the tag, so findViewById runs only
            // once per created row.
            holder = (ViewHolder) convertView.getTag();
        }
        MlowBean.LISTBean bean = list.get(position);
        holder.name.setText(bean.EXAM_NAME);
        holder.teacher.setText(bean.TEA_NAME);
        holder.time.setText(bean.EXAM_TIME);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView teacher;
        TextView time;
    }
}
