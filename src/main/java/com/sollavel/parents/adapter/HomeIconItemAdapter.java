/*
 * Binds home-screen icon entries, each a drawable resource and a name, into RecyclerView cells
 * inflated from home_pager_item. A tap on a cell is passed as its position to an optional
 * OnItemClickListener.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;
import com.sollavel.parents.config.ParentsIdentity;

import java.util.ArrayList;

public class HomeIconItemAdapter extends RecyclerView.Adapter<HomeIconItemAdapter.Holder> {

    public ArrayList<ParentsIdentity.HOME_ICON_BEAN> m_list;
    public Context mContext;
    /**
     * Stays null until setOnItemClickListener is called. Taps do nothing while it is null, and the
     * check happens at tap time, so a listener set after binding still receives clicks.
     */
    public OnItemClickListener onItemClickListener = null;

    public HomeIconItemAdapter(Context context, ArrayList<ParentsIdentity.HOME_ICON_BEAN> list) {
        this.mContext = context;
        this.m_list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public HomeIconItemAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_pager_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeIconItemAdapter.Holder holder, int position) {
        // img_res is used as a drawable resource id.
        holder.icon.setImageResource(m_list.get(position).img_res);
        holder.text.setText(m_list.get(position).name);
        // The listener reports the position given to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // m_list must be non-null.
        return m_list.size();
    }

    /**
     * position is the index into m_list of the tapped cell.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView text;

        public Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_icon);
            text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }


}
