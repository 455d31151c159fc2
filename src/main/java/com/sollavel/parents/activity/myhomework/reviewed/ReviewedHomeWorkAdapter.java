/*
 * Lists reviewed homework entries, one row each, showing subject, teacher, time, content, an
 * unread dot and a grade icon. The list is supplied after construction through replaceList and
 * extended by addList, and each call redraws every row. Tapping a row hands that row's
 * HomeWordListData to the registered OnItemClickListener.
 */
package com.sollavel.parents.activity.myhomework.reviewed;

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

/**
 * 已批阅集合
 */
public class ReviewedHomeWorkAdapter extends RecyclerView.Adapter<ReviewedHomeWorkAdapter.MyHolder> {
    /**
     * Null until replaceList is called. The adapter keeps the caller's list itself, so addList
     * also adds to that same list.
     */
    private List<HomeWordListData> mList;
    private Context mContext;
    private OnItemClickListener itemListener = null;//声明自定义的接口
    public ReviewedHomeWorkAdapter( Context mContext) {
        this.mContext = mContext;

    }
    /**
     * Swaps in a new list and redraws all rows; passing null makes the adapter empty.
     */
    public void replaceList(List<HomeWordListData> listData) {
        mList = listData;
        notifyDataSetChanged();
    }
    /**
     * replaceList must have set a list first, and that list must accept addAll. For example, after
     * replaceList with 10 items, adding 5 makes getItemCount return 15.
     */
    public void addList(List<HomeWordListData> listData) {
        mList.addAll(listData);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_hw_reviewed, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
         final     HomeWordListData homeWordListData = mList.get(position);
         // The bean is captured when the row is bound, but the listener is checked at click time.
         // A listener set after binding therefore still receives taps.
         holder.ll_root_view.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (itemListener!=null){
                     itemListener.onItemClick(homeWordListData);
                 }
             }
         });
        holder.tv_project_name.setText(homeWordListData.getSubjectName());
        holder.tv_tea_name.setText(homeWordListData.getTeacherName());
        holder.tv_time.setText(homeWordListData.getHomeworkTime());
        holder.tv_show_explain.setText(homeWordListData.getHomeworkContent());

        // INVISIBLE rather than GONE keeps the dot's space, so rows do not shift between read and
        // unread entries.
        if (homeWordListData.isRedFlag()){
            holder.tv_show_red_point.setVisibility(View.VISIBLE);
        }else {
            holder.tv_show_red_point.setVisibility(View.INVISIBLE);
        }

        // Only grades A to D set an icon; any other value leaves the background as the previous
        // bind or the layout left it.
        if ("A".equals(homeWordListData.getStarLevel())){
            //优秀
            holder.iv_score_type.setBackgroundResource(R.mipmap.icon_hw_excellent);
        }else if ("B".equals(homeWordListData.getStarLevel())){
            //良好
            holder.iv_score_type.setBackgroundResource(R.mipmap.icon_hw_good);
        }else if ("C".equals(homeWordListData.getStarLevel())){
            //及格
            holder.iv_score_type.setBackgroundResource(R.mipmap.icon_hw_pass);
        }else if ("D".equals(homeWordListData.getStarLevel())){
            //不及格
            holder.iv_score_type.setBackgroundResource(R.mipmap.icon_hw_fail);
        }

    }
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name,tv_show_red_point,tv_tea_name,tv_show_explain,tv_time;
        ImageView iv_score_type;
        LinearLayout ll_root_view;
        MyHolder(View itemView) {
            super(itemView);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_show_red_point = itemView.findViewById(R.id.tv_show_red_point);
            tv_tea_name = itemView.findViewById(R.id.tv_tea_name);
            tv_show_explain = itemView.findViewById(R.id.tv_show_explain);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_score_type = itemView.findViewById(R.id.iv_score_type);
            ll_root_view = itemView.findViewById(R.id.ll_root_view);
        }
    }
    public void setOnItemClickListener(OnItemClickListener  itemListener){
        this.itemListener = itemListener; }
    /**
     * Receives the row's data object rather than a position.
     */
    public interface OnItemClickListener{
        //声明接口的方法
        void onItemClick(HomeWordListData  bean);
    }
}
