/*
 * Shows the parent's current student with today's and total counts of answers, doubts and flowers,
 * and builds two icon grids that open the app's features. onCreate asks the server for the
 * students bound to the parent. returnBean picks one, and showStudent writes its ids into SPUtils
 * for other screens to read, then fills the header. onClick turns header taps into sticky EventBus
 * posts or screen launches. onEvent closes the screen once the key has been cleared, and reloads
 * when the stored student differs from the one shown. One study entry scans for a Bluetooth pen
 * and connects it instead of opening a page.
 */
package com.sollavel.parents.activity;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.barlibrary.ImmersionBar;
import com.minobex.blepenlib.BlePenManager;
import com.minobex.blepenlib.callback.BleGattCallback;
import com.minobex.blepenlib.callback.BleScanCallback;
import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;
import com.sollavel.parents.R;
import com.sollavel.parents.Zxing.activity.CaptureActivity;
import com.sollavel.parents.activity.digitalpen.DigitalUtils;
import com.sollavel.parents.activity.homework.HomeWorkListActivity;
import com.sollavel.parents.activity.myhomework.MyHomeWorkActivity;
import com.sollavel.parents.activity.physicalhealth.PhysicalHealthActivity;
import com.sollavel.parents.activity.smartclass.SmartClassActivity;
import com.sollavel.parents.adapter.HomeIconItemAdapter;
import com.sollavel.parents.adapter.HomeItemAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.EventBusMainBindBean;
import com.sollavel.parents.bean.MainBindInfoBean;
import com.sollavel.parents.bean.PassUserInfoBean;
import com.sollavel.parents.config.IdAndIconEntity;
import com.sollavel.parents.config.ParentsIdentity;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;
import com.sollavel.parents.utils.TouPingHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页：当前学生（姓名、学校、乐学卡号、今日/累计的答题、质疑、小红花），各功能入口
 */
public class NewMainActivity extends BaseActivity implements BaseService.DataInterface {

    LinearLayout root_view;
    RelativeLayout rl_click;
    LinearLayout ll_zh_class;
    TextView tv_class_all;
    TextView tv_class_today;
    LinearLayout ll_class_question;
    TextView tv_question_all;
    TextView tv_question_today;
    LinearLayout ll_class_flower;
    TextView tv_classflower_all;
    TextView tv_classflower_today;
    RelativeLayout rl_touping;
    RelativeLayout rl_saomiao;
    RelativeLayout rl_xiaoxi;
    ImageView iv_xiaoxi;
    ImageView iv_touxiang;
    TextView tv_student_name;
    TextView tv_school_name;
    TextView tv_lxk_id;
    View statusBarView;

    private SPUtils mSpUtils;
    private BaseService mBaseService;
    /**
     * Students from the last successful reply; null until one arrives, which the header taps check
     * before using it.
     */
    private List<MainBindInfoBean.LISTBean> mList;
    /**
     * Student shown in the header; showStudent also stores its SI_ID as "stuid".
     */
    private MainBindInfoBean.LISTBean mCurrent;
    // 图标与点击后打开的页面，下标一一对应
    private ArrayList<IdAndIconEntity.HOME_ICON_BEAN> mStudyIcons = new ArrayList<>();
    private ArrayList<Intent> mStudyIntents = new ArrayList<>();
    private ArrayList<ParentsIdentity.HOME_ICON_BEAN> mHealthIcons = new ArrayList<>();
    private ArrayList<Intent> mHealthIntents = new ArrayList<>();
    private TouPingHelper mTouPing;

    @Override
    public int initView() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // Sets the spacer's height to the status bar height so content starts below the bar under
        // the immersive mode.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        // Registering delivers any sticky PassUserInfoBean already posted; mCurrent is still null
        // at that moment, so onEvent can only act on an empty key.
        EventBus.getDefault().register(this);
        // loadStudents uses mSpUtils and mBaseService, which initData sets, so initData must have
        // run before this call.
        loadStudents();
    }

    @Override
    public void initData() {
        mSpUtils = MyApplication.getSPUtils();
        mBaseService = new BaseService();
        mTouPing = new TouPingHelper(this, rl_touping);
        // 对话框宽度（Accplt_GridAdapter 读取）
        mSpUtils.putInt("DM", getResources().getDisplayMetrics().widthPixels);
        addStudyIcon(R.mipmap.icon_home_wdzy, "我的作业", MyHomeWorkActivity.class);
        addStudyIcon(R.mipmap.icon_home_jtzy, "家庭作业", Homework_list.class);
        addStudyIcon(R.mipmap.icon_home_zylx, "作业练习", HomeWorkListActivity.class);
        addStudyIcon(R.mipmap.icon_home_zxkt, "在线课堂", OnlineActivity.class);
        addStudyIcon(R.mipmap.icon_home_jxzy, "学习资源", ResourcesActivity.class);
        addStudyIcon(R.mipmap.icon_home_wk, "微课", Mlod.class);
        addStudyIcon(R.mipmap.icon_home_wk, "微课点播", Mlod2.class);
        addStudyIcon(R.mipmap.icon_home_sct, "课程微测", Mlow.class);
        addStudyIcon(R.mipmap.icon_home_ktfk, "课堂反馈", Accplt_dtc.class);
        addStudyIcon(R.mipmap.icon_home_jsrs, "计算热身", Accplt_jsrs.class);
        addStudyIcon(R.mipmap.icon_home_ktfk, "反馈说明", Accplt_explain.class);
        addStudyIcon(R.mipmap.icon_home_bjtz, "班级通知", Message_list.class);
        // 点读笔没有页面：点击时连接笔（connectPen）
        mStudyIcons.add(new IdAndIconEntity.HOME_ICON_BEAN(R.mipmap.icon_home_jxzy, "点读笔"));
        // The null intent marks the pen entry; the study click handler calls connectPen for it
        // instead of starting a screen.
        mStudyIntents.add(null);
        addHealthIcon(R.mipmap.icon_home_tzjk, "体质健康", PhysicalHealthActivity.class);
        addHealthIcon(R.mipmap.icon_home_jkbg, "健康报告", Health_Report_List.class);
        addHealthIcon(R.mipmap.icon_home_tccj, "体测成绩", BodyConstitutionStandard.class);
        addHealthIcon(R.mipmap.icon_home_hy, "护眼", ProtectEyeActivity.class);
        addHealthIcon(R.mipmap.icon_home_paxy, "平安校园", SchoolTemp.class);
        // Adds the signed-in phone to the last health intent, the one for SchoolTemp, so that
        // entry has to stay last in the list.
        mHealthIntents.get(mHealthIntents.size() - 1).putExtra("PHONE", mSpUtils.getString("current_user", ""));

        RecyclerView rvStudy = findViewById(R.id.rv_home_study);
        rvStudy.setLayoutManager(new GridLayoutManager(this, 4));
        HomeItemAdapter studyAdapter = new HomeItemAdapter(this, mStudyIcons);
        // Indexes mStudyIntents by the tapped position, which works because it holds one entry per
        // icon in the same order; the same Intent object is reused on every tap.
        studyAdapter.setOnItemClickListener(position -> {
            if (mStudyIntents.get(position) == null) {
                connectPen();
            } else {
                startActivity(mStudyIntents.get(position));
            }
        });
        rvStudy.setAdapter(studyAdapter);
        RecyclerView rvHealth = findViewById(R.id.rv_home_health);
        rvHealth.setLayoutManager(new GridLayoutManager(this, 4));
        HomeIconItemAdapter healthAdapter = new HomeIconItemAdapter(this, mHealthIcons);
        healthAdapter.setOnItemClickListener(position -> startActivity(mHealthIntents.get(position)));
        rvHealth.setAdapter(healthAdapter);
    }

    /**
     * Adds the icon and its intent together so the two lists stay the same length and in step for
     * the click handlers.
     */
    private void addStudyIcon(int img, String name, Class<?> cls) {
        mStudyIcons.add(new IdAndIconEntity.HOME_ICON_BEAN(img, name));
        mStudyIntents.add(new Intent(this, cls));
    }

    private void addHealthIcon(int img, String name, Class<?> cls) {
        mHealthIcons.add(new ParentsIdentity.HOME_ICON_BEAN(img, name));
        mHealthIntents.add(new Intent(this, cls));
    }

    /**
     * 点读笔：扫描并连接笔，连接后打开笔流；笔点到点读页的热区时弹出图片 / 网页 / 视频
     */
    private void connectPen() {
        // The pen manager is initialised with the application context only when it holds some
        // other context, so repeated taps do not re-initialise it.
        if (BlePenManager.getInstance().getContext() != getApplication()) {
            BlePenManager.getInstance().init(getApplication());
        }
        BlePenManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice found) {
                // The first device reported ends the scan and is connected straight away; devices
                // found later are not considered.
                BlePenManager.getInstance().cancelScan();
                BlePenManager.getInstance().connect(found, new BleGattCallback() {
                    @Override
                    public void onStartConnect() {
                    }

                    @Override
                    public void onConnectFail(BleDevice d, BleException e) {
                    }

                    @Override
                    public void onConnectSuccess(BleDevice d, BluetoothGatt gatt, int status) {
                        // The connected device is kept in MyApplication.mBleDevice and handed to
                        // DigitalUtils, which starts reading the pen with its test dialog turned
                        // on.
                        MyApplication.mBleDevice = d;
                        DigitalUtils digitalUtils = new DigitalUtils(NewMainActivity.this, MyApplication.mBleDevice);
                        digitalUtils.setTestDialogEnable(true);
                        digitalUtils.startPen();
                    }

                    @Override
                    public void onDisConnected(boolean active, BleDevice d, BluetoothGatt gatt, int status) {
                    }
                });
            }

            @Override
            public void onScanFinished(List<BleDevice> found) {
            }
        });
    }

    @Override
    public void initListener() {
    }

    /**
     * 取家长绑定的学生
     */
    private void loadStudents() {
        try {
            JSONObject json = new JSONObject();
            // The user id sent is the pi_id saved at login, with the session key beside it.
            json.put("USERID", mSpUtils.getString("pi_id"));
            json.put("KEY", mSpUtils.getString("key"));
            mBaseService.getServerData("https://www.school-portal.example/app_parent_new/bindStudentList.do", json, new MainBindInfoBean(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void returnBean(BaseBean baseBean, String data) {
        MainBindInfoBean bean = (MainBindInfoBean) baseBean;
        // Success here is "0"; for other codes ErrorCodeUtils.checkUserid is tried first, and the
        // server message is shown only when it returns false.
        if (!"0".equals(bean.ERRCODE)) {
            if (!ErrorCodeUtils.checkUserid(bean.ERRCODE, this)) {
                Toast_Util.showToast(bean.ERRMSG);
            }
            return;
        }
        mList = bean.LIST;
        // mList takes the null or empty list, and mCurrent keeps its earlier value, so the header
        // is left as it was.
        if (mList == null || mList.isEmpty()) {
            Toast_Util.showToast("未绑定宝贝");
            return;
        }
        // 默认选中 stuid 对应的学生，没有则选第一个
        String stuid = mSpUtils.getString("stuid", "");
        // Starts from the first student and replaces it with any whose SI_ID equals the stored
        // stuid; with duplicate ids the last match wins. Example: on a first login stuid is empty,
        // so the first student is shown.
        mCurrent = mList.get(0);
        for (MainBindInfoBean.LISTBean item : mList) {
            if (item.SI_ID.equals(stuid)) {
                mCurrent = item;
            }
        }
        showStudent(mCurrent);
    }

    private void showStudent(MainBindInfoBean.LISTBean stu) {
        // These keys are how other screens learn the selected student, school and class; writing
        // stuid here also keeps onEvent from reloading for this same student.
        mSpUtils.putString("stuid", stu.SI_ID);
        mSpUtils.putString("school_id", stu.SCHOOL_ID);
        mSpUtils.putString("si_ci_id", stu.SI_CI_ID);
        mSpUtils.putString("si_class_code", stu.SI_CLASS_CODE);
        mSpUtils.putString("si_head_img", stu.SI_HEAD_IMG);
        mSpUtils.putString("stu_name", stu.SI_NAME);
        mSpUtils.putInt("GRADE", stu.GRADE);
        // 年级名 -> 年级（RedFlowerExample 的年级选择）
        JSONObject grades = new JSONObject();
        try {
            if (stu.GRADE_LIST != null) {
                // Maps each grade name to its 1-based position as a string, e.g. names A and B
                // give {"A":"1","B":"2"}; a repeated name keeps the later position, and a null
                // list stores "{}".
                for (int i = 0; i < stu.GRADE_LIST.size(); i++) {
                    grades.put(stu.GRADE_LIST.get(i), String.valueOf(i + 1));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSpUtils.putString("GRADE_LIST", grades.toString());

        tv_student_name.setText(stu.SI_NAME);
        tv_school_name.setText(stu.SCH_NAME + " " + stu.SI_CLASS_NAME);
        tv_lxk_id.setText("乐学卡号：" + CommonUtil.isStringEmpty(stu.SI_DEVICE));
        // SI_SEX "1" picks the male avatar; any other value, null included, picks the female one.
        iv_touxiang.setImageResource("1".equals(stu.SI_SEX) ? R.mipmap.icon_tx_man : R.mipmap.icon_tx_woman);
        tv_class_today.setText("今日 " + stu.SI_ANSWER_COUNT);
        tv_class_all.setText("累计 " + stu.SI_ANSWER_TOTAL_COUNT);
        tv_question_today.setText("今日 " + stu.SI_DOUBT_COUNT);
        tv_question_all.setText("累计 " + stu.SI_DOUBT_TOTAL_COUNT);
        tv_classflower_today.setText("今日 " + stu.SI_FLOWER_COUNT);
        tv_classflower_all.setText("累计 " + stu.SI_FLOWER_TOTAL_COUNT);
    }

    @Override
    public void returnError(Call call, Exception e, int type) {
        // Chooses the message by whether the device has any network at all.
        if (NetUtils.hasNetwork(MyApplication.getContext())) {
            Toast_Util.showToast("网络异常,访问服务器失败");
        } else {
            Toast_Util.showToast("请检查网络状态");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_click: // 宝贝中心
                // Ignored until a student list has loaded, since the event posted below carries
                // that list and the current student.
                if (mList == null || mCurrent == null) {
                    return;
                }
                EventBusMainBindBean eventBean = new EventBusMainBindBean();
                eventBean.msg = "main";
                eventBean.LIST = mList;
                eventBean.stu_id = mCurrent.SI_ID;
                eventBean.stu_name = mCurrent.SI_NAME;
                eventBean.class_name = mCurrent.SI_CLASS_NAME;
                eventBean.head_img_url = mCurrent.SI_HEAD_IMG;
                eventBean.school_name = mCurrent.SCH_NAME;
                eventBean.phone_number = mCurrent.SI_PHONE;
                // Posted sticky so BabyCenterActivity still receives it when it subscribes after
                // starting.
                EventBus.getDefault().postSticky(eventBean);
                startActivity(new Intent(this, BabyCenterActivity.class));
                break;
            case R.id.iv_touxiang: // 个人中心
                if (mCurrent == null) {
                    return;
                }
                PassUserInfoBean userInfo = new PassUserInfoBean();
                userInfo.setPhone_number(mSpUtils.getString("current_user", ""));
                userInfo.setCurrent_stuname(mCurrent.SI_NAME);
                userInfo.setRelation(mCurrent.PB_RELATION);
                userInfo.setDevice_no(mCurrent.SI_DEVICE);
                userInfo.setSchool_name(mCurrent.SCH_NAME);
                userInfo.setPic_url(mCurrent.SI_HEAD_IMG);
                // This sticky post also reaches this activity's own onEvent; stuid was written
                // from mCurrent by showStudent and the key is set, so nothing reloads.
                EventBus.getDefault().postSticky(userInfo);
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.ll_zh_class: // 智慧课堂
                startActivity(new Intent(this, SmartClassActivity.class));
                break;
            case R.id.rl_saomiao: // 扫一扫
                startActivity(new Intent(this, CaptureActivity.class));
                break;
            case R.id.rl_xiaoxi: // 班级通知
                startActivity(new Intent(this, Message2_list.class));
                break;
            case R.id.ll_class_question: // 课堂表现
                startActivity(new Intent(this, Classroom_Express.class));
                break;
            case R.id.ll_class_flower: // 树花果
                startActivity(new Intent(this, RedFlowerExample.class));
                break;
            case R.id.iv_tp_connect: // 投屏：选择设备并连接
                mTouPing.showDevices();
                break;
            case R.id.iv_tp_break: // 断开投屏
                mTouPing.disconnect();
                break;
            default:
                break;
        }
    }

    /**
     * 个人中心切换学生、解绑或退出后刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PassUserInfoBean bean) {
        // An empty key means the account has signed out, so the home screen closes instead of
        // reloading.
        if (mSpUtils.getString("key", "").isEmpty()) { // 已退出账号
            finish();
            return;
        }
        // Reloads only when the stored stuid no longer matches the shown student, e.g. after
        // another screen stored a different stuid.
        if (mCurrent != null && !mCurrent.SI_ID.equals(mSpUtils.getString("stuid", ""))) {
            loadStudents();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching this destroyed activity; the screen-cast connection
        // is closed as well.
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
        mTouPing.disconnect();
    }
}
