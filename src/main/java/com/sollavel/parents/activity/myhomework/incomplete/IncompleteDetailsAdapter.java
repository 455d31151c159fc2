/*
 * Adapts a list of HWdetailsUrlBean items into image tiles. A "video" item shows a play icon over
 * a frame taken from the video. An "img" item shows the image itself. A tap reports the view and
 * its current adapter position to a listener that is set on the adapter.
 */
package com.sollavel.parents.activity.myhomework.incomplete;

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

public class IncompleteDetailsAdapter extends RecyclerView.Adapter<IncompleteDetailsAdapter.MyHolder> {
  private Context mContext;

  private List<HWdetailsUrlBean> mList;
  private OnItemClickListener itemListener = null;

  /**
   * The list is used as given and read by index on each bind. A null list shows zero items.
   */
  public IncompleteDetailsAdapter(Context context, List<HWdetailsUrlBean> mList) {
    this.mContext = context;
    this.mList = mList;
  }


  @NonNull
  @Override
  public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_hw_details_image, parent, false);
    MyHolder myHolder = new MyHolder(view);
    return myHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
    final HWdetailsUrlBean bean = mList.get(position);

    // Only the types "video" and "img" are handled. Any other type leaves the recycled holder
    // showing whatever it was last bound to.
    if (bean.getType().equals("video")) {
      holder.iv_play.setVisibility(View.VISIBLE);
      // frame() takes microseconds, so 1000000L grabs the frame one second into the video. The
      // default-surface icon covers both loading and failure.
      Glide.with(mContext).
              setDefaultRequestOptions(new RequestOptions().frame(1000000L).centerCrop().
                      error(R.mipmap.icon_video_default_surface).
                      placeholder(R.mipmap.icon_video_default_surface)).
              load(bean.getUrl()).into(holder.iv_surface);
    } else if (bean.getType().equals("img")) {
      holder.iv_play.setVisibility(View.GONE);
      Glide.with(mContext).load(bean.getUrl()).into(holder.iv_surface);

    }

    // The click handler is attached only when a listener exists at bind time.
    // setOnItemClickListener must therefore be called before the rows bind, or they stay
    // unclickable.
    if (itemListener != null) {
      holder.itemView.setOnClickListener(view -> {
        // The position is read when the click happens rather than from the bind argument, because
        // the item may have moved since. It can be RecyclerView.NO_POSITION (-1) while a layout is
        // pending.
        int position1 = holder.getAdapterPosition();
        itemListener.onItemClick(view, position1);
      });
    }
  }

  @Override
  public int getItemCount() {
    return mList == null ? 0 : mList.size();
  }

  class MyHolder extends RecyclerView.ViewHolder {
    ImageView iv_play;
    ImageView iv_surface;

    MyHolder(View view) {
      super(view);
      iv_play = view.findViewById(R.id.iv_play);
      iv_surface = view.findViewById(R.id.iv_surface);

    }
  }


  public void setOnItemClickListener(OnItemClickListener mlistenr) {
    this.itemListener = mlistenr;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }


}
