/*
 * Feeds a sticky-header list of answered questions grouped by subject. getHeaderId picks the group
 * and getHeaderView draws its banner. getView chooses between a placeholder row for "tab" entries
 * and a normal question row. The placeholder text depends on the answer filter set through
 * setAnswerType, so that setter must be called before the list is drawn for the filter-specific
 * message to appear.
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

import com.sollavel.parents.R;
import com.sollavel.parents.bean.AnswerList_Bean;
import com.sollavel.parents.utils.DisplayUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AnswerList_Adapter extends BaseAdapter
        implements StickyListHeadersAdapter {

    // 上下文
    private Context context;
    // 答题情况数据
    private List<AnswerList_Bean.LISTBeanX.LISTBean> answer;
    // 全部答案（4）错误答案（2）正确答案（1）未作答（0）
    private String mAnswerType;

    public AnswerList_Adapter(Context context, List<AnswerList_Bean.LISTBeanX.LISTBean> answer) {
        this.context = context;
        this.answer = answer;
    }

    /**
     * Only affects placeholder rows. Call notifyDataSetChanged afterwards for rows already on
     * screen to show the new message.
     */
    public void setAnswerType(String answerType) {
        this.mAnswerType = answerType;
    }

    /**
     * Consecutive rows with the same SUBJECT_TYPE share one sticky header. A change in the value
     * starts a new header.
     */
    @Override
    public long getHeaderId(int i) {
        return answer.get(i).SUBJECT_TYPE;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        // A fresh TextView is built on every call and the recycled view argument is ignored. The
        // banner reads "subject  【  course name  】" on a fixed lavender background.
        TextView textView = new TextView(context);
        AnswerList_Bean.LISTBeanX.LISTBean bean = answer.get(i);
        textView.setText(bean.SUBJECT + "  【  " + bean.CR_NAME + "  】");
        textView.setTextColor(Color.BLACK);
        textView.setPadding(DisplayUtils.dip2px(context, 16), DisplayUtils.dip2px(context, 3),
                DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 3));
        textView.setTextSize(15);
        textView.setBackgroundColor(Color.parseColor("#96A4FC"));
        return textView;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows nothing instead of failing.
        if (answer == null)
            return 0;
        return answer.size();
    }

    @Override
    public AnswerList_Bean.LISTBeanX.LISTBean getItem(int i) {
        return answer.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Two types keep ListView from handing a question-row view to a placeholder row or the
     * reverse.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Rows whose answer field is exactly "tab" are placeholders (type 1). Everything else is a
     * question row (type 0).
     */
    @Override
    public int getItemViewType(int position) {
        return answer.get(position).answer.equals("tab") ? 1 : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AnswerList_Bean.LISTBeanX.LISTBean bean = answer.get(i);
        // Placeholder rows return a new TextView each time, so they never take part in holder
        // recycling.
        if (getItemViewType(i) == 1) {
            TextView textView = new TextView(context);
            // A null filter or "4" falls through to the generic "no answer records" text. A value
            // outside 0, 1 and 2 leaves the TextView empty.
            if (mAnswerType != null && !mAnswerType.equals("4")) {
                // 错误答案（2）正确答案（1）未作答（0）
                switch (mAnswerType) {
                    case "0":
                        textView.setText("该节课没有未作答题信息");
                        break;
                    case "1":
                        textView.setText("该节课没有正确答题信息");
                        break;
                    case "2":
                        textView.setText("该节课没有错误答题信息");
                        break;
                }
            } else {
                textView.setText("该节课没有答题信息");
            }
            textView.setTextColor(Color.BLACK);
            textView.setPadding(DisplayUtils.dip2px(context, 16), DisplayUtils.dip2px(context, 3),
                    0, DisplayUtils.dip2px(context, 3));
            textView.setTextSize(15);
            return textView;
        }
        ViewHolder holder;
        if (view == null) {
            // Only question rows reach this point, so a recycled view here always carries a
            // ViewHolder tag.
            view = View.inflate(context, R.layout.item_answerlist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only when TOPIC_SAVE_TYPE is 0 is the number parsed and zero-padded: "7" shows as "07",
        // "12" stays "12". TOPIC_NO must then be a plain integer, or parseInt throws. Other save
        // types show TOPIC_NO unchanged, and a null number prints "null".
        if (bean.TOPIC_NO != null && bean.TOPIC_SAVE_TYPE == 0) {
            int topicCount = Integer.parseInt(bean.TOPIC_NO);
            if (topicCount < 10) {
                holder.tvNumber.setText("0" + bean.TOPIC_NO);
            } else {
                holder.tvNumber.setText("" + bean.TOPIC_NO);
            }
        } else {
            holder.tvNumber.setText(bean.TOPIC_NO + "");
        }

        holder.tvDate.setText(bean.TOPIC_CREATE_TIME);

        // TOPIC_TYPE "1" to "8" map to question-type labels. Any other value leaves whatever text
        // the recycled row last held.
        switch (bean.TOPIC_TYPE) {
            case "1":
                holder.tvType.setText("单选题");
                break;
            case "2":
                holder.tvType.setText("多选题  ");
                break;
            case "3":
                holder.tvType.setText("判断题  ");
                break;
            case "4":
                holder.tvType.setText("填空题");
                break;
            case "5":
                holder.tvType.setText("连线题  ");
                break;
            case "6":
                holder.tvType.setText("主观问答  ");
                break;
            case "7":
                holder.tvType.setText("调查问卷  ");
                break;
            case "8":
                holder.tvType.setText("复合题  ");
                break;
        }

        int Screenshot;
        // ANSWER_RESULT 0 shows the unanswered icon, 1 the correct icon and 2 the wrong icon.
        // Every other value uses the "not1" drawable, so the icon is always reset on recycled
        // rows.
        switch (bean.ANSWER_RESULT) {
            case 0:
                Screenshot = R.drawable.unanswered;
                break;
            case 1:
                Screenshot = R.drawable.right1;
                break;
            case 2:
                Screenshot = R.drawable.wrong1;
                break;
            default:
                Screenshot = R.drawable.not1;
                break;
        }
        holder.ivScreenshot.setImageResource(Screenshot);
        return view;
    }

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
