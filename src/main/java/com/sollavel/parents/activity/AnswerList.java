/*
 * Shows a student's answered questions for one day as a sticky-header list grouped per classroom
 * entry, filterable by date, subject and result type. onCreate reads the login values from SPUtils
 * and fires two requests: the subject list fills mType_beanList1, and the answers go through
 * requestSubjectData into showAnswerData, which flattens the groups into one adapter list. The
 * date dialog, the subject spinner and the result spinner each send a new request built from the
 * shared fields mDateSpinner, mSubject_id and mAnswerType. A null mAnswerType and the value "4"
 * both send an empty RESULT. Tapping a row opens a detail screen chosen by the row's
 * TOPIC_SAVE_TYPE.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.AnswerAdapter;
import com.sollavel.parents.adapter.AnswerList_Adapter;
import com.sollavel.parents.adapter.SubjectAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.AnswerList_AnswerType_Bean;
import com.sollavel.parents.bean.AnswerList_Bean;
import com.sollavel.parents.utils.ChangeDate.ChangeBirthDialog;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.CustomSpinner;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.ProgressDialog;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 今日做题
 */
public class AnswerList extends BaseActivity {

    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.tv_intent_name)
    TextView tv_intent_name;
    @BindView(R.id.list)
    StickyListHeadersListView slhlv;
    @BindView(R.id.ib_select_date)
    ImageButton ibSelectDate;
    @BindView(R.id.iv_not_data)
    ImageView ivNotData;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;//无数据页面
    /**
     * Shown at the start of every requestSubjectData call and dismissed on each of its response
     * and error paths.
     */
    private ProgressDialog mDialog;
    private BaseService mBaseService;

    /**
     * Login values read once in onCreate, sent in every request body and passed on to the detail
     * screen.
     */
    private String mPi_id;

    private String mKey;

    private String mStuid;

    private SPUtils mSpUtils;
    private AnswerList_Adapter mAdapter;
    /**
     * Flattened rows for the adapter, rebuilt as a new list on every successful answer response;
     * empty groups add one placeholder row marked "tab".
     */
    List<AnswerList_Bean.LISTBeanX. LISTBean > answer;//所有的主题
    @BindView(R.id.datitv)
    TextView ivDatitv;
    @BindView(R.id.ll_answer_type_list)
    LinearLayout llAnswerTypeList;
    @BindView(R.id.tv_subject_type)
    TextView tvSubjectType;
    @BindView(R.id.ll_type_title)
    LinearLayout llTypeTitle;
    @BindView(R.id.rl_rootview)
    LinearLayout rlRootview;
    @BindView(R.id.ll_rollback)
    LinearLayout llRollback;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).init();
        // Sizes the spacer view to the status bar height so the layout starts below the immersive
        // status bar.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);


        // Paired with StatService.onPageEnd in onDestroy under the same page name.
        StatService.onPageStart(this, "今日答题页面");
        mDialog = ProgressDialog.createDialog(this);
        // Created before any request so setSubjectTypeSpinner has a non-null, empty list if the
        // subject request has not yet returned or failed.
        mType_beanList1 = new ArrayList<>();

        Intent intent = getIntent();
        // Null when the screen is opened without a result filter; that case requests every result
        // type.
        mAnswerType = intent.getStringExtra("answerType");

        String title = intent.getStringExtra("title");
        if (title != null) {
            tv_intent_name.setText(title);
        }

        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        mPi_id = mSpUtils.getString("pi_id");
        mKey = mSpUtils.getString("key");
        mStuid = mSpUtils.getString("stuid");

        // Sent without showing the dialog and runs alongside the answer request below; its reply
        // only feeds the subject spinner.
        requestServiceData(mPi_id, mKey);//科目状态


        // Today's date string, used for the first request, for requests made before a date is
        // picked, and as the value that selectDateData compares against to show the today label.
        mYearMonthDay = new Classroom_Express().getYearMonthDay();
        LogUtils.e("年月日:", mYearMonthDay);
        if (mAnswerType == null) {
            // Empty subject id and empty RESULT mean no subject filter and no result filter.
            requestSubjectData(mPi_id, mKey, mStuid, mYearMonthDay, "", "");
        } else {
            requestSubjectData(mPi_id, mKey, mStuid, mYearMonthDay, "", "" + mAnswerType);

            // Sets both headings for "0", "1" and "2"; any other value keeps the heading from the
            // "title" extra.
            switch (mAnswerType) {
                case "0":
                    tvTypeTitle.setText("未作答题");
                    tv_intent_name.setText("未作答题");
                    break;

                case "1":
                    tvTypeTitle.setText("正确答题");
                    tv_intent_name.setText("正确答题");
                    break;

                case "2":
                    tvTypeTitle.setText("错误答题");
                    tv_intent_name.setText("错误答题");
                    break;
            }
        }
    }


    @Override
    public int initView() {
        return R.layout.activity_answer_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {


    }

    /**
     * Starts empty, then becomes the server's subject list with a leading all-subjects entry added
     * by showAnswerTypeData.
     */
    private List<AnswerList_AnswerType_Bean.LISTBean> mType_beanList1;//科目集合
    /**
     * Empty means all subjects; set only by the subject spinner and reused by the date and result
     * pickers.
     */
    private String mSubject_id = "";

    /**
     * 申请今日做题的数据
     */
    private void requestSubjectData(String pi_id, String key, String stuid, String mYearMonthDay, String subject_id, String result) {
        // Every later branch dismisses this dialog, either directly or through showAnswerData.
        mDialog.show();
        String time = mYearMonthDay;
        LogUtils.i("当前日期：" + time);

        try {
            JSONObject jsonObject = new JSONObject();

            // Request body keys expected by the endpoint; an empty SUBJECT or RESULT sends no
            // filter for that field.
            jsonObject.put("USERID", pi_id);
            jsonObject.put("KEY", key);
            jsonObject.put("STU_ID", stuid);
            jsonObject.put("TIME", time);
            jsonObject.put("SUBJECT", subject_id);
            jsonObject.put("RESULT", result);

            mBaseService.getServerData("https://www.parents-app.example/app_parent_new/performance_desc.do", jsonObject, new AnswerList_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String result) {
                    LogUtils.i("数据", result);
                    AnswerList_Bean answerList_bean = (AnswerList_Bean) bean;
                    // "0" shows the data, "-2" shows the server's ERRMSG, and any other code goes
                    // to ErrorCodeUtils.checkUserid with this activity.
                    if (answerList_bean.ERRCODE.equals("0")) {
                        showAnswerData(answerList_bean);
                    } else if (answerList_bean.ERRCODE.equals("-2")) {
                        mDialog.dismiss();
                        Toast_Util.showToast(answerList_bean.ERRMSG);
                    } else {
                        mDialog.dismiss();
                        ErrorCodeUtils.checkUserid(answerList_bean.ERRCODE, AnswerList.this);
                    }
                }

                @Override
                public void returnError(Call call, Exception exception, int error) {
                    mDialog.dismiss();
                    // Picks the message by whether the device has a network: with one, the server
                    // call failed; without one, the user is asked to check the connection.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        mDialog.dismiss();
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        mDialog.dismiss();
                        Toast_Util.showToast("请检查网络状态");
                    }

                }
            });

        } catch (Exception e) {
            // A failure while building the JSON or starting the call still hides the dialog.
            mDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 科目状态的申请数据
     */

    private void requestServiceData(String pi_id, String key) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("USERID", pi_id);
            jsonObject.put("KEY", key);
            // TYPE is sent as the constant 0 on every subject request.
            jsonObject.put("TYPE", 0);
            mBaseService.getServerData("https://www.parents-app.example/app_subject/getSubject.do", jsonObject, new AnswerList_AnswerType_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String result) {
                    AnswerList_AnswerType_Bean answerTypeBean = (AnswerList_AnswerType_Bean) bean;
                    // Only code "0" updates the subject list; other codes go to
                    // ErrorCodeUtils.checkUserid.
                    if (answerTypeBean.ERRCODE.equals("0")) {
                        showAnswerTypeData(answerTypeBean);
                    } else {
                        mDialog.dismiss();
                        ErrorCodeUtils.checkUserid(answerTypeBean.ERRCODE, AnswerList.this);
                    }

                }

                @Override
                public void returnError(Call call, Exception exception, int error) {
                    // A failed subject request leaves mType_beanList1 as it was, so the subject
                    // spinner keeps its previous or empty entries.
                    mDialog.dismiss();
                }
            });

        } catch (JSONException e) {
            mDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 显示答題的列表数据
     */

    private void showAnswerData(AnswerList_Bean answerList_bean) {

        // A null bean ends the request with a no-data message and leaves the current adapter in
        // place.
        if (answerList_bean == null) {
            mDialog.dismiss();
            Toast_Util.showToast("未查询到匹配的数据");
            return;
        }
        List<AnswerList_Bean.LISTBeanX> LIST = answerList_bean.LIST;

        // A new list per response, so rows from an earlier filter are never mixed into the new
        // result.
        answer = new ArrayList<>();
        if (LIST != null && LIST.size() != 0) {
            mDialog.dismiss();
            for (int i = 0; i < LIST.size(); i++) {
                // Hides the no-data image once at least one group exists.
                ivNotData.setVisibility(View.INVISIBLE);
                List<AnswerList_Bean.LISTBeanX.LISTBean> beanList = LIST.get(i).LIST;

                //按做题时间排序，最新的在前
                Collections.sort(beanList, new Comparator<AnswerList_Bean.LISTBeanX.LISTBean>() {
                    @Override
                    public int compare(AnswerList_Bean.LISTBeanX.LISTBean lhs, AnswerList_Bean.LISTBeanX.LISTBean rhs) {
                        // Arguments are swapped to sort newest first; compareTo is lexicographic,
                        // so the order is chronological only when all times share one zero-padded
                        // format.
                        return rhs.TOPIC_CREATE_TIME.compareTo(lhs.TOPIC_CREATE_TIME);
                    }
                });
                LogUtils.i("答题", beanList.toString());

                AnswerList_Bean.LISTBeanX listBeanX = LIST.get(i);
                // A group with no questions still gets one placeholder row carrying the group's
                // CR_NAME, CR_ID and SUBJECT, so its header shows with an empty body.
                if (beanList.size() == 0) {
                    AnswerList_Bean.LISTBeanX.LISTBean listBean = new AnswerList_Bean.LISTBeanX.LISTBean();
                    listBean.CR_NAME = listBeanX.CR_NAME;
                    listBean.CR_ID = listBeanX.CR_ID;
                    listBean.SUBJECT = listBeanX.SUBJECT;
                    // SUBJECT_TYPE is set to the group index i on every row of that group,
                    // placeholder or real, so all rows of one group share the same value.
                    listBean.SUBJECT_TYPE = i;
                    listBean.answer = "tab";
                    answer.add(listBean);
                } else {
                    // Real rows are changed in place to carry the group index and group name;
                    // answer "NO" sets them apart from "tab" placeholders.
                    for (int j = 0; j < beanList.size(); j++) {
                        AnswerList_Bean.LISTBeanX.LISTBean listBean = beanList.get(j);
                        listBean.SUBJECT_TYPE = i;
                        listBean.CR_NAME = listBeanX.CR_NAME;
                        listBean.answer = "NO";
                    }
                    answer.addAll(beanList);
                }
            }

            mAdapter = new AnswerList_Adapter(AnswerList.this, answer);
            // Passes the result filter on to the adapter only when the screen was opened or later
            // set with one.
            if (mAnswerType != null) {
                mAdapter.setAnswerType(mAnswerType);
            }
            slhlv.setAdapter(mAdapter);
            // The listener is set again on each response and reads the current mAdapter, so taps
            // always match the rows shown.
            slhlv.setOnItemClickListener((adapterView, view, position, id) -> {
                //按题目的保存类型打开对应的详情页
                AnswerList_Bean.LISTBeanX.LISTBean listBean = mAdapter.getItem(position);
                // Rows whose view type is 1 open nothing.
                if (mAdapter.getItemViewType(position) != 1) {
                    Intent intent = null;
                    // Save types 1 and 2 both open Answer_Horizontal_Detail; any other value
                    // leaves intent null and the tap does nothing.
                    switch (listBean.TOPIC_SAVE_TYPE) {
                        case 0:
                            intent = new Intent(this, Answer_List_Detail.class);
                            break;
                        case 1:
                            intent = new Intent(this, Answer_Horizontal_Detail.class);
                            break;
                        case 2:
                            intent = new Intent(this, Answer_Horizontal_Detail.class);
                            break;
                    }
                    if (null != intent) {
                        String si_id = listBean.SI_ID;
                        // The detail screen gets the login values plus the row's ids, type and
                        // TOPIC_CREATE_TIME as DATE.
                        intent.putExtra("USERID", mPi_id);
                        intent.putExtra("KEY", mKey);
                        intent.putExtra("STU_ID", mStuid);
                        intent.putExtra("CR_ID", listBean.CR_ID);
                        intent.putExtra("TOPIC_NO", listBean.TOPIC_NO);
                        intent.putExtra("SUBJECT", listBean.SUBJECT);
                        intent.putExtra("TOPICTYPE", listBean.TOPIC_TYPE);
                        intent.putExtra("DATE", listBean.TOPIC_CREATE_TIME);
                        this.startActivity(intent);
                    }
                }
            });
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty or missing group list shows the no-data image and message and sets a new
            // adapter built with null data.
            mDialog.dismiss();
            Toast_Util.showToast("未查询到匹配的数据");
            ivNotData.setVisibility(View.VISIBLE);
            mAdapter = new AnswerList_Adapter(AnswerList.this, null);
            slhlv.setAdapter(mAdapter);

        }
    }

    /**
     * 显示科目状态的数据
     */


    private void showAnswerTypeData(AnswerList_AnswerType_Bean answerTypeBean) {
        if (answerTypeBean.LIST != null) {
            // The server list is used directly, and the all-subjects entry is added to that list
            // itself.
            mType_beanList1 = answerTypeBean.LIST;

            AnswerList_AnswerType_Bean.LISTBean listBeanLastLab = new AnswerList_AnswerType_Bean.LISTBean();
            listBeanLastLab.SUB_NAME = "全部";
            // An empty SUBJECT_ID makes choosing this entry clear the subject filter, the same as
            // the startup value of mSubject_id.
            listBeanLastLab.SUBJECT_ID = "";
            mType_beanList1.add(0, listBeanLastLab);

        } else {
            // A null list keeps the earlier subject list.
            mDialog.dismiss();
        }
    }

    /**
     * mDateSpinner stays null until a date is picked, and the request code then uses
     * mYearMonthDay; mAnswerType comes from the intent and is replaced by the result spinner.
     */
    private String mDateSpinner, mAnswerType;
    private String mTempShowDate, mYearMonthDay;//临时改变的时间

    /**
     * 控件的点击事件
     *
     * @param view
     */
    @OnClick({R.id.ib_select_date, R.id.rl_fanhui, R.id.tv_subject_type, R.id.ll_answer_type_list, R.id.ll_rollback})
    public void onClick(View view) {

        // Both back controls close the screen; the other ids open the subject, date or result
        // pickers.
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.ll_rollback:
                finish();
                break;

            case R.id.tv_subject_type:

                setSubjectTypeSpinner();

                break;


            case R.id.ib_select_date:

                selectDateData();

                break;

            case R.id.ll_answer_type_list:
                setAnswerTypeSpinner();

                break;

        }
    }


    /**
     * 选择日期
     */
    private void selectDateData() {
        ChangeBirthDialog mChangeBirthDialog = new ChangeBirthDialog(this);
        // Reads the current time in the GMT+8 zone to preset the date dialog.
        Time time = new Time("GMT+8");
        time.setToNow();

        int i = time.year;//获得当前年份

        // Time.month counts from 0, so 1 is added to show the calendar month.
        int j = time.month + 1;//获得当前月份

        int k = time.monthDay;//获得当前日数

        mChangeBirthDialog.setDate(i, j, k);
        mChangeBirthDialog.show();
        mChangeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                // Pads one-digit parts so the built string is year-MM-dd, for example month "7"
                // becomes "07" and day "5" becomes "05".
                if (Integer.parseInt(month) < 10) {
                    month = "0" + month;
                }
                if (Integer.parseInt(day) < 10) {
                    day = "0" + day;
                }
                mDateSpinner = year + "-" + month + "-" + day;

                // Copied from today's date on the first pick and never changed after, so the today
                // label always refers to the date when the screen was opened.
                if (mTempShowDate == null) {
                    mTempShowDate = mYearMonthDay;
                }
                if (mTempShowDate.equals(mDateSpinner)) {
                    ivDatitv.setText("今日");
                } else {
                    ivDatitv.setText(mDateSpinner);
                }
                // Keeps the current subject and result filters and changes only the date.
                if (mAnswerType == null || mAnswerType.equals("4")) {//mAnswerType为4时不传结果类型
                    requestSubjectData(mPi_id, mKey, mStuid, mDateSpinner, mSubject_id, "");
                } else {
                    requestSubjectData(mPi_id, mKey, mStuid, mDateSpinner, mSubject_id, mAnswerType);
                }
            }
        });
    }

    /**
     * 弹出选择答题状态的点击事件
     */
    private void setAnswerTypeSpinner() {
        // Options come from answerTypeArray, whose entries are "4", "0", "1" and "2" in that
        // order.
        AnswerAdapter answerAdapter = new AnswerAdapter(this, answerTypeArray);
        final CustomSpinner customSpinner = new CustomSpinner(this, answerTypeArray.length, answerAdapter);
        customSpinner.setView(rlRootview);
        customSpinner.setClickListener(new CustomSpinner.ItemClickListener() {
            @Override
            public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                String item = answerAdapter.getItem(position);
                // The chosen value is stored as is, including "4", and later date and subject
                // requests then send an empty RESULT for it; the heading text is not changed.
                mAnswerType = item;
                // Uses today's date if no date has been picked, otherwise the picked date.
                if (mDateSpinner == null) {//一进来不选时间，直接选状态
                    if (item.equals("4")) {
                        requestSubjectData(mPi_id, mKey, mStuid, mYearMonthDay, mSubject_id, "");
                    } else {
                        requestSubjectData(mPi_id, mKey, mStuid, mYearMonthDay, mSubject_id, item);
                    }
                } else {
                    if (item.equals("4")) {//先选日期 在选状态时候
                        requestSubjectData(mPi_id, mKey, mStuid, mDateSpinner, mSubject_id, "");
                    } else {
                        requestSubjectData(mPi_id, mKey, mStuid, mDateSpinner, mSubject_id, item);
                    }
                }
            }
        });
    }

    /**
     * 显示科目状态的点击事件
     */
    private void setSubjectTypeSpinner() {
        // Built from mType_beanList1 at tap time, so it shows no entries until the subject request
        // has returned a list.
        final SubjectAdapter subjectAdapter = new SubjectAdapter(this, mType_beanList1);
        final CustomSpinner customSpinner = new CustomSpinner(this, mType_beanList1.size(), subjectAdapter);
        customSpinner.setView(llTypeTitle);
        customSpinner.setClickListener(new CustomSpinner.ItemClickListener() {
            @Override
            public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                AnswerList_AnswerType_Bean.LISTBean item = subjectAdapter.getItem(position);
                // Shows the chosen subject name and stores its id, which is empty for the
                // all-subjects entry.
                tvSubjectType.setText(item.SUB_NAME);

                mSubject_id = item.SUBJECT_ID;

                // Covers the four combinations of picked or default date and no filter or a set
                // filter; a null or "4" mAnswerType sends an empty RESULT.
                if (mDateSpinner == null) {
                    if (mAnswerType == null) {
                        requestSubjectData(mPi_id, mKey, mStuid, mYearMonthDay, mSubject_id, "");
                    } else {
                        if (mAnswerType.equals("4")) {
                            requestSubjectData(mPi_id, mKey, mStuid, mYearMonthDay, mSubject_id, "");
                        } else {
                            requestSubjectData(mPi_id, mKey, mStuid, mYearMonthDay, mSubject_id, "" + mAnswerType);
                        }
                    }
                } else {
                    if (mAnswerType == null) {
                        requestSubjectData(mPi_id, mKey, mStuid, mDateSpinner, mSubject_id, "");
                    } else {
                        if (mAnswerType.equals("4")) {
                            requestSubjectData(mPi_id, mKey, mStuid, mDateSpinner, mSubject_id, "");
                        } else {
                            requestSubjectData(mPi_id, mKey, mStuid, mDateSpinner, mSubject_id, "" + mAnswerType);
                        }
                    }
                }
            }
        });
    }

    /**
     * 答题状态的选项
     */
    private String[] answerTypeArray = new String[]{"4", "0", "1", "2"};

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page started in onCreate and releases the ImmersionBar bound to this activity.
        StatService.onPageEnd(this, "今日答题页面");
        ImmersionBar.with(this).destroy();
    }
}
