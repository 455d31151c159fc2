/*
 * Feeds a sticky-header list with doubt entries, grouping rows with equal SUBJECT_TYPE under a
 * header built by getHeaderView. getItemViewType marks each entry as a "tab" placeholder or a
 * normal doubt. getView and getHeaderView both branch on that type: placeholders become a plain
 * message row, and doubts become an inflated row with number, date, class name and a
 * Picasso-loaded screenshot. The constructor keeps the caller's list by reference.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.bean.Doubt_List_Bean;
import com.sollavel.parents.utils.DisplayUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 疑问列表-带2种item和头布局
 */

public class DoubtList_Adapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    /**
     * getCount returns 0 for a null list, but every other method indexes into it without a check.
     */
    private final List<Doubt_List_Bean.LISTBeanX.LISTBean> mDoubtList;

    public DoubtList_Adapter(Context context, List<Doubt_List_Bean.LISTBeanX.LISTBean> mDoubtList) {
        this.context = context;
        this.mDoubtList = mDoubtList;
    }

    /**
     * A new header view is built on each call and convertView is ignored. Example: SUBJECT "Math"
     * on a type-0 row with SUBJECT_CR_NAME "C2" shows "Math  【  C2  】". A "tab" row takes CR_NAME
     * instead.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        Doubt_List_Bean.LISTBeanX.LISTBean bean = mDoubtList.get(position);
        String cr_name;
        if (getItemViewType(position) == 0) {
            cr_name = bean.SUBJECT_CR_NAME;
        } else {
            cr_name = bean.CR_NAME;
        }
        textView.setText(bean.SUBJECT + "  【  " + cr_name + "  】");
        textView.setTextColor(Color.BLACK);
        // Sizes are given in dp and converted to pixels: 16 on the left, 3 on the top and bottom,
        // none on the right.
        textView.setPadding(DisplayUtils.dip2px(context, 16), DisplayUtils.dip2px(context, 3), 0, DisplayUtils.dip2px(context, 3));
        textView.setTextSize(15);
        textView.setBackgroundColor(Color.parseColor("#96A4FC"));
        return textView;
    }

    /**
     * The sticky list puts adjacent rows that return the same id under one shared header, so rows
     * grouped by SUBJECT_TYPE need to be next to each other.
     */
    @Override
    public long getHeaderId(int position) {
        return mDoubtList.get(position).SUBJECT_TYPE;
    }

    @Override
    public int getCount() {
        return mDoubtList != null ? mDoubtList.size() : 0;
    }

    @Override
    public Doubt_List_Bean.LISTBeanX.LISTBean getItem(int position) {
        return mDoubtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only an exact "tab" gives type 1. doubt must be non-null because equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDoubtList.get(position).doubt.equals("tab")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * This must match the two values getItemViewType returns, 0 and 1, so the list recycles each
     * kind of row separately.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Doubt_List_Bean.LISTBeanX.LISTBean listBean = mDoubtList.get(position);
        // Placeholder rows get a new TextView with a fixed message each time, and convertView is
        // not reused.
        if (getItemViewType(position) == 1) {
            TextView textView1 = new TextView(context);
            textView1.setText("该堂课没有疑问题信息");
            textView1.setTextColor(Color.BLACK);
            textView1.setPadding(DisplayUtils.dip2px(context, 16), DisplayUtils.dip2px(context, 3), 0, DisplayUtils.dip2px(context, 3));
            textView1.setTextSize(15);
            return textView1;
        } else {
            ViewHolder viewHolder;
            // Type-0 rows inflate item_answerlist once and keep their ViewHolder in the view tag.
            // The list recycles per view type, so a non-null convertView here carries a ViewHolder
            // tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_answerlist, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvNumber.setText(listBean.NUMBER);
            viewHolder.tvDate.setText(listBean.DOUBT_TIME);
            // Every '#' is removed from CR_NAME, e.g. "#A#" becomes "A". CR_NAME must be non-null.
            viewHolder.tvType.setText(listBean.CR_NAME.replaceAll("#", ""));
            // DOUBT_CONTENT is appended to the upload path and passed through
            // schoolserver.ServerSetting.route. Picasso scales the image to 100x100 px and
            // center-crops it to fill the ImageView.
            Picasso.with(context)
                    .load(schoolserver.ServerSetting.route("http://www.school-portal.example/uploadFiles/uploadImgs/" + listBean.DOUBT_CONTENT))
                    .resize(100, 100)
                    .centerCrop()
                    .into(viewHolder.ivScreenshot);
            return convertView;
        }
    }


    /**
     * ButterKnife.bind fills these fields by id through the binding class shown above. The fields
     * stay package-visible so the binding can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_screenshot)
        ImageView ivScreenshot;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
