/*
 * Turns a list of class days into one flat list of rows for a RecyclerView, so each day, its
 * classrooms and their questions can scroll as one list. Each day becomes a title row, each of its
 * classrooms a name row, and each question a content row placed right after its classroom. The
 * view type of a row comes from the class of its row object, and it picks the layout and holder.
 * addList merges a new page into the data already held, replaceList swaps it all, and both rebuild
 * the rows and redraw. A tap on a question image goes to the registered OnItemClickListener.
 */
package com.sollavel.parents.activity.smartclass;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.smartclass.bean.SmartClassListData;
import com.sollavel.parents.activity.smartclass.bean.SmartClassListDataBean;
import com.sollavel.parents.activity.smartclass.bean.SmartClassListItemBean;
import com.sollavel.parents.activity.smartclass.bean.SmartListContentBean;
import com.sollavel.parents.activity.smartclass.bean.SmartListNameBean;
import com.sollavel.parents.activity.smartclass.bean.SmartListTitleBean;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.HtmlFromUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SmartClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by Glide in binding; it is kept apart from activity, which is passed to the HTML text
     * helper.
     */
    private Context mContext;
    /**
     * The day records the rows are built from; addList merges into them in place, so they are the
     * state that later pages join onto.
     */
    private List<SmartClassListData> mList;
    /**
     * View type codes: getItemViewType returns one for each row and onCreateViewHolder maps it to
     * a layout and holder class.
     */
    private int ITEM_NAME = 0;
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    /**
     * Flat row list that adapter positions index into; it holds title, name and content row beans
     * and is rebuilt from mList after each change. It is null before the first load, which
     * getItemCount reports as zero rows.
     */
    private List<Object> objects;
    /**
     * Null until setOnItemClickListener is called; it is read at click time, so a listener set
     * after binding still gets clicks.
     */
    private OnItemClickListener itemListener = null;
    private Activity activity;

    public SmartClassListAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * Appends a newly loaded page: mList is merged first so that a day split across two pages
     * shows as one title, then every row is rebuilt from the merged data.
     */
    public void addList(List<SmartClassListData> list) {
        mList = getAllList(mList, list);
        objects = getDataList(mList);
        notifyDataSetChanged();
    }

    /**
     * Drops all held data and shows only the given days, rebuilding every row.
     */
    public void replaceList(List<SmartClassListData> list) {
        this.mList = list;
        objects = getDataList(mList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each of the three view type codes gets its own layout; the holder class chosen here is
        // what onBindViewHolder tests to learn which row bean sits at the position.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_smart_list_title, parent, false);
            holder = new ViewHolderTitle(view);
        } else if (viewType == ITEM_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_smart_list_content, parent, false);
            holder = new ViewHolderContent(view);
        } else if (viewType == ITEM_NAME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_smart_list_name, parent, false);
            holder = new ViewHolderName(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast of each row object holds because getItemViewType picked the holder type from
        // that same object's class.
        if (holder instanceof ViewHolderTitle) {
            final SmartListTitleBean smartListTitleBean = (SmartListTitleBean) objects.get(position);
            ViewHolderTitle viewHolder = (ViewHolderTitle) holder;
            viewHolder.tv_date.setText(smartListTitleBean.getClassroomDate());
            // Reads "共N题", N questions in total; the correct, wrong and unanswered counts are
            // shown as bare values.
            viewHolder.tv_all_number.setText("共" + CommonUtil.isStringEmpty(smartListTitleBean.getQuestTotalCount()) + "题");
            viewHolder.tv_right_number.setText(CommonUtil.isStringEmpty(smartListTitleBean.getQuestCorrectCount()));
            viewHolder.tv_error_number.setText(CommonUtil.isStringEmpty(smartListTitleBean.getQuestErrorCount()));
            viewHolder.tv_no_answer_number.setText(CommonUtil.isStringEmpty(smartListTitleBean.getQuestUnansweredCount()));
        } else if (holder instanceof ViewHolderName) {
            SmartListNameBean smartListNameBean = (SmartListNameBean) objects.get(position);
            ViewHolderName viewHolder = (ViewHolderName) holder;
            viewHolder.tv_chapter.setText(CommonUtil.isStringEmpty(smartListNameBean.getChapterName()));
            viewHolder.tv_class_name.setText(CommonUtil.isStringEmpty(smartListNameBean.getClassroomName()));
        } else if (holder instanceof ViewHolderContent) {
            final SmartListContentBean smartListContentBean = (SmartListContentBean) objects.get(position);
            ViewHolderContent viewHolder = (ViewHolderContent) holder;
            viewHolder.tv_time.setText(CommonUtil.isStringEmpty(smartListContentBean.getAnswerTime()));
            // Builds the class-wide line as correct/total(rate); with 30 correct out of 40 it
            // reads "全班正确率：30/40(" followed by the rate and ")".
            viewHolder.tv_accuracy.setText("全班正确率：" + CommonUtil.isStringEmpty(smartListContentBean.getAnswerCorrectCount()) + "/" + CommonUtil.isStringEmpty(smartListContentBean.getAnswerTotalCount()) + "(" + CommonUtil.isStringEmpty(smartListContentBean.getAnswerCorrectRate()) + ")");
            viewHolder.tv_answer.setText("正确答案：" + CommonUtil.isStringEmpty(smartListContentBean.getCorrectAnswer()));
            viewHolder.tv_order_answer.setText("作答顺序：" + CommonUtil.isStringEmpty(smartListContentBean.getActualAnswer()));
            viewHolder.tv_standard_time.setText("标准时间：" + CommonUtil.isStringEmpty(smartListContentBean.getStandardAnswerTime() + "s"));
            viewHolder.tv_answer_time.setText("作答时间：" + CommonUtil.isStringEmpty(smartListContentBean.getActualAnswerTime() + "s"));
            viewHolder.tv_points.setText(CommonUtil.isStringEmpty(smartListContentBean.getKnowledge()));
            // Holders are reused, so visibility is set in both branches; otherwise a holder that
            // had hidden its text could stay hidden for a row that has text, or the reverse. Text
            // is rendered as HTML through HtmlFromUtils.
            if (smartListContentBean.getQuestContent() != null && smartListContentBean.getQuestContent().length() > 0) {
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                HtmlFromUtils.setTextFromHtml(activity, viewHolder.tv_content, smartListContentBean.getQuestContent());
            } else {
                viewHolder.tv_content.setVisibility(View.GONE);
            }
            if (smartListContentBean.getQuestionLimbText() != null && smartListContentBean.getQuestionLimbText().length() > 0) {
                viewHolder.tv_content_details.setVisibility(View.VISIBLE);
                HtmlFromUtils.setTextFromHtml(activity, viewHolder.tv_content_details, smartListContentBean.getQuestionLimbText());
            } else {
                viewHolder.tv_content_details.setVisibility(View.GONE);
            }
            // The value "-" marks a question with no image, and the image view is then hidden.
            if ("-".equals(smartListContentBean.getQuestImgUrl())) {
                viewHolder.iv_subject_path.setVisibility(View.GONE);
            } else {
                viewHolder.iv_subject_path.setVisibility(View.VISIBLE);
                // The image is loaded with no disk cache, and a placeholder is shown if loading
                // fails.
                Glide.with(mContext).load(smartListContentBean.getQuestImgUrl())
                        .error(R.mipmap.icon_no_imageview)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(viewHolder.iv_subject_path);
                // The listener is set on each bind and holds the bean of the row now bound, so a
                // reused holder reports its current question.
                viewHolder.iv_subject_path.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemClick(smartListContentBean);
                        }
                    }
                });
            }
            // Answer status codes, as the row comment says: 1 correct, 2 wrong, 0 unanswered; each
            // gets its own icon.
            if ("1".equals(smartListContentBean.getIsCorrect())) {
                Glide.with(mContext).load(R.mipmap.icon_smart_type_right).into(viewHolder.iv_answer_type);
            } else if ("2".equals(smartListContentBean.getIsCorrect())) {
                Glide.with(mContext).load(R.mipmap.icon_smart_type_error).into(viewHolder.iv_answer_type);
            } else if ("0".equals(smartListContentBean.getIsCorrect())) {
                Glide.with(mContext).load(R.mipmap.icon_smart_type_noanswer).into(viewHolder.iv_answer_type);
            }
            // Question type codes: C, M and J each load their own type icon.
            if ("C".equals(smartListContentBean.getQuestType())) {
                Glide.with(mContext).load(R.mipmap.icon_smart_type_single).into(viewHolder.iv_subject_type);
            } else if ("M".equals(smartListContentBean.getQuestType())) {
                Glide.with(mContext).load(R.mipmap.icon_smart_type_mul).into(viewHolder.iv_subject_type);
            } else if ("J".equals(smartListContentBean.getQuestType())) {
                Glide.with(mContext).load(R.mipmap.icon_smart_type_pd).into(viewHolder.iv_subject_type);
                // For type J the correct answer text set above is replaced by 对 (right) or 错
                // (wrong). "A" or any case of "true" gives 对, and "B" or "false" gives 错. Any
                // other value keeps the raw answer text.
                if ("A".equals(smartListContentBean.getCorrectAnswer()) || "true".equals(smartListContentBean.getCorrectAnswer()) || Boolean.valueOf(smartListContentBean.getCorrectAnswer())) {
                    viewHolder.tv_answer.setText("正确答案：对");
                } else if ("B".equals(smartListContentBean.getCorrectAnswer()) || "false".equals(smartListContentBean.getCorrectAnswer()) || Boolean.valueOf(smartListContentBean.getCorrectAnswer())) {
                    viewHolder.tv_answer.setText("正确答案：错");
                }
                viewHolder.tv_order_answer.setText("作答顺序：" + CommonUtil.isStringEmpty(smartListContentBean.getActualAnswer()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until a list has been set, since objects starts null.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the class of the object at the position; getDataList only adds
        // these three bean classes.
        if (objects.get(position) instanceof SmartListTitleBean) {
            return ITEM_TITLE;
        } else if (objects.get(position) instanceof SmartListContentBean) {
            return ITEM_CONTENT;
        } else if (objects.get(position) instanceof SmartListNameBean) {
            return ITEM_NAME;
        }
        return super.getItemViewType(position);
    }

    /**
     * Returns the days joined into one list. When the first new day has the same date as the last
     * held day, its classrooms are folded into that held day, which is changed in place, and it is
     * then removed from the caller's newList so it is not added twice.
     */
    private List<SmartClassListData> getAllList(List<SmartClassListData> allList, List<SmartClassListData> newList) {
        List<SmartClassListData> resultList = new LinkedList<>();
        if (allList != null && allList.size() > 0) {
            //判断上次数据的最后一天和最新一次获取的是不是同一天的数据
            SmartClassListData lastData = allList.get(allList.size() - 1);
            SmartClassListData headData = newList.get(0);
            if (lastData.getDate().equals(headData.getDate())) {
                for (int i = 0; i < headData.getClassroomList().size(); i++) {
                    // The last classroom is read again on each pass, so a classroom added by an
                    // earlier pass becomes the one compared next. Example: the held day has [A]
                    // and the new day has [A, B]. On pass one A matches, so A's questions are
                    // appended. On pass two the last is still A and B differs, so B is appended,
                    // giving one day with [A, B].
                    SmartClassListDataBean lastBean = lastData.getClassroomList().get(lastData.getClassroomList().size() - 1);
                    SmartClassListDataBean headBean = headData.getClassroomList().get(i);
                    if (lastBean.getClassroomId().equals(headBean.getClassroomId())) {
                        lastBean.getQuestionList().addAll(headBean.getQuestionList());
                    } else {
                        lastData.getClassroomList().add(headBean);
                    }
                }
                newList.remove(headData);
            }
            resultList.addAll(allList);
            resultList.addAll(newList);
        }
        return resultList;
    }

    /**
     * Rows are added in display order: a title for the day, then for each classroom its name row
     * and, after it, one content row per question. Example: a day with two classrooms holding 3
     * and 0 questions gives title, name, three contents, name, which is six rows. A null or empty
     * classroom or question list adds no rows at that level.
     */
    private List<Object> getDataList(List<SmartClassListData> list) {
        List<Object> datalist = new ArrayList<>();
        for (SmartClassListData smartClassListData : list) {
            SmartListTitleBean smartListTitleBean = new SmartListTitleBean();
            smartListTitleBean.setClassroomDate(smartClassListData.getDate());//上课日期
            smartListTitleBean.setQuestCorrectCount(smartClassListData.getCorrectCount());//答对题数
            smartListTitleBean.setQuestErrorCount(smartClassListData.getErrorCount());//答错题数
            smartListTitleBean.setQuestTotalCount(smartClassListData.getTotalCount());//题目总数
            smartListTitleBean.setQuestUnansweredCount(smartClassListData.getUnAnswerCount());//没有回答
            datalist.add(smartListTitleBean);
            List<SmartClassListDataBean> classrooms = smartClassListData.getClassroomList();
            if (classrooms != null && classrooms.size() > 0) {
                for (SmartClassListDataBean smartClassListDataBean : classrooms) {
                    SmartListNameBean smartListNameBean = new SmartListNameBean();
                    smartListNameBean.setChapterName(smartClassListDataBean.getChapterName());//章节
                    smartListNameBean.setClassroomName(smartClassListDataBean.getClassroomName());//课堂名称
                    // The classroom id is copied even though binding does not show it.
                    smartListNameBean.setClassroomId(smartClassListDataBean.getClassroomId());
                    datalist.add(smartListNameBean);
                    List<SmartClassListItemBean> smartClassListItemBeanList = smartClassListDataBean.getQuestionList();
                    if (smartClassListItemBeanList != null && smartClassListItemBeanList.size() > 0) {
                        for (SmartClassListItemBean smartClassListItemBean : smartClassListItemBeanList) {
                            SmartListContentBean smartListContentBean = new SmartListContentBean();
                            smartListContentBean.setQuestType(smartClassListItemBean.getQuestType());
                            smartListContentBean.setAnswerTime(smartClassListItemBean.getAnswerTime());//时间
                            smartListContentBean.setCorrectAnswer(smartClassListItemBean.getCorrectAnswer());//答案
                            smartListContentBean.setActualAnswer(smartClassListItemBean.getActualAnswer());//作答顺序
                            smartListContentBean.setQuestContent(smartClassListItemBean.getQuestContent());//题目内容
                            smartListContentBean.setQuestImgUrl(smartClassListItemBean.getQuestImgUrl());//图片题路径
                            smartListContentBean.setAnswerTotalCount(smartClassListItemBean.getAnswerTotalCount());//全班总数
                            smartListContentBean.setAnswerCorrectCount(smartClassListItemBean.getAnswerCorrectCount());//全班正确数
                            smartListContentBean.setAnswerCorrectRate(smartClassListItemBean.getAnswerCorrectRate());//全班正确率
                            smartListContentBean.setStandardAnswerTime(smartClassListItemBean.getStandardAnswerTime());// 标准时间
                            smartListContentBean.setActualAnswerTime(smartClassListItemBean.getActualAnswerTime());// 作答时间
                            smartListContentBean.setKnowledge(smartClassListItemBean.getKnowledge());// 知识点
                            smartListContentBean.setIsCorrect(smartClassListItemBean.getIsCorrect());//是否正确 0未回答 1正确 2错误
                            // The topic id is not shown either, but it travels in the bean that
                            // the click listener gets.
                            smartListContentBean.setTopicId(smartClassListItemBean.getTopicId());//题目ID
                            smartListContentBean.setQuestionLimbText(smartClassListItemBean.getQuestionLimbText());//题干内容
                            datalist.add(smartListContentBean);
                        }
                    }
                }
            }
        }
        return datalist;
    }

    /**
     * May be called before or after the data loads, since the listener field is read only when an
     * image is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SmartListContentBean smartListContentBean);
    }
}
