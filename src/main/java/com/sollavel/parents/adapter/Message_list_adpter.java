/*
 * Shows a list of messages with a running number, content, time, teacher name and id, and marks
 * which ones have been opened. Read state lives in a local database reached through DatabaseUtil.
 * checkId queries that database by message id for every bound row. A tap inserts the id as a
 * Person name, then opens Message_info with the whole bean. Rows whose id is stored show the time,
 * and the others show the new-message image in its place.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.Message_info;
import com.sollavel.parents.bean.Message_listBean;
import com.sollavel.parents.bean.Person;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.utils.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Message_list_adpter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so the caller's later changes to this list appear once the adapter is
     * told to redraw.
     */
    List<Message_listBean.LISTMSGBean> LISTWORK;
    private Context context;
    private DatabaseUtil mDBUtil;
    private Person person;
    private List<Person> list = null;

    public Message_list_adpter(Context context, List<Message_listBean.LISTMSGBean> list) {
        inflater = LayoutInflater.from(context);
        LISTWORK = list;
        this.context = context;
        mDBUtil = new DatabaseUtil(context);
        // One Person is reused for every insert, and only its name is set before each one.
        person = new Person();
    }

    @Override
    public int getCount() {
        return LISTWORK.size();
    }

    @Override
    public Object getItem(int position) {
        return LISTWORK.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // View lookups run once per newly inflated row; recycled rows reuse the holder kept in the
        // view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.message_list_adpter_item, parent, false);
            holder.bh = (TextView) convertView.findViewById(R.id.bh);
            holder.xx = (TextView) convertView.findViewById(R.id.xx);
            holder.shijian1 = convertView.findViewById(R.id.shijian1);
            holder.teacher = convertView.findViewById(R.id.teac);
            holder.xinxid = convertView.findViewById(R.id.xinxid);
            holder.newtu = (ImageView) convertView.findViewById(R.id.newtu);
            holder.messinfo = convertView.findViewById(R.id.messinfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbers rows from 1, so position 0 shows "1".
        holder.bh.setText((position + 1) + "");
        Message_listBean.LISTMSGBean listMSGBean = LISTWORK.get(position);
        holder.xx.setText(listMSGBean.CONTENT);
        holder.shijian1.setText(listMSGBean.TIME);
        holder.teacher.setText(listMSGBean.TEA_NAME);
        holder.xinxid.setText(listMSGBean.ID);
        // A database query runs on every bind, including when a recycled view is rebound while
        // scrolling.
        boolean isid = checkId(listMSGBean.ID);
        if (isid) {
            holder.newtu.setVisibility(View.GONE);
            holder.shijian1.setVisibility(View.VISIBLE);
        } else {
            holder.newtu.setVisibility(View.VISIBLE);
            holder.shijian1.setVisibility(View.GONE);
            holder.newtu.setImageResource(R.drawable.message_new);
        }
        holder.messinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is recorded before the activity starts, so the row shows as read the next
                // time it is bound.
                person.setName(LISTWORK.get(position).ID);
                mDBUtil.Insert(person);
                Intent  i = new Intent(context, Message_info.class);
                // The bean goes in as an intent extra, so LISTMSGBean has to be Serializable or
                // Parcelable for this putExtra call to compile.
                i.putExtra("MESSBEAN",LISTWORK.get(position));
                context.startActivity(i);
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView xx;
        public LinearLayout messinfo;
        public TextView bh;
        public TextView teacher;
        public TextView shijian1;
        public TextView xinxid;
        public ImageView newtu;
    }

    /**
     * Returns true when at least one Person row has the given name. The copy into maps serves only
     * the log line, and an empty result logs the no-record text and returns false.
     */
    private boolean checkId(String station) {
        list = mDBUtil.queryByname(station);
        if (list.size() != 0) {
            List<Map<String, Object>> templist = new ArrayList<>();
            for (Person p : list) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("_id", p.getId());
                map.put("name", p.getName());
                map.put("sex", p.getSex());
                templist.add(map);
            }
            LogUtils.e("templist/" + templist.toString());
            return true;
        }
        LogUtils.e("templist/" + "无记录");
        return false;
    }
}
