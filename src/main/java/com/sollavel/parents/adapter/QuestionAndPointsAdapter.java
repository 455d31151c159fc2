/*
 * Lists video resources, each row showing title, date, chapter, length, view count, cover image,
 * open state and a label row of knowledge points. The list can be appended to, replaced or
 * cleared. updateItem flips the open state of the row at mposition between "open" and "noopen"
 * before redrawing. A tap on a row hands its ResourcesData to the listener set through
 * setOnItemClickListener, if any.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.bean.ResourcesData;
import com.sollavel.parents.bean.UnitListBean;
import com.sollavel.parents.customview.LineBreakLayout;
import com.sollavel.parents.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAndPointsAdapter extends BaseAdapter {

    private List<ResourcesData> mList;
    private Context context;
    /**
     * -1 means no row is chosen; in that case updateItem leaves the data alone but still redraws,
     * and nothing in this class assigns another value.
     */
    private int mposition = -1;
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView with the unit list of the row being bound.
     */
    private List<UnitListBean> unitList;
    private OnMyClickListener listener;
    private OnItemClickListener itemlistener;

    public QuestionAndPointsAdapter(Context context, List<ResourcesData> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加数据
     */
    public void addList(List<ResourcesData> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 替换数据
     */
    public void replaceList(List<ResourcesData> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearList() {
        // clear empties the list object in place, which the caller may also hold.
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 更新item
     */
    public void updateItem() {
        if (mposition != -1) {
            // Any value other than "open" becomes "open", so repeated calls toggle a row open,
            // noopen, open.
            if (mList.get(mposition).getRes_open_state().equals("open")) {
                mList.get(mposition).setRes_open_state("noopen");
            } else {
                mList.get(mposition).setRes_open_state("open");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with false applies the parent's layout params without attaching
            // the row, and the ListView attaches it itself.
            convertView = inflater.inflate(R.layout.adapter_analysis, parent, false);
            holder = new ViewHolder();
            holder.tv_video_title = (TextView) convertView.findViewById(R.id.tv_video_title);
            holder.tv_video_date = (TextView) convertView.findViewById(R.id.tv_video_date);
            holder.tv_video_isopen = (TextView) convertView.findViewById(R.id.tv_video_isopen);
            holder.tv_chapter_name = (TextView) convertView.findViewById(R.id.tv_chapter_name);
            holder.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);
            holder.ll_root_view = (LinearLayout) convertView.findViewById(R.id.ll_root_view);
            holder.iv_video_isopen = (ImageView) convertView.findViewById(R.id.iv_video_isopen);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.lineBreakLayout = (LineBreakLayout) convertView.findViewById(R.id.lineBreakLayout);
            holder.tv_no_points = (TextView) convertView.findViewById(R.id.tv_no_points);
            holder.tv_look_times = (TextView) convertView.findViewById(R.id.tv_look_times);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this row's data.
        final ResourcesData resourcesData = mList.get(position);
        holder.tv_video_title.setText(CommonUtil.isStringEmpty(resourcesData.getRes_title()));
        // Date and time are joined with a space before the empty check, so the check sees the
        // combined string.
        holder.tv_video_date.setText(CommonUtil.isStringEmpty(resourcesData.getCreate_date() + " " + resourcesData.getCreate_time()));
        holder.tv_chapter_name.setText(CommonUtil.isStringEmpty(resourcesData.getMaterial_name()) + CommonUtil.isStringEmpty(resourcesData.getChap_name()));
        holder.tv_video_time.setText(CommonUtil.isStringEmpty(resourcesData.getVideo_time()) + "秒");
        // Picasso shows icon_default until the cover loads.
        Picasso.with(context).load(resourcesData.getVideo_screenshot()).placeholder(R.mipmap.icon_default).into(holder.iv_cover);
        holder.tv_look_times.setText(CommonUtil.isStringEmpty(resourcesData.getLooktimes()) + "次");

        // Only the exact value "open" gets the open switch image and label; every other state gets
        // the closed ones.
        if (resourcesData.getRes_open_state().equals("open")) {//已开放
            holder.iv_video_isopen.setBackgroundResource(R.mipmap.switch_open);
            holder.tv_video_isopen.setText("已开放");
        } else {
            holder.iv_video_isopen.setBackgroundResource(R.mipmap.switch_close);
            holder.tv_video_isopen.setText("未开放");
        }
        unitList = resourcesData.getUnit_list();
        if (unitList != null && unitList.size() > 0) {
            holder.lineBreakLayout.setVisibility(View.VISIBLE);
            holder.tv_no_points.setVisibility(View.GONE);
            List<String> labelList = new ArrayList<>();
            for (int i = 0; i < unitList.size(); i++) {
                // Only the first point is shown by name, and "..." follows when there are more;
                // units A, B, C give labels [A, "..."], while a single unit A gives [A].
                if (i < 1) {
                    labelList.add(unitList.get(i).getUnit_name());
                }
            }
            if (unitList.size() > 1) {
                labelList.add("...");
            }
            holder.lineBreakLayout.setLables(labelList, false);
        } else {
            // Both branches set both views because a recycled row may still carry the visibility
            // from the previous row it showed.
            holder.lineBreakLayout.setVisibility(View.GONE);
            holder.tv_no_points.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind and captures this row's data, so a recycled view
        // never reports the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called.
                if (itemlistener != null) {
                    itemlistener.onItemClick(resourcesData);
                }
            }
        });

        return convertView;
    }


    /**
     * Holds each row's views in the view's tag so recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView tv_video_title;
        TextView tv_video_date;
        TextView tv_video_isopen;
        TextView tv_chapter_name;
        TextView tv_video_time;
        ImageView iv_video_isopen;
        ImageView iv_cover;
        LinearLayout ll_root_view;
        LineBreakLayout lineBreakLayout;
        LinearLayout ll_isopen_key;
        TextView tv_no_points;
        TextView tv_look_times;
    }

    public void setOnClickListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemlistener = listener;
    }

    public interface OnMyClickListener {
        public void onMyClick(ResourcesData resourcesData);
    }

    /**
     * Callback that receives the tapped row's data.
     */
    public interface OnItemClickListener {
        public void onItemClick(ResourcesData resourcesData);
    }
}
