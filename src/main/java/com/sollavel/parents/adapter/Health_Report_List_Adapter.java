/*
 * Lists health reports as rows showing the student name and examination time. Tapping a row starts
 * Health_Report with that report's PHYSICALID and AGE as extras.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.Health_Report;
import com.sollavel.parents.bean.Report_List_Bean;

import java.util.List;

/**
 * 说明:体检报告列表适配器
 */

public class Health_Report_List_Adapter extends RecyclerView.Adapter<Health_Report_List_Adapter.ReportListViewHolder> {
    private Context context;
    private List<Report_List_Bean.ListBean> list;

    /**
     * The arguments come in the order list, then context, which is the reverse of the other
     * adapters here.
     */
    public Health_Report_List_Adapter(List<Report_List_Bean.ListBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    class ReportListViewHolder extends RecyclerView.ViewHolder {
        public TextView stuName, date;
        public View view;

        public ReportListViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            stuName = (TextView) itemView.findViewById(R.id.tv_Stu_Name);
            date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    @NonNull
    @Override
    public ReportListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The item is inflated without a parent, so the RecyclerView does not apply layout params
        // to its root.
        return new ReportListViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_health_report_list, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportListViewHolder reportListViewHolder, final int position) {
        final Report_List_Bean.ListBean bean = list.get(position);
        reportListViewHolder.stuName.setText(bean.SI_NAME);
        reportListViewHolder.date.setText(bean.PHYSICALTIME);
        reportListViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap the list is read again at the position captured when the row was bound,
                // not through the bean captured above.
                Report_List_Bean.ListBean beanX = list.get(position);
                context.startActivity(new Intent(context, Health_Report.class)
                        .putExtra("PHYSICALID", beanX.PHYSICALID)
                        .putExtra("AGE", beanX.AGE));
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must be non-null.
        return list.size();
    }
}
