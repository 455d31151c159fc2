/*
 * Lists the children to bind, each with a circular portrait, name and "school class" line. The
 * selection choice is kept in each LISTBean's checkable flag. The checkbox's click listener
 * updates the flag and getView restores the checkbox from it, so choices survive row recycling.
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
import com.sollavel.parents.utils.LogUtils;

import java.util.List;

public class BindStuInfoAdapter extends BaseAdapter {
    List<MainBindInfoBean.LISTBean> list;
    private final Context mContext;

    public BindStuInfoAdapter(Context context,List<MainBindInfoBean.LISTBean> list) {
        this.list = list;
        mContext = context;
        // The constructor reads the list's size right away, so the list must not be null.
        for (int i = 0; i < list.size(); i++) {
            LogUtils.i("适配器学生信息：-------"+list.get(i).toString());
        }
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
            convertView = View.inflate(mContext, R.layout.item_binding, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MainBindInfoBean.LISTBean listBean = list.get(position);
        // Every row uses the same default head placeholder while the portrait loads, then crops
        // the image to a circle.
        Picasso.with(mContext).load(schoolserver.ServerSetting.route("http://www.edu-portal.example/uploadFiles/uploadImgs/"+ listBean.SI_HEAD_IMG))
                .placeholder(R.drawable.default_head)
                .transform(new CircleTransformation_Config())
                .into(holder.ivBindingPortrait);
        holder.tvBindingName.setText(listBean.SI_NAME);
        holder.tvBindingSchool.setText(listBean.SCH_NAME+" "+listBean.SI_CLASS_NAME);

        final CheckBox checkbox = holder.checkbox;
        // checkVisible 1 swaps the triangle for the checkbox. Other values leave both views as the
        // layout or an earlier binding set them.
        if (listBean.checkVisible == 1) {
            holder.ivTriangle.setVisibility(View.GONE);
            checkbox.setVisibility(View.VISIBLE);
        }

        // The listener is reattached on each bind so it refers to the bean for this position, not
        // one from an earlier use of the view.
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

        // Restored after the listener is set. setChecked does not trigger click listeners, so the
        // bean is not rewritten here.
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
        @BindView(R.id.iv_triangle)
        ImageView ivTriangle;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
