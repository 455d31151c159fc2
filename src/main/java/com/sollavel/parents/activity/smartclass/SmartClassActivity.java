/*
 * Loads the logged-in student's subject list from the server, gives it to a ViewPager adapter, and
 * links a TabLayout to that pager. Selecting a tab, picking a date in DateDialog or tapping a day
 * in the popup month grid posts an EventMsgAll on the default EventBus with the subject id and,
 * for date picks, the date. mCurrentIndex follows the visible page and decides which subject the
 * calendar dialog and calendar requests use. In the popup grid, swipes step the shown year and
 * month and fetch that month's calendar. getNetFlag holds back a new swipe request until
 * handleBindInfoBean has run for the previous one.
 */
package com.sollavel.parents.activity.smartclass;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.datedialog.DateDialog;
import com.sollavel.parents.activity.smartclass.bean.EventMsgAll;
import com.sollavel.parents.activity.smartclass.bean.SubjectBean;
import com.sollavel.parents.activity.smartclass.bean.SubjectDataBean;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.CalenderBean;
import com.sollavel.parents.bean.CalenderDataBean;
import com.sollavel.parents.customview.MyLinearLayout;
import com.sollavel.parents.customview.NoScrollViewPager;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.DateUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
  功能：智慧课堂
 */
public class SmartClassActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Anchor view for the full-screen calendar popup in showPop.
     */
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Bound by ButterKnife to the same view that onCreate later fetches into mViewPager, so both
     * fields refer to one pager.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;//返回
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;//日历
    private Context mContext;

    private SPUtils mSpUtils;
    private String KEY;
    private String USERID;
    private BaseService mBaseService;
    private List<SubjectBean> subjectList;
    /**
     * page, limit and start are not changed anywhere here, so the subject request always asks for
     * page 1, 10 rows, from offset 0.
     */
    private int page = 1;  //当前页
    private int limit = 10;//每页多少条数据
    private int start = 0;//从第几条数据开始查询

    private PopupWindow scanpopupWindow;
    private List<CalenderBean> calendarList;
    private CalenderAdapter calenderAdapter;
    /**
     * The date last picked in DateDialog, with month and day passed through
     * DateUtils.padTwoDigits. All three are reset to empty strings when the calendar opens for a
     * subject other than tempSubjectId.
     */
    private String mYear = "", mMoth = "", mDay = "";
    private View popupView;
    private ImageView iv_close;
    private TextView tv_year, tv_month;
    private MyLinearLayout my_linear_layout;
    private LinearLayout ll_right, ll_left;
    private RecyclerView rv_calender;

    TabLayout mTabLayout;
    NoScrollViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    /**
     * Index into subjectList of the page on screen. It starts at 0, which matches
     * setCurrentItem(0).
     */
    private int mCurrentIndex;

    /**
     * Subject the date dialog was last opened for. It starts empty, so the first open for a
     * subject with a non-empty id takes the reset branch in onClick.
     */
    private String tempSubjectId = "";
    /**
     * True when no month request is pending. A swipe sets it to false and handleBindInfoBean sets
     * it back to true.
     */
    private boolean getNetFlag = true;
    /**
     * Date last tapped in the popup grid, as strings from CalenderBean. These stay null until a
     * tap, so showPop falls back to the current year and month.
     */
    private String year = null;
    private String month = null;
    private String day = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartclass);
        //页面统计
        StatService.onPageStart(this, "智慧课堂");
        mContext = this;
        // Binding must happen before statusBarView is resized a few lines below, otherwise that
        // field is still null.
        ButterKnife.bind(this);
        //状态栏透明和深色字体的实现
        ImmersionBar.with(this).init();
        // Registered here and removed again in onDestroy.
        ActivityCollector.addActivity(this);
        //设置状态栏高度
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(mContext);
        //获取视图
        mTabLayout = findViewById(R.id.tab_layout);
        // Same id as the ButterKnife-bound viewpager field. The adapter is set through this
        // reference, while the tabs are linked through the other.
        mViewPager = findViewById(R.id.viewpager);
        //获取基础数据
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        KEY = mSpUtils.getString("key");
        USERID = mSpUtils.getString("pi_id");

        //初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no stored student id, no request is sent and the pager stays without an adapter.
        String stuid = mSpUtils.getString("stuid", "");
        if (stuid != null && stuid.length() > 0) {
            JSONObject json_unit = new JSONObject();
            try {
                //学生id,每页多少条数据,从第几条数据开始查询,页码
                json_unit.put("studentId", stuid);
                json_unit.put("limit", limit);
                json_unit.put("start", start);
                json_unit.put("page", page);

            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("列表参数=" + json_unit.toString());
            //科目列表
            mBaseService.getServerData("https://www.school-app.example/p/subjectcontroller/list", json_unit,
                    new SubjectDataBean(),
                    new BaseService.DataInterface() {
                        @Override
                        public void returnBean(BaseBean entity, String json_data) {
                            LogUtils.i("lazyLoad()json=" + json_data);
                            SubjectDataBean entitybeans = (SubjectDataBean) entity;
                            if (entitybeans != null) {
                                //数据处理
                                handleBindSubjectBean(entitybeans);
                            }
                        }

                        @Override
                        public void returnError(Call call, Exception ex, int id) {
                            LogUtils.i("列表 ：" + ex.toString());
                            // Separates a server failure (network present) from having no
                            // connection, and shows a different toast for each.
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
     * 数据处理
     *
     * @param data
     */
    private void handleBindSubjectBean(SubjectDataBean data) {
        // Only the status string "200" counts as success. Any other status shows the server's
        // description.
        if ("200".equals(data.getStatesCode())) {
            subjectList = data.getData();
            if (subjectList != null && subjectList.size() > 0) {
                // The adapter receives the whole subject list. setupWithViewPager below then
                // creates the tabs from this adapter's pages.
                mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), subjectList);
                mViewPager.setAdapter(mAdapter);
                //当前显示的页面
                mViewPager.setCurrentItem(0);
                //预加载的页面，最多允许的离屏数
                mViewPager.setOffscreenPageLimit(subjectList.size() - 1);
                //TabLayout联动ViewPager
                mTabLayout.setupWithViewPager(viewpager);
                //设置标签的字体大小
                initView(subjectList);
            } else {
                Toast_Util.showToast("暂无科目数据");
            }
        } else {
            Toast_Util.showToast(data.getStatesDesc());
        }
    }

    private void initView(List<SubjectBean> subjectList) {
        // The first tab gets its custom view here because it was selected by setupWithViewPager
        // before the listener below was added. The listener therefore never sees that first
        // selection.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_item_text, null);
        textView.setTextSize(14);
        textView.setText(subjectList.get(0).getSubjectName());
        mTabLayout.getTabAt(0).setCustomView(textView);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中 TextView
                mViewPager.setCurrentItem(tab.getPosition());
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_item_text, null);
                textView.setTextSize(14);
                textView.setText(tab.getText());
                tab.setCustomView(textView);
                //发送切换科目消息
                EventMsgAll eventMsgAll = new EventMsgAll(null, SmartClassActivity.this.subjectList.get(tab.getPosition()).getSubjectId());
                EventBus.getDefault().post(eventMsgAll);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //移除 TextView
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentIndex in step with swipes and tab taps, so the calendar always
                // uses the subject on screen.
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * ButterKnife routes clicks on both views to this method.
     */
    @OnClick({R.id.rl_fanhui, R.id.rl_calendar})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fanhui://返回
                finish();
                break;
            case R.id.rl_calendar://日历
                String stuid = mSpUtils.getString("stuid", "");
                if (stuid != null && stuid.length() > 0) {
                    // Guards the subjectList.get(mCurrentIndex) calls below, which would fail
                    // before the subject list has loaded.
                    if (subjectList == null || subjectList.isEmpty()) {
                        Toast_Util.showToast("暂无科目数据");
                        break;
                    }
                    // The previously picked date is reused only when the dialog reopens for the
                    // same subject. Switching subjects passes empty strings instead.
                    if (!tempSubjectId.equals(subjectList.get(mCurrentIndex).getSubjectId())) {
                        mYear = "";
                        mMoth = "";
                        mDay = "";
                    }
                    showCalenderPop(stuid, mYear, mMoth, mDay);
                } else {
                    Toast_Util.showToast("您还未登录!!!");
                }
                break;
        }
    }

    private void showCalenderPop(String stuid, String year, String month, String day) {
        // Recorded before the dialog opens, so the next calendar click compares against this
        // subject.
        tempSubjectId = subjectList.get(mCurrentIndex).getSubjectId();
        DateDialog dateDialog = new DateDialog(mContext, stuid, subjectList.get(mCurrentIndex).getSubjectId(), "https://www.school-app.example/p/classroomcalendarcontroller/getclasscalendar", new DateDialog.DateDialogListener() {
            @Override
            public void setData(int mYear, int mMonth, int mDay) {
                // Joined as year-month-day with hyphens. This is the same string that goes into
                // the event below.
                String changDate = mYear + "-" + DateUtils.padTwoDigits(mMonth) + "-" + DateUtils.padTwoDigits(mDay);
                LogUtils.d("year=======" + mYear);
                LogUtils.d("mMonth=======" + mMonth);
                LogUtils.d("day=======" + mDay);
                LogUtils.d("changeDate=======" + changDate);
                // Stored so that reopening the dialog for the same subject passes this date back
                // into DateDialog.
                SmartClassActivity.this.mYear = String.valueOf(mYear);
                SmartClassActivity.this.mMoth = DateUtils.padTwoDigits(mMonth);
                SmartClassActivity.this.mDay = DateUtils.padTwoDigits(mDay);
                // Subject id is read again when the dialog reports its pick, using the
                // mCurrentIndex value at that moment.
                EventMsgAll eventMsgAll = new EventMsgAll(changDate, subjectList.get(mCurrentIndex).getSubjectId());
                EventBus.getDefault().post(eventMsgAll);
            }
        }, year, month, day);
        dateDialog.show();
    }

    /**
     * 获取日历数据
     *
     * @param date
     */
    private void getCalenderData(String date) {
        // No request is sent without a student id, and in that case getNetFlag stays as the swipe
        // set it.
        String stuid = mSpUtils.getString("stuid", "");
        if (stuid != null && stuid.length() > 0) {
            JSONObject json_unit = new JSONObject();
            try {
                json_unit.put("studentId", stuid);
                //yyyy-mm-dd YY：表示 年 MM：表示 月 DD：表示 日期
                //字符串
                json_unit.put("date", date);
                // Requests the calendar for the subject on the visible page.
                json_unit.put("subjectId", subjectList.get(mCurrentIndex).getSubjectId());

            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("日历参数=" + json_unit.toString());
            //科目日历
            mBaseService.getServerData("https://www.school-app.example/p/classroomcalendarcontroller/getclasscalendar", json_unit,
                    new CalenderDataBean(),
                    new BaseService.DataInterface() {
                        @Override
                        public void returnBean(BaseBean entity, String json_data) {
                            LogUtils.i("日历json=" + json_data);
                            CalenderDataBean entitybeans = (CalenderDataBean) entity;
                            if (entitybeans != null) {
                                //数据处理
                                handleBindInfoBean(entitybeans);
                            }
                        }

                        @Override
                        public void returnError(Call call, Exception ex, int id) {
                            LogUtils.i("日历控件 ：" + ex.toString());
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
     * 数据处理
     *
     * @param data
     */
    private void handleBindInfoBean(CalenderDataBean data) {
        if ("200".equals(data.getStatesCode())) {
            calendarList = data.getData();
            LogUtils.i("calendarList的长度=" + calendarList.size());
            if (calendarList != null && calendarList.size() > 0) {
                // The adapter gets the last tapped day, month and year, which can be null if
                // nothing has been tapped yet.
                calenderAdapter = new CalenderAdapter(mContext, calendarList, day, month, year);
                // Seven-column grid for the month.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
                rv_calender.setLayoutManager(gridLayoutManager);
                rv_calender.setAdapter(calenderAdapter);
                // Tapping a day posts the date with the current subject, remembers the date for
                // the next showPop, and closes the popup.
                calenderAdapter.setOnItemClickListener(new CalenderAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(CalenderBean data) {
                        //yyyy-mm-dd YY：表示 年 MM：表示 月 DD：表示 日期
                        String date = data.getYear() + "-" + data.getMonth() + "-" + data.getDay();
                        EventMsgAll eventMsgAll = new EventMsgAll(date, subjectList.get(mCurrentIndex).getSubjectId());
                        EventBus.getDefault().post(eventMsgAll);
                        year = data.getYear();
                        month = data.getMonth();
                        day = data.getDay();
                        scanpopupWindow.dismiss();
                    }
                });
                calenderAdapter.notifyDataSetChanged();
            }
        } else {
            Toast_Util.showToast(data.getStatesDesc());
        }
        // Runs after both a success and a failure status, so the next swipe can send a request.
        getNetFlag = true;
        // The next-month arrow is shown only when compareDate returns -1 for the current
        // year-month against the displayed one. The same test gates forward swipes in showPop.
        if (DateUtils.compareDate((DateUtils.getYear() + "-" + DateUtils.getMonth()), (tv_year.getText().toString() + "-" + tv_month.getText().toString())) == -1) {
            ll_right.setVisibility(View.VISIBLE);
        } else {
            ll_right.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 弹出日历菜单
     */
    private void showPop() {
        //设置contentView
        if (scanpopupWindow == null) {
            // The popup and its view are built once and reused by later calls.
            popupView = LayoutInflater.from(mContext).inflate(R.layout.view_calender_pop, null);
            scanpopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The popup neither takes focus nor closes on outside touches. Closing happens through
        // iv_close or a day tap.
        scanpopupWindow.setOutsideTouchable(false);
        scanpopupWindow.setFocusable(false);
        // Disabling clipping lets the full-size popup extend beyond the screen edges.
        scanpopupWindow.setClippingEnabled(false);
        // Placed at the top-left of root with no gravity.
        scanpopupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
        scanpopupWindow.update();
        // Views are looked up again and listeners re-added on every call, because the reused
        // popupView keeps its old state.
        iv_close = (ImageView) popupView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanpopupWindow.dismiss();
            }
        });

        tv_year = (TextView) popupView.findViewById(R.id.tv_year);
        tv_month = (TextView) popupView.findViewById(R.id.tv_month);
        // Shows the last tapped year, or the current year if none was tapped.
        if (year != null) {
            tv_year.setText(year);
        } else {
            tv_year.setText(String.valueOf(DateUtils.getYear()));
        }

        if (month != null) {
            tv_month.setText(month);
        } else {
            tv_month.setText(String.valueOf(DateUtils.getMonth()));
        }

        my_linear_layout = (MyLinearLayout) popupView.findViewById(R.id.my_linear_layout);
        my_linear_layout.setOnReceiceActionLitener(new MyLinearLayout.OnReceiceActionLitener() {
            @Override
            public void OnReceice(String direction) {
                // "right" always steps back one month. Any other direction steps forward only
                // while the displayed month passes the compareDate test.
                if ("right".equals(direction)) {
                    if (getNetFlag) {
                        // The flag is cleared before the request, so extra swipes are ignored
                        // until handleBindInfoBean resets it.
                        getNetFlag = false;
                        //显示上个月
                        getMonthData(direction);
                    }

                } else {
                    if (DateUtils.compareDate((DateUtils.getYear() + "-" + DateUtils.getMonth()), (tv_year.getText().toString() + "-" + tv_month.getText().toString())) == -1) {
                        if (getNetFlag) {
                            getNetFlag = false;
                            //显示下个月
                            getMonthData(direction);
                        }
                    }
                }


            }
        });
        ll_right = (LinearLayout) popupView.findViewById(R.id.ll_right);
        // Hidden until a calendar reply decides whether a later month may be shown.
        ll_right.setVisibility(View.INVISIBLE);
        rv_calender = (RecyclerView) popupView.findViewById(R.id.rv_calender);
        String date = tv_year.getText().toString() + "-" + tv_month.getText().toString();
    }

    /**
     * 获取月份数据
     */
    private void getMonthData(String direction) {
        if ("right".equals(direction)) {
            //左划，显示上个月
            int tempMonth = Integer.valueOf(tv_month.getText().toString());
            tempMonth = tempMonth - 1;
            if ((tempMonth - 1) < 0) {
                tv_month.setText(String.valueOf(12));
                tv_year.setText(String.valueOf(Integer.valueOf(tv_year.getText().toString()) - 1));
            } else {
                tv_month.setText(String.valueOf(tempMonth));
            }
            // The date is sent unpadded, e.g. "2024-3", because tv_month holds String.valueOf of
            // an int.
            String date = tv_year.getText().toString() + "-" + tv_month.getText().toString();
            getCalenderData(date);
        } else if ("left".equals(direction)) {
            //右划，显示下个月
            int tempMonth = Integer.valueOf(tv_month.getText().toString());
            // Steps forward one month. For example, "12" becomes 13 and 13-12 is above 0, so
            // 2023-12 becomes 2024-1. "11" becomes "12" without touching the year.
            tempMonth = tempMonth + 1;
            if ((tempMonth - 12) > 0) {
                tv_month.setText(String.valueOf(1));
                tv_year.setText(String.valueOf(Integer.valueOf(tv_year.getText().toString()) + 1));
            } else {
                tv_month.setText(String.valueOf(tempMonth));
            }
            String date = tv_year.getText().toString() + "-" + tv_month.getText().toString();
            getCalenderData(date);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面统计
        StatService.onPageEnd(this, "智慧课堂");
        ActivityCollector.removeActivity(this);
        //释放沉浸式状态栏
        ImmersionBar.with(this).destroy();
        //处理PopupWindow内存泄漏
        if (scanpopupWindow != null) {
            scanpopupWindow.dismiss();
        }

    }

}
