/*
 * Feeds rows of HomeWordListData into a RecyclerView, showing subject, teacher, time and content
 * for each entry. replaceList swaps in a new page and addList appends one, and both redraw the
 * whole list. A tap on a row's root layout passes that row's data object to the registered
 * listener.
 */
package com.sollavel.parents.activity.myhomework.incomplete;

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
 * 未交作业界面
 */
public class IncompleteHomeWorkAdapter extends RecyclerView.Adapter<IncompleteHomeWorkAdapter.MyHolder> {
  private Context mContext;

  private List<HomeWordListData> mList;
  private OnItemClickListener itemListener = null;

  /**
   * The list starts unset. The adapter shows nothing until replaceList supplies one.
   */
  public IncompleteHomeWorkAdapter(Context context) {
    this.mContext = context;
  }

  /**
   * Stores the caller's list reference itself, so later changes to that list show up on the next
   * redraw.
   */
  public void replaceList(List<HomeWordListData> list) {
    mList = list;
    notifyDataSetChanged();
  }

  /**
   * Appends into the list last given to replaceList, which also grows the caller's list.
   * replaceList must have run first.
   */
  public void addList(List<HomeWordListData> list) {
    mList.addAll(list);
    notifyDataSetChanged();
  }


  @NonNull
  @Override
  public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_hw_incomplete, parent, false);
    MyHolder myHolder = new MyHolder(view);
    return myHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
    final HomeWordListData homeWordListData = mList.get(position);
    // The listener is checked when the click happens, so it may be set before or after rows are
    // bound.
    holder.ll_root_view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemListener != null) {
          // The data object captured at bind time is passed on. A recycled holder gets a new
          // handler on each bind, so it never reports a stale row.
          itemListener.onItemClick(homeWordListData);
        }
      }
    });
    holder.tv_project_name.setText(homeWordListData.getSubjectName());
    holder.tv_tea_name.setText(homeWordListData.getTeacherName());
    holder.tv_time.setText(homeWordListData.getHomeworkTime());
    holder.tv_show_explain.setText(homeWordListData.getHomeworkContent());

  }

  @Override
  public int getItemCount() {
    return mList == null ? 0 : mList.size();
  }


  class MyHolder extends RecyclerView.ViewHolder {
    TextView tv_project_name, tv_show_red_point, tv_tea_name, tv_show_explain, tv_time;
    ImageView iv_score_type;
    LinearLayout ll_root_view;

    MyHolder(View view) {
      super(view);
      tv_project_name = view.findViewById(R.id.tv_project_name);
      tv_show_red_point = view.findViewById(R.id.tv_show_red_point);
      tv_tea_name = view.findViewById(R.id.tv_tea_name);
      tv_show_explain = view.findViewById(R.id.tv_show_explain);
      tv_time = view.findViewById(R.id.tv_time);
      iv_score_type = view.findViewById(R.id.iv_score_type);
      ll_root_view = view.findViewById(R.id.ll_root_view);

    }
  }


  public void setOnItemClickListener(OnItemClickListener mlistenr) {
    this.itemListener = mlistenr;
  }

  public interface OnItemClickListener {
    void onItemClick(HomeWordListData homeWordListData);
  }


}
