/*
 * Shows message beans as list rows and reuses each row's child views through a holder stored as
 * the row's tag. The owning Message2_list screen hands in its whole list through setLISTWORK and
 * then calls notifyDataSetChanged. For every row bound, the adapter calls that screen's checkId to
 * choose between showing the "new" badge and showing the time.
 */
package com.sollavel.parents.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.Message_listBean;

import java.util.ArrayList;
import java.util.List;

public class Message2Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Typed as Message2_list rather than a plain Context because getView calls its checkId.
     */
    private Message2_list context;
    List<Message_listBean.LISTMSGBean> LISTWORK;

    /**
     * Keeps the caller's list reference itself, so rows the caller adds to that list later appear
     * after the next notifyDataSetChanged.
     */
    public void setLISTWORK(List<Message_listBean.LISTMSGBean> list) {
        this.LISTWORK = list;
    }

    public Message2Adapter(Message2_list context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Starts empty so getCount returns 0 before any data arrives instead of failing on a null
        // list.
        this.LISTWORK = new ArrayList();
    }

    /**
     * Holds a row's child views so findViewById runs only when a row is inflated, not on every
     * rebind.
     */
    class ViewHolder {
        public TextView bh;
        public TextView shijian1;
        public TextView teacher;
        public TextView xinxid;
        public TextView xx;
        public ImageView newtu;
        public LinearLayout messinfo;
    }

    public int getCount() {
        return this.LISTWORK.size();
    }

    public Message_listBean.LISTMSGBean getItem(int position) {
        return this.LISTWORK.get(position);
    }

    public long getItemId(int id) {
        return (long) id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View localView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with attachToRoot false because the list view adds the returned row to its
            // parent itself.
            localView = this.inflater.inflate(R.layout.message_list_adpter_item, parent, false);
            holder.bh = (TextView) localView.findViewById(R.id.bh);
            holder.xx = (TextView) localView.findViewById(R.id.xx);
            holder.shijian1 = (TextView) localView.findViewById(R.id.shijian1);
            holder.teacher = (TextView) localView.findViewById(R.id.teac);
            holder.xinxid = (TextView) localView.findViewById(R.id.xinxid);
            holder.newtu = (ImageView) localView.findViewById(R.id.newtu);
            holder.messinfo = (LinearLayout) localView.findViewById(R.id.messinfo);
            localView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            localView = convertView;
        }
        // Shows a 1-based row number, e.g. position 0 shows "1".
        holder.bh.setText("" + (position + 1));
        Message_listBean.LISTMSGBean mlb = this.LISTWORK.get(position);
        holder.xx.setText(mlb.CONTENT);
        holder.shijian1.setText(mlb.TIME);
        holder.teacher.setText(mlb.TEA_NAME);
        holder.xinxid.setText(mlb.ID);
        // checkId is true once the message ID is stored in the local database, which happens when
        // the item is opened. Both branches set both visibilities because a recycled row keeps the
        // state it had for its previous item.
        if (this.context.checkId(mlb.ID)) {
            holder.newtu.setVisibility(View.GONE);
            holder.shijian1.setVisibility(View.VISIBLE);
        } else {
            holder.newtu.setVisibility(View.VISIBLE);
            holder.shijian1.setVisibility(View.GONE);
            holder.newtu.setImageResource(R.drawable.message_new);
        }
        return localView;
    }
}
