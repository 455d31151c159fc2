/*
 * RecyclerView adapter that draws one row per HomeWorkBean from the list it was given and opens
 * HomeWorkActivity when any row is tapped; the list is kept by reference, so the caller's later
 * changes show after a notify call.
 */
package com.sollavel.parents.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;

import java.util.ArrayList;

/**
 * 作业列表（原型，假数据），点击进入做题页 HomeWorkActivity
 */
public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<HomeWorkBean> mList;

    public HomeWorkAdapter(Context context, ArrayList<HomeWorkBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_work, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeWorkBean bean = mList.get(position);
        holder.tv_name.setText(bean.name);
        holder.tv_label.setText(bean.label);
        holder.tv_subject.setText(bean.grade + " " + bean.subject + " · " + bean.teacher_name);
        // With problems_count 10, score 100 and submit_count 3 this reads 题量 10  满分 100  已交 3.
        holder.tv_info.setText("题量 " + bean.problems_count + "  满分 " + bean.score + "  已交 " + bean.submit_count);
        holder.tv_time.setText(bean.issue_time);
        // Only the exact string 1 counts as submitted; null or any other value shows 未提交.
        holder.tv_state.setText("1".equals(bean.is_submit) ? "已提交" : "未提交");
        // Every row starts the same activity with no extras, so the tapped bean is not passed on.
        holder.itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, HomeWorkActivity.class)));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never asked to read it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Views are found once when a row is inflated and reused on every rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_label, tv_subject, tv_info, tv_time, tv_state;

        ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_label = view.findViewById(R.id.tv_label);
            tv_subject = view.findViewById(R.id.tv_subject);
            tv_info = view.findViewById(R.id.tv_info);
            tv_time = view.findViewById(R.id.tv_time);
            tv_state = view.findViewById(R.id.tv_state);
        }
    }
}
