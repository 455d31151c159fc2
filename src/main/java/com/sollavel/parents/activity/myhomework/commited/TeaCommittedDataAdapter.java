/*
 * Turns a list of homework media entries into thumbnail rows of adapter_hw_details_image: Glide
 * loads each url into iv_surface, iv_play marks videos, and an optional OnItemClickListener
 * receives the tapped view and its position.
 */
package com.sollavel.parents.activity.myhomework.commited;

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

public class TeaCommittedDataAdapter extends RecyclerView.Adapter<TeaCommittedDataAdapter.MyHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor; getItemCount treats null as an empty list.
     */
    private List<HWdetailsUrlBean> mList;

    private OnItemClickListener itemListener = null;

    public TeaCommittedDataAdapter(Context mContext, List<HWdetailsUrlBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_hw_details_image, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        final HWdetailsUrlBean bean = mList.get(position);
        // For "video" Glide decodes the frame at 1,000,000 microseconds, one second in,
        // centre-cropped, with the default video cover shown while loading or on failure. Types
        // other than "video" and "img" run neither branch, so the holder keeps the picture and
        // play-icon visibility from its previous binding.
        if (bean.getType().equals("video")) {
            holder.iv_play.setVisibility(View.VISIBLE);

            //            glide加载视频第一帧需要这么做
            RequestOptions options = new RequestOptions()
                    .frame(1000000)
                    .centerCrop()
                    .error(R.mipmap.icon_video_default_surface)
                    .placeholder(R.mipmap.icon_video_default_surface);
            Glide.with(mContext)
                    .setDefaultRequestOptions(options)
                    .load(bean.getUrl())
                    .into(holder.iv_surface);

        } else if (bean.getType().equals("img")) {
            holder.iv_play.setVisibility(View.GONE);
            //            加载图片
            Glide.with(mContext).load(bean.getUrl()).into(holder.iv_surface);
        }

        // The listener is checked while binding, so one installed afterwards applies only to rows
        // bound from then on.
        if (itemListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // getAdapterPosition is evaluated when tapped, so the position matches the current
                // data even after moves, but it can be RecyclerView.NO_POSITION (-1) during
                // removal.
                int adapterPosition = holder.getAdapterPosition();
                itemListener.onItemClick(v, adapterPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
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
}
