/*
 * Shows a homework screen with one tab and pager page per subject, plus a leading "all" entry
 * whose subject id is empty. On creation it reads the stored student id and requests the subject
 * list. A successful reply builds the pager adapter and links the tabs to it. Selecting a tab
 * posts the last picked calendar date on the event bus and requests red-point status for that
 * subject, which is re-posted as an EventShowPoint. The calendar button opens a date dialog for
 * the current subject; subjectId, changeDate and the stored date parts are the state these
 * callbacks share.
 */
package com.sollavel.parents.activity.myhomework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.datedialog.DateDialog;
import com.sollavel.parents.activity.myhomework.bean.EnentMsgHW;
import com.sollavel.parents.activity.myhomework.bean.HwRedPointData;
import com.sollavel.parents.activity.myhomework.bean.HwRedPointDataBean;
import com.sollavel.parents.activity.smartclass.bean.SubjectBean;
import com.sollavel.parents.activity.smartclass.bean.SubjectDataBean;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.customview.NoScrollViewPager;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.DateUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyHomeWorkActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;

    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Looked up with findViewById in onCreate rather than bound; mViewPager and the bound
     * viewpager field both come from R.id.viewpager.
     */
    TabLayout mTabLayout;
    NoScrollViewPager mViewPager;
    private HomeWorkFragmentAdapter mAdapter;

    private SPUtils mSpUtils;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    private List<SubjectBean> subjectList;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    private String KEY;
    private String USERID;
    private BaseService mBaseService;
    /**
     * page, limit and start are sent unchanged with the subject-list request; nothing in this
     * class advances them.
     */
    private int page = 1;  //数据的页数
    private int limit = 10;  //每页的数据数量
    private int start = 0;  //当前页的开始条数
    private String subjectId = "";//科目id

    /**
     * Date parts of the last calendar pick, passed back to the dialog as its starting values;
     * onClick resets them to empty when the subject has changed since the dialog was last opened.
     */
    private String mYear = "";
    private String mMoth = "";
    private String mDay = "";

    /**
     * The subjectId that was current when the dialog was last opened, compared in onClick to
     * detect a subject change.
     */
    private String tempSubjectId = "";//缓存科目id

    private int mCurrentIndex;
    /**
     * Stays null until a date is picked, so tab switches before any pick post an EnentMsgHW
     * holding null.
     */
    private String changeDate=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_work);
        // Starts page-duration tracking; onDestroy ends it under the same page name.
        StatService.onPageStart(this, "家庭作业");
        mContext = this;
        // Must run before statusBarView is read below, or the bound fields are still null.
        ButterKnife.bind(this);
        //默认状态栏，导航栏
        ImmersionBar.with(this).init();
        // Registered here and removed again in onDestroy.
        ActivityCollector.addActivity(this);

        //状态栏占位高度
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = CommonUtil.getStatusBarHeight(mContext);

        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        KEY = mSpUtils.getString("key");
        USERID = mSpUtils.getString("pi_id");
        // initData needs mBaseService and mSpUtils, so it must stay after their assignment.
        initData();
    }

    private void initData() {
        String student_id = mSpUtils.getString("stuid", "");
        // Without a stored student id no request is made and the page is left with no tabs.
        if (null != student_id && student_id.length() > 0) {
            JSONObject params = new JSONObject();
            try {
                params.put("studentId", student_id);
                params.put("limit", limit);
                params.put("start", start);
                params.put("page", page);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("列表参数=" + params.toString());
            mBaseService.getServerData("https://www.school-app.example/p/subjectcontroller/list", params, new SubjectDataBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String json) {
                    LogUtils.i("lazyLoad()" + "json=" + json);
                    // The cast matches the SubjectDataBean passed as the response template in the
                    // call above.
                    SubjectDataBean mComboCardBean = (SubjectDataBean) baseBean;
                    if (null != mComboCardBean) {
                        handleBindSubjectBean(mComboCardBean);
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("列表 ：" + e.toString());
                    // Tells a server failure while the device has network apart from having no
                    // network at all.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }

    }

    /**
     * 处理绑定科目数据
     *
     * @param cardBean
     */
    private void handleBindSubjectBean(SubjectDataBean cardBean) {
        // The status code is compared as the string "200"; any other code shows the server's own
        // description.
        if ("200".equals(cardBean.getStatesCode())) {
            //首项为“全部”，科目id为空
            SubjectBean subjectBean = new SubjectBean();
            // The "all" entry sits at index 0, so tab positions map straight onto subjectList:
            // with three server subjects there are four tabs, and tab 2 reads subjectList.get(2),
            // the second server subject.
            subjectBean.setSubjectId("");
            subjectBean.setSubjectName("全部");
            subjectList = new ArrayList<>();
            subjectList.add(subjectBean);
            List<SubjectBean> data = cardBean.getData();
            // If the server returns no subjects, no adapter is set, so even the "all" tab is not
            // shown.
            if (null != data && data.size() > 0) {
                subjectList.addAll(data);

                mAdapter = new HomeWorkFragmentAdapter(getSupportFragmentManager(), subjectList);
                mViewPager.setAdapter(mAdapter);
                mViewPager.setCurrentItem(0);
                // Keeps every page alive: with four entries the limit is 3, so no page fragment is
                // dropped when switching.
                mViewPager.setOffscreenPageLimit(subjectList.size() - 1);//TabLayout的Item个数-1

                //TabLayout和ViewPager联动
                mTabLayout.setupWithViewPager(viewpager);
                initView(subjectList);
            } else {
                Toast_Util.showToast("暂无科目数据");
            }

        } else {

            Toast_Util.showToast(cardBean.getStatesDesc());
        }
    }

    private void initView(List<SubjectBean> mSubjectList) {
        // Only the initially selected tab gets a custom text view here; the others get theirs when
        // selected.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_item_text, null);
        textView.setTextSize(14);
        textView.setText(mSubjectList.get(0).getSubjectName());
        mTabLayout.getTabAt(0).setCustomView(textView);
        // The listener is added after tab 0 is already selected, so no red-point request is made
        // for the first tab from here.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);

                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_item_text, null);
                textView.setTextSize(14);
                textView.setText(tab.getText());
                // A fresh 14sp text view is set on each selection, and onTabUnselected clears it,
                // so only the selected tab carries a custom view.
                tab.setCustomView(textView);

                // Posts the last picked date, possibly null, so subscribers can refresh for it on
                // a tab switch.
                EnentMsgHW msgEvent = new EnentMsgHW(changeDate);
                EventBus.getDefault().post(msgEvent);

                // The tab position indexes subjectList because the tabs come from an adapter built
                // on that same list.
                subjectId = mSubjectList.get(tab.getPosition()).getSubjectId();
                getShowRedPoint(subjectId);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //ViewPager滑动监听，记录当前页
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the page reached by swipe or by setCurrentItem from a tab.
                mCurrentIndex=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 获取是否显示红点
     *
     */
    private void getShowRedPoint(String mSubjectId) {
        // Only logs; the request still goes out with an empty id, as it does for the "all" tab.
        if (!CommonUtil.isNull(mSubjectId)) {
            LogUtils.d("subjectid===="+mSubjectId);
        } else {
            LogUtils.d("没有获取到subjectId----->");
        }
        String student_id = mSpUtils.getString("stuid", "");

        if (null != student_id && student_id.length() > 0) {
            JSONObject params = new JSONObject();
            try {
                params.put("studentId", student_id);
                // An empty subjectId is sent as an empty string rather than left out.
                params.put("subjectId", mSubjectId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("获取红点数据参数=" + params.toString());
            mBaseService.getServerData("https://www.school-app.example/p/homeworkstatuscontroller/status", params, new HwRedPointData(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String json) {
                    LogUtils.i("家庭作业红点" + "()json=" + json);
                    HwRedPointData mComboCardBean = (HwRedPointData) baseBean;
                    if (null != mComboCardBean) {

                        handlePointBean(mComboCardBean);
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("家庭作业红点 ：" + e.toString());
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }

    }

    private void handlePointBean(HwRedPointData data) {
        if ("200".equals(data.getStatesCode())) {

            List<HwRedPointDataBean> dataBeanList = data.getData();
            // An empty or missing list posts nothing, so subscribers keep their previous red-point
            // state.
            if (null != dataBeanList && dataBeanList.size() > 0) {

                EventShowPoint eventShowPoint = new EventShowPoint();
                // Tags the event with the subjectId field as it is when the reply arrives, not
                // with the argument the request was made with.
                eventShowPoint.setSubjectId(subjectId);
                eventShowPoint.setDataList(dataBeanList);
                EventBus.getDefault().post(eventShowPoint);
            } else {
                LogUtils.d("------>无家庭作业红点数据");
            }
        } else {
            LogUtils.d("------>家庭作业红点数据请求失败");
        }
    }

    @OnClick({R.id.rl_calendar, R.id.rl_fanhui})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both views bound in @OnClick arrive here and are told apart by id.
        if (i == R.id.rl_calendar) {
            String student_id = mSpUtils.getString("stuid", "");
            if (null != student_id && student_id.length() > 0) {

                //切换科目时，日历请求需要重新请求
                if (!tempSubjectId.equals(subjectId)) {
                    mYear = "";
                    mMoth = "";
                    mDay = "";
                }

                // The dialog is given the calendar endpoint and subjectId and receives the picked
                // date through setData.
                showCalenderPop(student_id, mYear, mMoth, mDay);
            } else {
                Toast_Util.showToast("您还未登录!!!");
            }

        } else if (i == R.id.rl_fanhui) {
            finish();
        }
    }

    /**
     * 日历弹框
     *
     * @param studentId
     * @param year1
     * @param moth1
     * @param day1
     */
    private void showCalenderPop(String studentId, String year1, String moth1, String day1) {
        // Saved before showing so the next onClick can tell whether the subject changed.
        tempSubjectId=subjectId;
        DateDialog dateDialog = new DateDialog(mContext, studentId, subjectId, "https://www.school-app.example/p/homeworkcalendarcontroller/gethwcalendar", new DateDialog.DateDialogListener() {
            @Override
            public void setData(int year, int month, int day) {
                // Month and day pass through DateUtils.padTwoDigits before being joined with
                // dashes after the year.
                changeDate = year + "-" + DateUtils.padTwoDigits(month) + "-" + DateUtils.padTwoDigits(day);
                LogUtils.e("year=======" + year);
                LogUtils.e("mMonth=======" + month);
                LogUtils.e("day=======" + day);

                LogUtils.e("changeDate=======" + changeDate);

                // Kept as the dialog's starting values for the next opening on the same subject.
                mYear = String.valueOf(year);
                mMoth = DateUtils.padTwoDigits(month);
                mDay = DateUtils.padTwoDigits(day);

                // The same event type as on a tab switch, so subscribers handle a new date and a
                // new tab alike.
                EnentMsgHW msgEvent = new EnentMsgHW(changeDate);
                EventBus.getDefault().post(msgEvent);

            }
        },year1,moth1,day1);
        dateDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the tracking, collector registration and immersion bar that onCreate opened.
        StatService.onPageEnd(this, "家庭作业");
        ActivityCollector.removeActivity(this);
        ImmersionBar.with(this).destroy();
    }
}
