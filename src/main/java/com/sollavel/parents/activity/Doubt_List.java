/*
 * Shows a parent one day's doubt entries for a student, grouped by lesson, and lets the parent
 * filter them by subject and by date. onCreate reads the login values and sends two requests. One
 * fetches the subject list for the filter spinner. The other fetches today's doubts for every
 * subject. Each later subject or date pick calls requestSubjectData again with the latest date and
 * subject kept in fields, so the two filters combine. showAnswerData flattens the response into
 * one list for a sticky-header list view, and tapping a doubt row opens Show_Doubt_Pic with that
 * row's picture content.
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
import com.sollavel.parents.adapter.DoubtList_Adapter;
import com.sollavel.parents.adapter.SubjectAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.AnswerList_AnswerType_Bean;
import com.sollavel.parents.bean.Doubt_List_Bean;
import com.sollavel.parents.utils.ChangeDate.ChangeBirthDialog;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.CustomSpinner;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.ProgressDialog;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 今日疑问页面
 */
public class Doubt_List extends BaseActivity {
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.ll_answer_type_list)
    LinearLayout llAnswerTypeList;
    @BindView(R.id.list)
    StickyListHeadersListView slhlv;
    @BindView(R.id.ib_select_date)
    ImageButton ibSelectDate;
    @BindView(R.id.tv_subject_type)
    TextView tvSubjectType;
    @BindView(R.id.iv_not_data)
    ImageView ivNotData;
    @BindView(R.id.ll_type_title)
    LinearLayout llTypeTitle;
    @BindView(R.id.datitv)
    TextView datitv;

    /**
     * Both requests use this one dialog, so a dismiss from either one hides it for the other as
     * well.
     */
    private ProgressDialog mDialog;
    private SPUtils mSpUtils;
    private String mPi_id;
    private String mKey;
    private String mStuid;
    private String mYearMonthDay;
    private DoubtList_Adapter mAdapter;
    private BaseService mBaseService;
    private PhotoViewAttacher mPhotoViewAttacher;
    /**
     * The subject picked in the spinner. It is null until the first pick and "" when the 全部 entry
     * is picked.
     */
    private String mSubject_id;
    /**
     * The server's subject list with a 全部 entry put in front. It stays null until that request
     * succeeds, and until then a tap on the subject label builds no spinner.
     */
    private List<AnswerList_AnswerType_Bean.LISTBean> mType_beanList;
    /**
     * The date picked in the dialog as zero-padded parts joined by dashes. While it is null,
     * requests use mYearMonthDay instead.
     */
    private String mDateSpinner;
    /**
     * Set from mYearMonthDay on the first date pick and used from then on to decide when the label
     * reads 今日.
     */
    private String mTempShowDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBaseService = new BaseService();
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init(); //初始化沉浸式状态栏
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        StatService.onPageStart(this, "今日疑问页面");
        final String answerType = getIntent().getStringExtra("answerType");
        mDialog = ProgressDialog.createDialog(this);
        llAnswerTypeList.setVisibility(View.INVISIBLE);
        mSpUtils = MyApplication.getSPUtils();
        // These login values are read once here and reused by every later request.
        mPi_id = mSpUtils.getString("pi_id");
        mKey = mSpUtils.getString("key");
        mStuid = mSpUtils.getString("stuid");
        Classroom_Express express = new Classroom_Express();
        mYearMonthDay = express.getYearMonthDay();
        //请求科目数据,类型是疑问类型
        requestServiceData(mPi_id, mKey);
        // The first load sends an empty subject, which is the same value the 全部 spinner entry
        // sends. RESULT is "3" in every call from this class.
        requestSubjectData(mPi_id, mKey, mStuid, mYearMonthDay, "", "3");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the page timing that onCreate opened under the same page name.
        StatService.onPageEnd(this, "今日疑问页面");
        ImmersionBar.with(this).destroy();
    }

    //获取今日疑问图片
    private void requestSubjectData(String userid, String key, String stu_id, String time, String subject, String result) {
        // On success the dialog is closed only inside showAnswerData, so each branch below must
        // dismiss it itself.
        mDialog.show();
        try {
            JSONObject object = new JSONObject();
            object.put("USERID", userid);
            object.put("KEY", key);
            object.put("STU_ID", stu_id);
            object.put("TIME", time);
            object.put("SUBJECT", subject);
            object.put("RESULT", result);
            mBaseService.getServerData("https://www.school-app.example/app_parent_new/performance_desc.do", object, new Doubt_List_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String result) {
                    LogUtils.i("数据", result);
                    Doubt_List_Bean answerBean = (Doubt_List_Bean) bean;
                    // ERRCODE "0" means success, and "-2" carries a message for the user. Every
                    // other code goes to ErrorCodeUtils together with this activity.
                    if (answerBean.ERRCODE.equals("0")) {
                        showAnswerData(answerBean);
                    } else if (answerBean.ERRCODE.equals("-2")) {
                        mDialog.dismiss();
                        Toast_Util.showToast(answerBean.ERRMSG);
                    } else {
                        mDialog.dismiss();
                        ErrorCodeUtils.checkUserid(answerBean.ERRCODE, Doubt_List.this);
                    }
                }

                @Override
                public void returnError(Call call, Exception error, int id) {
                    mDialog.dismiss();
                    Toast_Util.showToast("网络异常,访问服务器失败");
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON or starting the call throws. Closing the dialog here
            // keeps it from staying on screen.
            mDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void requestServiceData(String userId, String key) {
        try {
            JSONObject object = new JSONObject();
            object.put("USERID", userId);
            object.put("KEY", key);
            object.put("TYPE", 0);
            mBaseService.getServerData("https://www.school-app.example/app_subject/getSubject.do", object, new AnswerList_AnswerType_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String result) {
                    AnswerList_AnswerType_Bean answertypeBean = (AnswerList_AnswerType_Bean) bean;
                    if (answertypeBean.ERRCODE.equals("0")) {
                        showAnswerTypeData(answertypeBean);
                    } else if (answertypeBean.ERRCODE.equals("-2")) {
                        mDialog.dismiss();
                        Toast_Util.showToast(answertypeBean.ERRMSG);
                    } else {
                        mDialog.dismiss();
                        ErrorCodeUtils.checkUserid(answertypeBean.ERRCODE, Doubt_List.this);
                    }
                }

                @Override
                public void returnError(Call call, Exception error, int id) {
                    // Unlike the doubt request, a failure here shows no toast and only closes the
                    // shared dialog.
                    mDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAnswerTypeData(AnswerList_AnswerType_Bean answertypeBean) {
        // This keeps the bean's own list object, so adding 全部 with SUBJECT_ID "" at index 0
        // changes that list in place.
        mType_beanList = answertypeBean.LIST;
        if (mType_beanList != null) {
            AnswerList_AnswerType_Bean.LISTBean listBean = new AnswerList_AnswerType_Bean.LISTBean();
            listBean.SUB_NAME = "全部";
            listBean.SUBJECT_ID = "";
            mType_beanList.add(0, listBean);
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
     * Each tap on the subject label builds a new spinner anchored to llTypeTitle. Before the
     * subject list arrives, a tap does nothing.
     */
    private void setSubjectTypeSpinner() {
        if (mType_beanList != null) {
            final SubjectAdapter adapter = new SubjectAdapter(this, mType_beanList);
            final CustomSpinner spinner = new CustomSpinner(this, mType_beanList.size(), adapter);
            spinner.setView(llTypeTitle);
            spinner.setClickListener(new CustomSpinner.ItemClickListener() {
                @Override
                public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                    AnswerList_AnswerType_Bean.LISTBean item = adapter.getItem(position);
                    mSubject_id = item.SUBJECT_ID;
                    // A picked date takes precedence over today. Both branches then show the
                    // subject name and clear the label's background.
                    if (mDateSpinner == null) {
                        requestSubjectData(mPi_id, mKey, mStuid, mYearMonthDay, mSubject_id, "3");
                        tvSubjectType.setBackgroundResource(0);
                        tvSubjectType.setText(item.SUB_NAME);
                    } else {
                        requestSubjectData(mPi_id, mKey, mStuid, mDateSpinner, mSubject_id, "3");
                        tvSubjectType.setBackgroundResource(0);
                        tvSubjectType.setText(item.SUB_NAME);
                    }
                }
            });

        }
    }

    /**
     * 选择日期对话框
     */
    private void selectDateData() {
        ChangeBirthDialog birthDialog = new ChangeBirthDialog(this);
        // Time counts months from 0, so month + 1 gives the calendar month for the dialog. The
        // clock is read in GMT+8.
        Time nowTime = new Time("GMT+8");
        nowTime.setToNow();
        birthDialog.setDate(nowTime.year, nowTime.month + 1, nowTime.monthDay);
        birthDialog.show();
        birthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                // Single-digit parts get a leading zero, so month "3" and day "12" become "03" and
                // "12" before joining.
                if (Integer.parseInt(month) < 10) {
                    month = "0" + month;
                }
                if (Integer.parseInt(day) < 10) {
                    day = "0" + day;
                }
                mDateSpinner = year + "-" + month + "-" + day;
                // mTempShowDate is filled only once, so every pick is compared against the same
                // starting value. A matching pick shows 今日, and any other pick shows the picked
                // date.
                if (mTempShowDate == null) {
                    mTempShowDate = mYearMonthDay;
                    if (mTempShowDate.equals(mDateSpinner)) {
                        datitv.setText("今日");
                    } else {
                        datitv.setText(mDateSpinner);
                    }
                } else if (mTempShowDate.equals(mDateSpinner)) {
                    datitv.setText("今日");
                } else
                    datitv.setText(mDateSpinner);
                // Refetches with the new date and the current subject. If no subject was picked
                // yet, mSubject_id is null, and org.json's put removes a key given null, so
                // SUBJECT is left out of the request.
                requestSubjectData(mPi_id, mKey, mStuid, mDateSpinner, mSubject_id, "3");
            }
        });
    }


    /**
     * Turns the lessons into one flat row list. Each lesson adds its own doubts, or a single
     * placeholder row when it has none.
     */
    private void showAnswerData(Doubt_List_Bean answerBean) {
        List<Doubt_List_Bean.LISTBeanX.LISTBean> listBeanXES = new ArrayList<>();
        List<Doubt_List_Bean.LISTBeanX> listBeanX = answerBean.LIST;
        if (answerBean == null) {
            Toast_Util.showToast("未查询到匹配的数据");
            return;
        }
        // A missing or empty LIST goes to the else branch, which clears the rows and tells the
        // user nothing matched.
        if (listBeanX != null && listBeanX.size() != 0) {
            mDialog.dismiss();
            ivNotData.setVisibility(View.GONE);
            for (int i = 0; i < listBeanX.size(); i++) {
                final Doubt_List_Bean.LISTBeanX lesson = listBeanX.get(i);//课程
                LogUtils.i("TEMP", lesson.toString());
                List<Doubt_List_Bean.LISTBeanX.LISTBean> listBeen = lesson.LIST;

                // Orders each lesson's doubts by DOUBT_TIME in descending string order. When the
                // strings share one format, "10:05" comes before "09:30".
                Collections.sort(listBeen, new Comparator<Doubt_List_Bean.LISTBeanX.LISTBean>() {
                    @Override
                    public int compare(Doubt_List_Bean.LISTBeanX.LISTBean o1, Doubt_List_Bean.LISTBeanX.LISTBean o2) {
                        return o2.DOUBT_TIME.compareTo(o1.DOUBT_TIME);
                    }
                });

                // A lesson with no doubts still gets one row marked "tab" that carries its name,
                // id and subject, so the lesson stays visible in the list.
                if (listBeen.size() == 0) {
                    Doubt_List_Bean.LISTBeanX.LISTBean listBean = new Doubt_List_Bean.LISTBeanX.LISTBean();
                    listBean.CR_NAME = lesson.CR_NAME;
                    listBean.CR_ID = lesson.CR_ID;
                    listBean.SUBJECT = lesson.SUBJECT;
                    listBean.SUBJECT_TYPE = i;
                    listBean.doubt = "tab";
                    listBeanXES.add(listBean);
                } else {
                    for (int i1 = 0; i1 < listBeen.size(); i1++) {
                        Doubt_List_Bean.LISTBeanX.LISTBean bean = listBeen.get(i1);
                        // Every row of lesson i gets SUBJECT_TYPE i and a 1-based NUMBER in sorted
                        // order, so the third doubt of the first lesson gets 0 and "3". The lesson
                        // name goes into SUBJECT_CR_NAME.
                        bean.SUBJECT_TYPE = i;
                        bean.NUMBER = String.valueOf(i1 + 1);
                        bean.SUBJECT_CR_NAME = lesson.CR_NAME;
                        bean.doubt = "NO";
                    }
                    listBeanXES.addAll(listBeen);
                }
            }
            // Each successful load replaces the adapter and the click listener with new ones.
            mAdapter = new DoubtList_Adapter(this, listBeanXES);
            slhlv.setAdapter(mAdapter);
            slhlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Doubt_List_Bean.LISTBeanX.LISTBean item = mAdapter.getItem(position);
                    int itemViewType = mAdapter.getItemViewType(position);
                    // Rows of view type 1 only show a toast. Other rows open the picture page with
                    // DOUBT_CONTENT as PICURL and CR_NAME as TEMP.
                    if (itemViewType == 1) {
                        Toast_Util.showToast("该节课没有答题信息");
                    } else {
                        Intent i = new Intent(Doubt_List.this, com.sollavel.parents.activity.Show_Doubt_Pic.class);
                        i.putExtra("PICURL", item.DOUBT_CONTENT);
                        i.putExtra("TEMP", item.CR_NAME);
                        startActivity(i);
                    }
                }
            });


            mAdapter.notifyDataSetChanged();
        } else {

            mDialog.dismiss();
            Toast_Util.showToast("未查询到匹配的数据");
            // Setting an adapter with a null list clears any rows left from an earlier filter.
            mAdapter = new DoubtList_Adapter(this, null);
            slhlv.setAdapter(mAdapter);
        }

    }

    /**
     * Handles the three bound views: the date button opens the date dialog, the subject label
     * opens the spinner, and the back area closes the page.
     */
    @OnClick({R.id.rl_fanhui, R.id.tv_subject_type, R.id.ib_select_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_select_date:
                selectDateData();
                break;
            case R.id.tv_subject_type:
                setSubjectTypeSpinner();
                break;
            case R.id.rl_fanhui:
                finish();
                break;
        }
    }
}
