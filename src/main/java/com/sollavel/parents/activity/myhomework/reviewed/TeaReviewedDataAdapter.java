/*
 * Turns a list of media entries into thumbnail rows, loading each entry's URL into the row image
 * with Glide. Video rows also show a play icon; image rows hide it. The owner supplies the list at
 * construction and may register a click callback, which receives the row's current adapter
 * position.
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

public class TeaReviewedDataAdapter extends RecyclerView.Adapter<TeaReviewedDataAdapter.MyHolder> {
    private Context mContext;
    /**
     * Held by reference as passed in; a null list counts as empty in getItemCount.
     */
    private List<HWdetailsUrlBean> mList;
    private OnItemClickListener itemListener = null;
    public TeaReviewedDataAdapter(Context mContext, List<HWdetailsUrlBean> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_hw_details_image, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        HWdetailsUrlBean bean = mList.get(position);
        // Only the exact strings "video" and "img" are handled; any other type leaves the recycled
        // row's thumbnail and play-icon visibility as its previous binding set them.
        if (bean.getType().equals("video")) {
            holder.iv_play.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                                    .error(R.mipmap.icon_video_default_surface)
                                    .placeholder(R.mipmap.icon_video_default_surface))
                    .load(bean.getUrl()).into(holder.iv_surface);
        } else if (bean.getType().equals("img")) {
            holder.iv_play.setVisibility(View.GONE);
            Glide.with(mContext).load(bean.getUrl()).into(holder.iv_surface);
        }

        // The listener is attached only if it was set before this row was bound, so rows bound
        // earlier get no click handling until they are rebound.
        if (itemListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays current after items move without a rebind.
                int layoutPosition = holder.getAdapterPosition();
                itemListener.onItemClick(view, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_surface, iv_play;

        MyHolder(View view) {
            super(view);
            iv_surface = view.findViewById(R.id.iv_surface);
            iv_play = view.findViewById(R.id.iv_play);

        }
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemListener = itemClickListener;
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
