/*
 * Builds the rows of a student picker from a fixed list of bound students, each row showing a
 * portrait, the name, and the school plus class. Views are recycled through a ViewHolder stored as
 * the row's tag, so findViewById runs only when a row is first inflated. The list is final and
 * must not be null, because getCount reads its size directly.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.bean.MainBindInfoBean;
import com.sollavel.parents.config.CircleTransformation_Config;
import com.sollavel.parents.utils.CommonUtil;

import java.util.List;

/**
 * 选择学生（切换宝贝）列表适配器
 */
public class SelectStudentAdapter extends BaseAdapter {
    private final List<MainBindInfoBean.LISTBean> list;
    private final Context mContext;

    public SelectStudentAdapter(Context context, List<MainBindInfoBean.LISTBean> list) {
        this.mContext = context;
        this.list = list;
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
            convertView = View.inflate(mContext, R.layout.item_select_student, null);
            holder = new ViewHolder();
            holder.ivPortrait = convertView.findViewById(R.id.iv_binding_portrait);
            holder.tvName = convertView.findViewById(R.id.tv_binding_name);
            holder.tvSchool = convertView.findViewById(R.id.tv_binding_school);
            convertView.setTag(holder);
        } else {
            // This is a recycled row, and its tag is the holder made in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        MainBindInfoBean.LISTBean listBean = list.get(position);
        // Picasso loads SI_HEAD_IMG after it passes through CommonUtil.isStrEmpty. While it loads,
        // an SI_SEX of "1" shows the male placeholder and any other value shows the female one.
        // CircleTransformation_Config is applied to the loaded image.
        Picasso.with(mContext).load(CommonUtil.isStrEmpty(listBean.SI_HEAD_IMG))
                .placeholder("1".equals(listBean.SI_SEX) ? R.mipmap.icon_tx_man : R.mipmap.icon_tx_woman)
                .transform(new CircleTransformation_Config())
                .into(holder.ivPortrait);
        holder.tvName.setText(listBean.SI_NAME);
        // The school and class names are joined with no separator, and each one first passes
        // through CommonUtil.isStringEmpty.
        holder.tvSchool.setText(CommonUtil.isStringEmpty(listBean.SCH_NAME) + CommonUtil.isStringEmpty(listBean.SI_CLASS_NAME));
        return convertView;
    }

    /**
     * Caches the three child views of one row.
     */
    static class ViewHolder {
        ImageView ivPortrait;
        TextView tvName;
        TextView tvSchool;
    }
}
