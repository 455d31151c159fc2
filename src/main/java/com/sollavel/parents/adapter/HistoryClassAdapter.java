/*
 * Shows watch-history video entries in a ListView, each row joining lesson period and name above
 * the video time. Callers add entries with addList or swap the whole list with replaceList, and
 * both methods refresh the view.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.HistoryBean;

import java.util.List;

/**
 * 说明：历史记录视频适配器
 */

public class HistoryClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<HistoryBean> historyList;
    private LayoutInflater inflater;

    public HistoryClassAdapter(Context context, List<HistoryBean> list) {
        this.mContext = context;
        this.historyList = list;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The list given to the constructor is appended to in place, so the caller's own list grows
     * too. historyList must be non-null and allow addAll.
     */
    public void addList(List<HistoryBean> list) {
        historyList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only the reference is swapped. A null list is tolerated by getCount, which then reports 0
     * rows.
     */
    public void replaceList(List<HistoryBean> list) {
        historyList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return historyList != null ? historyList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated once and its two TextViews are cached in the tag. Recycled rows
            // reuse them without another lookup.
            convertView = inflater.inflate(R.layout.adapter_history_data, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Period and name are concatenated with no separator, e.g. "P1" + "Math" shows "P1Math".
        holder.name.setText(historyList.get(position).getLession_period() + historyList.get(position).getName());
        holder.time.setText(historyList.get(position).getVideo_time());
        return convertView;
    }

    public class ViewHolder {
        TextView name, time;
    }

}
