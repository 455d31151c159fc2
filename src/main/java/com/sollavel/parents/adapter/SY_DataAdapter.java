/*
 * Feeds a sticky-header list with score records. getView fills one reused row per record, and
 * getHeaderView builds the pinned date header for each group; records with the same TAG from
 * getHeaderId share one header. The list is held by reference and can be swapped through setList.
 * getCount treats a null list as empty, so nothing reads it until one is set.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.SY_Bean;
import com.sollavel.parents.utils.DisplayUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 素养列表：按检查日期（TAG）分组的吸顶列表
 */
public class SY_DataAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context mContext;
    private List<SY_Bean.LISTBean> list;

    public SY_DataAdapter(Context mContext, List<SY_Bean.LISTBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Only replaces the reference; rows change after the caller runs notifyDataSetChanged.
     */
    public void setList(List<SY_Bean.LISTBean> list) {
        this.list = list;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        // A fresh TextView is built on every call and the passed-in view is ignored, so all header
        // styling lives here.
        TextView textView = new TextView(mContext);
        textView.setText(list.get(i).JC_DATE);
        textView.setTextColor(Color.BLACK);
        // Padding is converted from dp: 16 left, 3 top, 10 right and 3 bottom.
        textView.setPadding(DisplayUtils.dip2px(mContext, 16), DisplayUtils.dip2px(mContext, 3),
                DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 3));
        textView.setTextSize(15);
        textView.setBackgroundColor(Color.parseColor("#96A4FC"));
        return textView;
    }

    @Override
    public long getHeaderId(int i) {
        // Records with equal TAG share one header, so records meant to sit under the same JC_DATE
        // need the same TAG.
        return list.get(i).TAG;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reused rows keep their old text, so every field below is set again on each call.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_sy, null);
        }
        // NUMBER is zero-padded to two digits: 7 shows as 07 and 12 stays 12.
        SY_Bean.LISTBean score = list.get(i);
        ((TextView) view.findViewById(R.id.tv_number)).setText(score.NUMBER < 10 ? "0" + score.NUMBER : "" + score.NUMBER);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        // A STAR_TYPE of "1" gives a red 惩; any other value, including null, gives a black 奖.
        if ("1".equals(score.STAR_TYPE)) {
            tvType.setTextColor(Color.RED);
            tvType.setText("惩");
        } else {
            tvType.setTextColor(Color.BLACK);
            tvType.setText("奖");
        }
        ((TextView) view.findViewById(R.id.tv_description)).setText(score.ITEM_TWO_NAME + " " + score.ITEM_THREE_NAME);
        ((TextView) view.findViewById(R.id.tv_count)).setText(score.STAR_NAME + " ×" + score.SCORE_COUNT);
        ((TextView) view.findViewById(R.id.tv_teacher)).setText(score.TEA_NAME);
        ((TextView) view.findViewById(R.id.tv_time)).setText(score.SCORE_TIME);
        return view;
    }
}
