/*
 * Drives a RecyclerView of bound students. Each row shows a portrait, the name, school and class,
 * the phone and card number, and an unbind area. Tapping that area hands the row's SelectBindBean
 * to the listener set through setOnItemClickListener; with no listener the tap does nothing.
 * replaceList swaps the whole list and redraws, and a null list counts as empty.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.bean.SelectBindBean;
import com.sollavel.parents.config.CircleTransformation_Config;
import com.sollavel.parents.utils.CommonUtil;

import java.util.List;

/**
 * 解绑学生列表适配器：点“解绑”时回调
 */
public class UnbindStudentAdapter extends RecyclerView.Adapter<UnbindStudentAdapter.MyHolder> {
    private final Context mContext;
    private List<SelectBindBean> list;
    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still
     * receives taps.
     */
    private OnItemClickListener itemListener = null;

    public UnbindStudentAdapter(Context mContext, List<SelectBindBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Keeps the given reference rather than copying it; later edits to data show after the next
     * notify.
     */
    public void replaceList(List<SelectBindBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row its RecyclerView
        // layout params without attaching it twice.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_unbind_student, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final SelectBindBean bean = list.get(position);
        // The image URL passes through CommonUtil.isStrEmpty first. Every row uses the icon_tx_man
        // placeholder, and no sex field is read here.
        Picasso.with(mContext).load(CommonUtil.isStrEmpty(bean.getHeadImg())).placeholder(R.mipmap.icon_tx_man).transform(new CircleTransformation_Config()).into(holder.iv_binding_portrait);
        holder.tv_binding_name.setText(bean.getStudentName());
        holder.tv_binding_school.setText(CommonUtil.isStringEmpty(bean.getSchoolName()) + CommonUtil.isStringEmpty(bean.getClassName()));
        // When CommonUtil.isNull holds for the phone, 无 is shown instead. The device number on the
        // next line follows the same rule.
        holder.tv_phone.setText(CommonUtil.isNull(bean.getPhone()) ? "无" : bean.getPhone());
        holder.tv_devices.setText(CommonUtil.isNull(bean.getDeviceNo()) ? "无" : bean.getDeviceNo());
        // A new listener is set on each bind, so the captured final bean always matches the data
        // currently bound to this row.
        holder.rl_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up each child view once, when the holder is created; onBindViewHolder only fills them.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_binding_portrait;
        TextView tv_binding_name, tv_binding_school, tv_phone, tv_devices;
        RelativeLayout rl_unbind;

        MyHolder(View itemView) {
            super(itemView);
            iv_binding_portrait = itemView.findViewById(R.id.iv_binding_portrait);
            tv_binding_name = itemView.findViewById(R.id.tv_binding_name);
            tv_binding_school = itemView.findViewById(R.id.tv_binding_school);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_devices = itemView.findViewById(R.id.tv_devices);
            rl_unbind = itemView.findViewById(R.id.rl_unbind);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SelectBindBean bean);
    }
}
