/*
 * Lists items, one reused row each, showing ITEM_NAME and a line with its SCORE_COUNT stars and
 * FLOWR_COUNT red flowers. A row is inflated only when no convertView is given, then refilled in
 * full on every getView. The list must not be null, because getCount reads its size.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.YC_Bean;

import java.util.List;

/**
 * 养成项目列表：项目名、星星数、红花数
 */
public class YC_Adapter extends BaseAdapter {
    private Context context;
    private List<YC_Bean.LISTBean> list;

    public YC_Adapter(Context context, List<YC_Bean.LISTBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_yc, null);
        }
        // Example: SCORE_COUNT 3 and FLOWR_COUNT 1 produce the line 星星 3   红花 1.
        YC_Bean.LISTBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(bean.ITEM_NAME);
        ((TextView) convertView.findViewById(R.id.tv_count)).setText("星星 " + bean.SCORE_COUNT + "   红花 " + bean.FLOWR_COUNT);
        return convertView;
    }
}
