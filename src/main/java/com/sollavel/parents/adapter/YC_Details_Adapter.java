/*
 * Feeds a ListView with detail rows of YC_Details_Bean.LISTBean plus one trailing load-more
 * footer. getCount reports one extra position, and getItemViewType marks that last position as the
 * footer. getView then either builds a LoadMoreView showing the state from setHasLoadMore, or
 * fills a row holder from the bean at that position. setList and setHasLoadMore do not call
 * notifyDataSetChanged.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.LoadMoreView;
import com.sollavel.parents.bean.YC_Details_Bean;

import java.util.ArrayList;
import java.util.List;

public class YC_Details_Adapter extends BaseAdapter {
    private Context context;
    private List<YC_Details_Bean.LISTBean> list = new ArrayList<>();
    /**
     * Holds the footer from the latest getView call for the last position, and is replaced each
     * time the footer is drawn.
     */
    private LoadMoreView loadHolder;
    public static final int VIEWTYPE_NORMAL = 1;
    public static final int VIEWTYPE_LOADMORE = 0;
    /**
     * Passed to LoadMoreView.refreshHolderView whenever the footer is drawn, and starts at 2.
     */
    private int mHasLoadMore = 2;

    public YC_Details_Adapter(Context context) {
        this.context = context;
    }

    public void setList(List<YC_Details_Bean.LISTBean> list) {
        this.list = list;
    }

    public void setHasLoadMore(int hasLoadMore) {
        mHasLoadMore = hasLoadMore;
    }

    public int getHasLoadMore() {
        return mHasLoadMore;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with three beans, positions 0 to 2 are rows and
        // 3 is the footer, and an empty list still has position 0 as its footer.
        if (position == getCount() - 1) {
            return VIEWTYPE_LOADMORE;
        } else {
            return VIEWTYPE_NORMAL;
        }
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports one type, so this yields two; VIEWTYPE_LOADMORE and VIEWTYPE_NORMAL
        // must both stay below this count or ListView recycling breaks.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getCount() {
        // A null list shows nothing, not even the footer; otherwise the extra 1 is the footer
        // slot.
        if (null == list) {
            return 0;
        } else {
            return list.size() + 1;
        }

    }

    @Override
    public Object getItem(int position) {
        // The footer position has no bean behind it, so it yields null.
        if (position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case VIEWTYPE_LOADMORE:
                // The footer ignores convertView and builds a fresh LoadMoreView on every call.
                loadHolder = new LoadMoreView(context);
                convertView = loadHolder.mView;
                loadHolder.refreshHolderView(getHasLoadMore());
                break;
            case VIEWTYPE_NORMAL:
                ViewHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_yc_details, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                YC_Details_Bean.LISTBean bean = list.get(position);
                // Pads single-digit row numbers, so ROW_ID 7 shows as 07 while 12 stays 12.
                if (bean.ROW_ID < 10) {
                    holder.tvNumber.setText("0" + bean.ROW_ID);
                } else {
                    holder.tvNumber.setText("" + bean.ROW_ID);
                }
                // STAR_TYPE 0 labels the row 奖 (reward), and any other value gives 惩 (penalty).
                if (bean.STAR_TYPE == 0) {
                    holder.tvType.setText("奖");
                } else {
                    holder.tvType.setText("惩");
                }
                // The icon path is STAR_ICON appended to the upload-images base, passed through
                // ServerSetting.route before Picasso loads it into the row's image view.
                Picasso.with(context).load(schoolserver.ServerSetting.route("http://www.schoolapp.example/uploadFiles/uploadImgs/" + bean.STAR_ICON)).into(holder.ivImgStarType);
                holder.tvDescription.setText(bean.ITEM_THREE_NAME);
                holder.tvTeacher.setText(bean.TEA_NAME);
                holder.tvTime.setText(bean.SCORE_TIME);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_img_star_type)
        ImageView ivImgStarType;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
