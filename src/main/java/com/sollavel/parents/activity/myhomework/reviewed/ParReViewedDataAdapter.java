/*
 * Shows one grid cell per HWdetailsUrlBean: Glide loads the URL into iv_surface, and iv_play is
 * shown only for video entries. The hosting screen passes in the list and registers an
 * OnItemClickListener, which gets the clicked view and its current adapter position.
 * ReviewedActivityDetails uses that callback to open a video player or an image preview.
 */
package com.sollavel.parents.activity.myhomework.reviewed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.HWdetailsUrlBean;
import com.sollavel.parents.R;

import java.util.List;

/**
 * 已 批 阅 家长 上传数
 */
public class ParReViewedDataAdapter extends RecyclerView.Adapter<ParReViewedDataAdapter.MyHolder> {
    /**
     * The caller's list is stored as given, not copied; getItemCount treats null as empty.
     */
    private List<HWdetailsUrlBean> mList;
    private Context mContext;
    /**
     * Read during onBindViewHolder, so only rows bound after setOnItemClickListener is called get
     * a click handler.
     */
    private OnItemClickListener itemListener = null;//声明自定义的接口
    public ParReViewedDataAdapter(Context mContext, List<HWdetailsUrlBean> data) {
        this.mContext = mContext;
        this.mList = data;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_hw_details_image, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
         final HWdetailsUrlBean bean = mList.get(position);
         // Types are compared as exact strings. A bean whose type is neither "video" nor "img"
         // gets no image load and no change to iv_play.
         if (bean.getType().equals("video")){
             holder.iv_play.setVisibility(View.VISIBLE);
             // Glide's frame option is in microseconds, so 1000000 takes the still at one second
             // into the video as the thumbnail. The default surface icon covers both loading and
             // failure.
             Glide.with(mContext)
                     .setDefaultRequestOptions(
                             new RequestOptions()
                                     .frame(1000000)
                                     .centerCrop()
                                     .error(R.mipmap.icon_video_default_surface)
                                     .placeholder(R.mipmap.icon_video_default_surface))
                     .load(bean.getUrl())
                     .into(holder.iv_surface);
        }else if (bean.getType().equals("img")){
             holder.iv_play.setVisibility(View.GONE);
             Glide.with(mContext)
                     .load(bean.getUrl())
                     .into(holder.iv_surface);
         }
        if (itemListener!=null){
            holder.itemView.setOnClickListener(v -> {
                // The position is looked up at click time rather than captured at bind time, so it
                // still matches the row after items shift.
                int i = holder.getAdapterPosition();
                itemListener.onItemClick(v,i);
            });
        }

    }
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_surface;
        ImageView iv_play;
        MyHolder(View itemView) {
            super(itemView);
            iv_surface = itemView.findViewById(R.id.iv_surface);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    public void setOnItemClickListener(OnItemClickListener  itemListener){
        this.itemListener = itemListener; }
    public interface OnItemClickListener{
        //声明接口的方法
        void onItemClick(View view, int position);
    }
}
