/*
 * Binds each monitoring item to a row with its name and icon, a red dot for unread data, and two
 * columns of readings: the hospital one from lastItem and the school one from newItem.
 * onBindViewHolder formats both columns the same way: the time or "--", the result with a unit or
 * in minutes and seconds for the running items, and a status text colored by a color name.
 * getShowDataBean maps an item key to an icon and a unit, and is called once for the row icon and
 * again for each column's unit. The fragment supplies the list and swaps in new ones through
 * replaceList.
 */
package com.sollavel.parents.activity.physicalhealth.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.physicalhealth.databean.MonitorItemBean;
import com.sollavel.parents.activity.physicalhealth.databean.MonitorLastItem;
import com.sollavel.parents.activity.physicalhealth.databean.MonitorNewItem;
import com.sollavel.parents.activity.physicalhealth.databean.MonitorShowDataBean;
import com.sollavel.parents.utils.DateUtils;

import java.util.List;

public class HealthMonitorAdapter extends RecyclerView.Adapter<HealthMonitorAdapter.MyHolder> {
    private Context mContext;
    /**
     * Can be null; getItemCount treats null as zero rows, so onBindViewHolder only runs for
     * positions inside a real list.
     */
    private List<MonitorItemBean> mList;

    public HealthMonitorAdapter(Context mContext, List<MonitorItemBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * 更新适配器数据
     */
    public void replaceList(List<MonitorItemBean> mList) {
        // Keeps the caller's list reference, so later changes to that list show up only after
        // another notify call.
        this.mList = mList;
        // Rebinds every row, because no per-item change information is passed in.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored: every row inflates the same layout, even though getItemViewType
        // gives each position its own type.
        View view_item = LayoutInflater.from(mContext).inflate(R.layout.adapter_monitor_health, viewGroup, false);
        return new MyHolder(view_item);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        MonitorItemBean monitorItemBean = mList.get(position);
        /**
         * 如果有未读体检数据，显示红点
         */
        if (monitorItemBean.isRedFlag()) {
            myHolder.tv_red_point.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space in the layout.
            myHolder.tv_red_point.setVisibility(View.INVISIBLE);
        }
        myHolder.tv_monitor_name.setText(monitorItemBean.getItemName());
        MonitorShowDataBean monitorShowDataBean = getShowDataBean(monitorItemBean.getItemValue());
        Drawable drawable = monitorShowDataBean.getDrawable();
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is first sized to
        // its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        myHolder.tv_monitor_name.setCompoundDrawables(drawable, null, null, null);
        //设置医院检测数据
        MonitorLastItem lastItem = monitorItemBean.getLastItem();
        // A null lastItem leaves the hospital column as the layout or an earlier bind of this
        // position left it.
        if (lastItem != null) {
            // The item's string fields are read through isEmpty and equals on the value itself, so
            // each is expected to be non-null; an empty time shows as "--".
            if (lastItem.getMonitoringTime().isEmpty()) {
                myHolder.tv_time_last.setText("--");
            } else {
                myHolder.tv_time_last.setText(lastItem.getMonitoringTime());
            }
            // Both running items show a time, not a number with a unit: the raw result goes to
            // DateUtils.SecondToMinute, and an empty result shows the placeholder "--分--秒".
            if (lastItem.getItemValue().equals("_50m_8run")||lastItem.getItemValue().equals("_50mrun")) {
                if (lastItem.getItemResult().isEmpty()) {
                    myHolder.tv_tem_last.setText("--"+"分"+"--"+"秒");
                } else {
                    myHolder.tv_tem_last.setText(DateUtils.SecondToMinute(lastItem.getItemResult()));
                }
            } else {
                // Other items append the key's unit to the raw result, so "39" for temperature
                // becomes "39℃"; the vision and color-vision keys have an empty unit and show the
                // bare number.
                String lastTem = lastItem.getItemResult() + getShowDataBean(lastItem.getItemValue()).getNuit();
                myHolder.tv_tem_last.setText(lastTem);
            }
            if (lastItem.getExaminationStatus().isEmpty()) {
                myHolder.tv_score_last.setText("--");
            } else {
                myHolder.tv_score_last.setText(lastItem.getExaminationStatus());
            }

            // Only three cases set a color: empty gives #333333, "red" gives #e84c4c and "green"
            // gives #3ab36d; any other name keeps the view's current text color.
            if (lastItem.getExaminationStatusColor().isEmpty()) {
                myHolder.tv_score_last.setTextColor(Color.parseColor("#333333"));
            } else if ("red".equals(lastItem.getExaminationStatusColor())) {
                myHolder.tv_score_last.setTextColor(Color.parseColor("#e84c4c"));
            } else if ("green".equals(lastItem.getExaminationStatusColor())) {
                myHolder.tv_score_last.setTextColor(Color.parseColor("#3ab36d"));
            }
            /**
             * height身高
             * weight体重
             * bmv基础代谢值
             * colorvisionwrongcount色盲色弱错误数
             * colorvisionrightcount色盲色弱正确数
             * _50m_8run50米8往返跑
             *
             * 如果是上列的项目，隐藏评分底部布局
             */
            if (lastItem.getItemValue().equals("height") || lastItem.getItemValue().equals("weight") || lastItem.getItemValue().equals("bmv") || lastItem.getItemValue().equals("colorvisionwrongcount") || lastItem.getItemValue().equals("colorvisionrightcount") || lastItem.getItemValue().equals("_50m_8run")) {
                // INVISIBLE keeps the block's space so rows stay the same height; _50mrun is not
                // in this list, so it keeps its score block even though it shares the time format
                // above.
                myHolder.ll_last_item_score.setVisibility(View.INVISIBLE);
            } else {
                myHolder.ll_last_item_score.setVisibility(View.VISIBLE);
            }
        }
        //设置学校检测数据
        MonitorNewItem newItem = monitorItemBean.getNewItem();
        // The school column repeats the hospital column's rules field for field, so a change to
        // one branch has to be mirrored in the other to keep the columns consistent.
        if (newItem != null) {
            if (newItem.getMonitoringTime().isEmpty()) {
                myHolder.tv_time_new.setText("--");
            } else {
                myHolder.tv_time_new.setText(newItem.getMonitoringTime());
            }
            if (newItem.getItemValue().equals("_50m_8run")||newItem.getItemValue().equals("_50mrun")) {
                if (newItem.getItemResult().isEmpty()) {
                    // Same placeholder as the hospital column when the running result is empty.
                    myHolder.tv_tem_new.setText("--"+"分"+"--"+"秒");
                } else {
                    myHolder.tv_tem_new.setText(DateUtils.SecondToMinute(newItem.getItemResult()));
                }
            } else {
                // For example, heartrate "134" becomes "134次/分钟"; the unit lookup builds a new
                // bean and loads the drawable again only to read the unit.
                String newTem = newItem.getItemResult() + getShowDataBean(newItem.getItemValue()).getNuit();
                myHolder.tv_tem_new.setText(newTem);
            }
            if (newItem.getExaminationStatus().isEmpty()) {
                myHolder.tv_score_new.setText("--");
            } else {
                myHolder.tv_score_new.setText(newItem.getExaminationStatus());
            }

            // Same three-way color rule as the hospital status.
            if (newItem.getExaminationStatusColor().isEmpty()) {
                myHolder.tv_score_new.setTextColor(Color.parseColor("#333333"));
            } else if ("red".equals(newItem.getExaminationStatusColor())) {
                myHolder.tv_score_new.setTextColor(Color.parseColor("#e84c4c"));
            } else if ("green".equals(newItem.getExaminationStatusColor())) {
                myHolder.tv_score_new.setTextColor(Color.parseColor("#3ab36d"));
            }
            /**
             * height身高
             * weight体重
             * bmv基础代谢值
             * colorvisionwrongcount色盲色弱错误数
             * colorvisionrightcount色盲色弱正确数
             * _50m_8run50米8往返跑
             *
             * 如果是上列的项目，隐藏评分底部布局
             */
            if (newItem.getItemValue().equals("height") || newItem.getItemValue().equals("weight") || newItem.getItemValue().equals("bmv") || newItem.getItemValue().equals("colorvisionwrongcount") || newItem.getItemValue().equals("colorvisionrightcount") || newItem.getItemValue().equals("_50m_8run")) {
                // Hidden for the same item keys as the hospital column, so both columns keep
                // matching layouts.
                myHolder.ll_new_item_score.setVisibility(View.INVISIBLE);
            } else {
                myHolder.ll_new_item_score.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 获取体检数据的图标和单位
     * colorvisionwrongcount 色盲色弱错误数
     * situp 仰卧起坐
     * vitalcapacity 肺活量
     * rightvision 右视力
     * dbp 舒张压
     * leftvision 左视力
     * sitandreach 坐位体前屈
     * colorvisionrightcount 色盲色弱正确数
     * weight 体重
     * _50m_8run 50米X8往返跑
     * sbp 收缩压
     * oneminuteropejumping 一分钟跳绳
     * heartrate 心率,每分钟心跳次数
     * bmv 基础代谢值
     * _50mrun 50米跑
     * height 身高
     * bmi BMI指数
     * temperature 温度
     */
    private MonitorShowDataBean getShowDataBean(String showKey) {
        // A new bean is created on each call; keys not listed below return it with both the
        // drawable and the unit unset, and a null key makes the string switch throw a
        // NullPointerException.
        MonitorShowDataBean mMonitorShowDataBean = new MonitorShowDataBean();
        switch (showKey) {
            case "temperature":     //温度
                // Resources.getDrawable returns a separate Drawable object on each call, so the
                // bounds set on it in onBindViewHolder do not affect other rows.
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_tem));
                mMonitorShowDataBean.setNuit("℃");
                break;
            case "height":      //身高
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_height));
                mMonitorShowDataBean.setNuit("cm");
                break;
            case "weight":      //体重
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_weight));
                mMonitorShowDataBean.setNuit("kg");
                break;
            case "bmi":     //BMI指数
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_bmi));
                // The unit here is the text "BMI", so a result reads like "18.5BMI".
                mMonitorShowDataBean.setNuit("BMI");
                break;
            case "heartrate":       //心率，每分钟心跳次数
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_heartrate));
                mMonitorShowDataBean.setNuit("次/分钟");
                break;
            case "sbp":     //收缩压
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_sbp));
                mMonitorShowDataBean.setNuit("mmHg");
                break;
            case "dbp":     //舒张压
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_dbp));
                mMonitorShowDataBean.setNuit("mmHg");
                break;
            case "leftvision":      //左视力
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_leftvision));
                // Vision and the two color-vision counts use an empty unit, so only the bare
                // result is shown.
                mMonitorShowDataBean.setNuit("");
                break;
            case "rightvision":     //右视力
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_nonitor_rightvision));
                mMonitorShowDataBean.setNuit("");
                break;
            case "colorvisionrightcount":       //色盲色弱正确数
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_color_right));
                mMonitorShowDataBean.setNuit("");
                break;
            case "colorvisionwrongcount":       //色盲色弱错误数
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_color_error));
                mMonitorShowDataBean.setNuit("");
                break;
            case "bmv":     //基础代谢值
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_bmv));
                mMonitorShowDataBean.setNuit("Kcal");
                break;
            case "vitalcapacity":       //肺活量
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_lungs));
                mMonitorShowDataBean.setNuit("ml");
                break;
            case "_50mrun":     //50米跑
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_minitor_50run));
                // This unit is used only for the row-icon lookup: onBindViewHolder formats _50mrun
                // results through DateUtils.SecondToMinute and never appends this unit.
                mMonitorShowDataBean.setNuit("秒");
                break;
            case "sitandreach":     //坐位体前屈
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_zwtqq));
                mMonitorShowDataBean.setNuit("cm");
                break;
            case "oneminuteropejumping":    //一分钟跳绳
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_jumping));
                mMonitorShowDataBean.setNuit("次/分钟");
                break;
            case "situp":       //一分钟仰卧起坐
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_situp));
                mMonitorShowDataBean.setNuit("个/分钟");
                break;
            case "_50m_8run":   //50米*8往返跑
                mMonitorShowDataBean.setDrawable(mContext.getResources().getDrawable(R.mipmap.icon_monitor_50_8_run));
                // Empty unit; like _50mrun, its column text comes from DateUtils.SecondToMinute
                // instead.
                mMonitorShowDataBean.setNuit("");
                break;
        }
        return mMonitorShowDataBean;
    }

    /**
     * Looks up the row's views once per holder; the two LinearLayouts wrap the score areas that
     * onBindViewHolder hides for the listed item keys.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_red_point;
        TextView tv_monitor_name;
        TextView tv_time_new;
        TextView tv_tem_new;
        TextView tv_score_new;
        TextView tv_time_last;
        TextView tv_tem_last;
        TextView tv_score_last;
        LinearLayout ll_last_item_score;
        LinearLayout ll_new_item_score;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_red_point = itemView.findViewById(R.id.tv_red_point);
            tv_monitor_name = itemView.findViewById(R.id.tv_monitor_name);
            tv_time_new = itemView.findViewById(R.id.tv_time_new);
            tv_tem_new = itemView.findViewById(R.id.tv_tem_new);
            tv_score_new = itemView.findViewById(R.id.tv_score_new);
            tv_time_last = itemView.findViewById(R.id.tv_time_last);
            tv_tem_last = itemView.findViewById(R.id.tv_tem_last);
            tv_score_last = itemView.findViewById(R.id.tv_score_last);
            ll_last_item_score = itemView.findViewById(R.id.ll_last_item_score);//医院见检测评分布局
            ll_new_item_score = itemView.findViewById(R.id.ll_new_item_score);//学校检测评分布局
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder across positions and creates one holder per row.
        return position;
    }

    @Override
    public int getItemCount() {
        // Null-safe count, since the adapter starts with the fragment's list field, which is still
        // null at that point.
        return mList != null ? mList.size() : 0;
    }
}
