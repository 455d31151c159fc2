/*
 * RecyclerView adapter that lists Lelink service entries and highlights the selected one. The
 * adapter owns its own list: updateDatas copies a new list into it and refreshes every row. Each
 * bind stores the row's position and entry as view tags. One shared click listener reads those
 * tags back and passes them to the registered OnItemClickListener. setSelectInfo only stores the
 * selection, so highlights change on the next bind.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sollavel.parents.R;
import com.sollavel.parents.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.RecyclerHolder>
{
    private static final String TAG = "BrowseAdapter";
    private LayoutInflater mInflater;
    private Context mContext;
    private List<LelinkServiceInfo> mDatas;
    private OnItemClickListener mItemClickListener;
    private LelinkServiceInfo mSelectInfo;
    /**
     * A single listener instance serves all rows and relies on both tags set in onBindViewHolder;
     * the position tag is unboxed to int, so it must be present.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View view)
        {
            
            int position = (int) view.getTag(R.id.id_position);
            LelinkServiceInfo info = (LelinkServiceInfo) view.getTag(R.id.id_info);
            if (mItemClickListener != null)
            {
                mItemClickListener.onClick(position, info);
            }
        }
    };

    public BrowseAdapter(Context context)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    /**
     * Returns the internal list itself, so edits made through it are not followed by any notify
     * call.
     */
    public List<LelinkServiceInfo> getmDatas()
    {
        return mDatas;
    }

    public void setOnItemClickListener(final OnItemClickListener listener)
    {
        this.mItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_browse, viewGroup, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder viewHolder, int i)
    {
        LelinkServiceInfo info = mDatas.get(i);
        // A null entry is skipped entirely, so a recycled row keeps the text, background and tags
        // from its previous bind.
        if (info == null)
        {
            return;
        }
        String name = info.getName();
        viewHolder.textView.setText(name);
        // Rows for which AssetsUtil.isContains matches the stored selection get select_bg. Others
        // are set transparent, which also clears a highlight left on a recycled row.
        if (AssetsUtil.isContains(mSelectInfo, info))
        {
            viewHolder.ll_show_background.setBackgroundDrawable(mContext.getDrawable(R.drawable.select_bg));
        } else
        {
            viewHolder.ll_show_background.setBackgroundColor(Color.TRANSPARENT);

        }
        // Tags are reset on every bind so a recycled row reports its current position and entry
        // when clicked.
        viewHolder.ll_show_background.setTag(R.id.id_position, i);
        viewHolder.ll_show_background.setTag(R.id.id_info, info);
        viewHolder.ll_show_background.setOnClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount()
    {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void updateDatas(List<LelinkServiceInfo> list)
    {
        // A null list is ignored and leaves the current rows unchanged; an empty list clears them.
        if (list != null)
        {
            mDatas.clear();
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public LelinkServiceInfo getSelectInfo()
    {
        return mSelectInfo;
    }

    /**
     * No refresh happens here; the caller must notify the adapter for the highlight to move.
     */
    public void setSelectInfo(LelinkServiceInfo selectInfo)
    {
        mSelectInfo = selectInfo;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder
    {
        TextView textView;
        LinearLayout ll_show_background;

        private RecyclerHolder(View itemView)
        {
            super(itemView);
            textView = itemView.findViewById(R.id.textview);
            ll_show_background = itemView.findViewById(R.id.ll_show_background);
        }
    }

    public interface OnItemClickListener
    {
        void onClick(int position, LelinkServiceInfo info);
    }
}
