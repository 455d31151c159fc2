/*
 * Renders homework entries in a ListView, each row showing the subject name with "课", the creation
 * time, a status image chosen by STATUS and a subject image chosen from the subject name. Row
 * views are reused through a ViewHolder cached in the view tag.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.HomeworkBean;

import java.util.List;

public class HrkAdapter extends BaseAdapter {

    List<HomeworkBean.LISTWORKBean> LISTWORK;
    private LayoutInflater inflater;
    /**
     * Indexed directly by STATUS, so only 0 to 3 are valid, and 0 and 1 share one image. Any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    private int[] Imgstus = {R.drawable.hrk_wtj, R.drawable.hrk_wtj, R.drawable.hrk_ytj, R.drawable.hrk_yps};
    /**
     * Indexed by kemu, which getView sets to 0–3 for 语文, 数学, 英语 and 其他.
     */
    private int[] Imgkm = {R.drawable.hrk_yuwen, R.drawable.hrk_shuxue, R.drawable.hrk_yingyu, R.drawable.hrk_qita};
    /**
     * This is a field, not a local, so it persists across getView calls. A subject name that
     * matches no case keeps the index from the last matched row, or 0 before any match.
     */
    private int kemu = 0;

    public HrkAdapter(Context context, List<HomeworkBean.LISTWORKBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.LISTWORK = list;
    }

    @Override
    public int getCount() {
        // LISTWORK must be non-null.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with its parent but not attached, and its views are looked up
            // once and kept in the tag.
            convertView = inflater.inflate(R.layout.hrkadapter_view, parent, false);

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.neirong = (TextView) convertView.findViewById(R.id.neirong);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.zhuangtai = (ImageView) convertView.findViewById(R.id.zhuangtai);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.neirong.setText(LISTWORK.get(position).SUB_NAME + "课");
        // CREATE_TIME must be non-null because toString is called on it.
        holder.time.setText(LISTWORK.get(position).CREATE_TIME.toString());
        holder.zhuangtai.setBackgroundResource(Imgstus[LISTWORK.get(position).STATUS]);

        // SUB_NAME must be non-null for a String switch. Example: "数学" sets kemu to 1, giving
        // Imgkm[1], hrk_shuxue.
        switch (LISTWORK.get(position).SUB_NAME) {
            case "语文":
                kemu = 0;
                break;
            case "数学":
                kemu = 1;
                break;
            case "英语":
                kemu = 2;
                break;
            case "其他":
                kemu = 3;
                break;
        }
        holder.img.setBackgroundResource(Imgkm[kemu]);
        return convertView;
    }

    class ViewHolder {
        TextView title, neirong, time;      //标题
        ImageView zhuangtai, pishi;//状态  批示
        ImageView img;//科目
    }
}
