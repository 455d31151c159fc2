/*
 * Feeds a RecyclerView with one row per HomeWordListData, showing subject, teacher, time and
 * content, and reports the tapped item to a registered OnItemClickListener. replaceList swaps in a
 * list and addList appends to it, each followed by a full refresh.
 */
package com.sollavel.parents.activity.myhomework.commited;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.myhomework.bean.HomeWordListData;

import java.util.List;

public class CommittedHomeWorkAdapter extends RecyclerView.Adapter<CommittedHomeWorkAdapter.MyHolder> {
    private Context mContext;
    /**
     * Null until replaceList is called. The list passed there is kept as is, not copied, so
     * addList appends into the caller's list.
     */
    private List<HomeWordListData> mList;
    private OnItemClickListener itemListener = null;

    public CommittedHomeWorkAdapter(Context context) {
        this.mContext = context;
    }

    public void replaceList(List<HomeWordListData> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void addList(List<HomeWordListData> list) {
        // Requires an earlier replaceList with a non-null, modifiable list; otherwise addAll
        // fails.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_hw_committed, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        final HomeWordListData homeWordListData = mList.get(i);
        // A new listener is set on every bind and captures this row's item, so a recycled row
        // always reports the item it currently shows. With no listener registered, the tap is
        // ignored.
        myHolder.ll_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(homeWordListData);
                }
            }
        });

        myHolder.tv_project_name.setText(homeWordListData.getSubjectName());
        myHolder.tv_tea_name.setText(homeWordListData.getTeacherName());
        myHolder.tv_time.setText(homeWordListData.getHomeworkTime());
        myHolder.tv_show_explain.setText(homeWordListData.getHomeworkContent());
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before any list is set, so binding is never asked for a position in a
        // null list.
        return mList == null ? 0 : mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name;
        TextView tv_show_red_point;
        TextView tv_tea_name;
        TextView tv_show_explain;
        TextView tv_time;
        ImageView iv_score_type;
        LinearLayout ll_root_view;

        /**
         * Looks up the row's views once per holder, so binding does not repeat findViewById.
         */
        MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_show_red_point = (TextView) itemView.findViewById(R.id.tv_show_red_point);
            tv_tea_name = (TextView) itemView.findViewById(R.id.tv_tea_name);
            tv_show_explain = (TextView) itemView.findViewById(R.id.tv_show_explain);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_score_type = (ImageView) itemView.findViewById(R.id.iv_score_type);
            ll_root_view = (LinearLayout) itemView.findViewById(R.id.ll_root_view);
        }
    }

    /**
     * Can be set before or after rows are bound, since each click reads the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HomeWordListData item);
    }
}
