/*
 * Feeds a RecyclerView with one centered TextView per CalenderBean, showing its day. A cell is
 * drawn in the highlight color only when its day, month and year strings all equal the ones given
 * to the constructor, and tapping a cell hands its bean to the registered listener.
 */
package com.sollavel.parents.activity.smartclass;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.bean.CalenderBean;

import java.util.List;

/**
 * 日历弹窗的日期格子（每格一天，选中的日期高亮）
 */
public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.ViewHolder> {

    private Context mContext;
    private List<CalenderBean> mList;
    /**
     * The selected date as strings, set only in the constructor, so the highlight stays on the
     * same date for the adapter's whole life.
     */
    private String day, month, year;
    private OnItemClickListener listener;

    public CalenderAdapter(Context mContext, List<CalenderBean> mList, String day, String month, String year) {
        this.mContext = mContext;
        this.mList = mList;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is built in code rather than inflated, and the ViewHolder depends on the item
        // view being exactly this TextView.
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CalenderBean bean = mList.get(position);
        holder.tv_day.setText(bean.getDay());
        // Plain string equality, with a null bean field meaning not selected; e.g. a bean day of
        // "5" does not match a stored "05", so both sides must use the same format.
        boolean selected = bean.getDay() != null && bean.getDay().equals(day)
                && bean.getMonth() != null && bean.getMonth().equals(month)
                && bean.getYear() != null && bean.getYear().equals(year);
        holder.tv_day.setTextColor(selected ? Color.parseColor("#3f9dfd") : Color.parseColor("#333333"));
        // A fresh listener is set on every bind, so a tap always reports the bean now at this
        // position; with no listener registered a tap does nothing.
        holder.tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_day;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_day = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onClick(CalenderBean data);
    }
}
