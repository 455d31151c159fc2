/*
 * Lists bound children with a round portrait, name, school line, phone, device and a selection
 * checkbox. Each child's checked state lives in its LISTBean, not in the view: the checkbox writes
 * it back on click and getView restores it. That keeps selections correct when row views are
 * recycled. replaceList swaps in new data and redraws.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.bean.MainBindInfoBean;
import com.sollavel.parents.config.CircleTransformation_Config;

import java.util.List;

public class BabyCenterAdapter extends BaseAdapter {
    List<MainBindInfoBean.LISTBean> list;
    private final Context mContext;

    public BabyCenterAdapter(Context context, List<MainBindInfoBean.LISTBean> list) {
        this.list = list;
        mContext = context;
    }

    /**
     * 刷新绑定数据
     */
    public void replaceList(List<MainBindInfoBean.LISTBean> replaceList) {
        list = replaceList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MainBindInfoBean.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_bc_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MainBindInfoBean.LISTBean listBean = list.get(position);
        // SI_SEX "1" gets the male placeholder. Any other value, null included, gets the female
        // one. Both load the head image path and crop it to a circle.
        if ("1".equals(listBean.SI_SEX)) {
            Picasso.with(mContext).load(schoolserver.ServerSetting.route("http://www.edu-portal.example/uploadFiles/uploadImgs/" + listBean.SI_HEAD_IMG))
                    .placeholder(R.mipmap.icon_tx_man)
                    .transform(new CircleTransformation_Config())
                    .into(holder.ivBindingPortrait);
        } else {
            Picasso.with(mContext).load(schoolserver.ServerSetting.route("http://www.edu-portal.example/uploadFiles/uploadImgs/" + listBean.SI_HEAD_IMG))
                    .placeholder(R.mipmap.icon_tx_woman)
                    .transform(new CircleTransformation_Config())
                    .into(holder.ivBindingPortrait);
        }
        holder.tvBindingName.setText(listBean.SI_NAME);
        //学段取 GRADE_LIST 中最后一个
        if (listBean.getGRADE_LIST() != null && listBean.getGRADE_LIST().size() > 0) {
            String grade = listBean.getGRADE_LIST().get(listBean.getGRADE_LIST().size() - 1);
            holder.tvBindingSchool.setText(listBean.SCH_NAME + grade + listBean.SI_CLASS_NAME);
        } else {
            holder.tvBindingSchool.setText(listBean.SCH_NAME + " " + listBean.SI_CLASS_NAME);
        }
        // Missing phone or device values display "无" ("none") instead of blank text.
        holder.tv_phone.setText(listBean.SI_PHONE == null ? "无" : listBean.SI_PHONE);
        holder.tv_devices.setText(listBean.SI_DEVICE != null ? listBean.SI_DEVICE : "无");


        final CheckBox checkbox = holder.checkbox;
        // Only 0 and 1 change the checkbox visibility. Other values keep whatever state the
        // recycled view had.
        if (listBean.checkVisible == 1) {
            checkbox.setVisibility(View.VISIBLE);
        } else if (listBean.checkVisible == 0) {
            checkbox.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every bind, so a recycled checkbox always updates the bean
        // now shown in the row.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    listBean.checkable = true;
                } else {
                    listBean.checkable = false;
                }
            }
        });

        // setChecked does not fire the click listener, so restoring state from the bean here does
        // not write it back.
        checkbox.setChecked(listBean.checkable);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_binding_portrait)
        ImageView ivBindingPortrait;
        @BindView(R.id.tv_binding_name)
        TextView tvBindingName;
        @BindView(R.id.tv_binding_school)
        TextView tvBindingSchool;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_devices)
        TextView tv_devices;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
