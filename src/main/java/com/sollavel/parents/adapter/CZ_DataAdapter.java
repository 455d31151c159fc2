/*
 * ListView adapter with sticky headers that shows reward and punishment entries, grouped by their
 * ITEM_THREE key. The map from the constructor turns each key into a numeric header id.
 * classifyMap, set separately through setClassifyMap, supplies the category drawn in the header,
 * so it must be set before headers are requested. Both maps need an entry for every key in the
 * list. Each row shows number, type, teacher, time and a run of star icons.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.bean.CZ_Bean;
import com.sollavel.parents.widget.MyProgressBar;

import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CZ_DataAdapter extends BaseAdapter implements StickyListHeadersAdapter{
    private List<CZ_Bean.STARLISTBean.LISTDETAILBean> list;
    private Context mContext;
    private HashMap<String,Integer> map;
    private HashMap<String,CZ_Bean.STARLISTBean> classifyMap;

    public CZ_DataAdapter(Context mContext, List<CZ_Bean.STARLISTBean.LISTDETAILBean> list,HashMap<String,Integer> map) {
        this.list = list;
        this.mContext = mContext;
        this.map=map;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged.
     */
    public void setList(List<CZ_Bean.STARLISTBean.LISTDETAILBean> list) {
        this.list = list;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        // A new header view is inflated on every call; the passed-in view is not reused.
        CZ_Bean.STARLISTBean.LISTDETAILBean item = list.get(i);

        View classifyView = View.inflate(mContext, R.layout.item_cz_classify, null);
        TextView tvDescription = (TextView) classifyView.findViewById(R.id.tv_classify_description);
        final MyProgressBar mpb = (MyProgressBar) classifyView.findViewById(R.id.mpb_classify_progress);
        // A key missing from classifyMap yields null here, and the next line then throws.
        CZ_Bean.STARLISTBean starBean = classifyMap.get(item.ITEM_THREE);
        tvDescription.setText(starBean.ITEM_NAME);
        // FLOWERTYPE "1" always draws a full bar, 10 of 10. Any other value shows progress toward
        // CAL_THRESHOLD.
        if (starBean.FLOWERTYPE.equals("1")) {
            mpb.setDrawText(1);
            mpb.setMax(10);
            mpb.setProgress(10);
            mpb.invalidate();
        } else {
            mpb.setMax(starBean.CAL_THRESHOLD);
            // Progress is the count modulo the threshold, except that an exact match shows full.
            // With threshold 5, count 7 gives 2, count 5 gives 5 and count 10 gives 0. A threshold
            // of 0 with a nonzero count throws ArithmeticException.
            int res=(starBean.SCORE_COUNT==starBean.CAL_THRESHOLD)?starBean.SCORE_COUNT:starBean.SCORE_COUNT%starBean.CAL_THRESHOLD;
            mpb.setProgress(res);
        }

        return classifyView;
    }

    @Override
    public long getHeaderId(int i) {
        // The Integer is unboxed, so a key missing from map throws NullPointerException.
        // Consecutive rows with equal ids share one header.
        return map.get(list.get(i).ITEM_THREE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its holder in the tag; a recycled row reuses
        // the cached holder.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_cz, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CZ_Bean.STARLISTBean.LISTDETAILBean score = list.get(i);
        holder.tvTeacher.setText(score.TEA_NAME);
        // Single-digit numbers are zero-padded, e.g. 7 shows as "07" and 12 as "12".
        if (score.NUMBER < 10)
            holder.tvNumber.setText("0" + score.NUMBER);
        else
            holder.tvNumber.setText("" + score.NUMBER);
        holder.tvTime.setText(score.SCORE_TIME);

        // STAR_TYPE "1" shows a red 惩 (punish); any other value shows a black 奖 (reward). A null
        // STAR_TYPE throws.
        if (score.STAR_TYPE.equals("1")) {
            holder.tvType.setTextColor(Color.RED);
            holder.tvType.setText("惩");
        } else {
            holder.tvType.setTextColor(Color.BLACK);
            holder.tvType.setText("奖");
        }

        int count = score.SCORE_COUNT;
        // Stars left from a recycled row are cleared before new ones are added.
        holder.llIvshowStar.removeAllViews();
        // A count above 0 adds that many copies of the icon, and -1 adds exactly one; 0 and other
        // negatives add none. Each icon URL is the fixed base plus STAR_ICON, passed through
        // ServerSetting.route.
        if (count > 0) {
            for (int j = 0; j < count; j++) {
                ImageView iv = new ImageView(mContext);
                holder.llIvshowStar.addView(iv);
                Picasso.with(mContext).load(schoolserver.ServerSetting.route("http://www.school-portal.example/uploadFiles/uploadImgs/" + score.STAR_ICON)).into(iv);
            }
        } else if (score.SCORE_COUNT == -1) {
            ImageView iv = new ImageView(mContext);
            Picasso.with(mContext).load(schoolserver.ServerSetting.route("http://www.school-portal.example/uploadFiles/uploadImgs/" + score.STAR_ICON)).into(iv);
            holder.llIvshowStar.addView(iv);
        }
        return view;
    }

    public void setClassifyMap(HashMap<String, CZ_Bean.STARLISTBean> classifyMap) {
        this.classifyMap = classifyMap;
    }

    static class ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_ivshow_star)
        LinearLayout llIvshowStar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
