/*
 * Form for binding a learning card to a student: pick a school and class, then a student, then the
 * relation, and enter the card ID twice plus an optional phone. Picks come back as sticky
 * EventBusBean events, and msgTag decides which fields and labels each one fills. The bind button
 * checks the form and then posts the bind request with the ids gathered from those events. Touch
 * handling hides the soft keyboard when the user taps outside the focused EditText.
 */
package com.sollavel.parents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.BindBean;
import com.sollavel.parents.bean.EventBusBean;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.StringUtils;
import com.sollavel.parents.utils.Toast_Util;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定乐学卡
 */
public class BindingStudentActivity extends BaseActivity {


    @BindView(R.id.ll_switch_school)
    LinearLayout llSwitchSchool;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.ll_switch_student)
    LinearLayout llSwitchStudent;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.ll_switch_relation)
    LinearLayout llSwitchRelation;
    @BindView(R.id.et_ID)
    EditText etID;
    @BindView(R.id.et_affirm_ID)
    EditText etAffirmID;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_binding)
    Button btBinding;
    @BindView(R.id.ll_goback)
    LinearLayout llGoback;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.statusBarView)
    View statusBarView;
    /**
     * This field and school_id are set only by a "class_list" event, and both are required before
     * the student list can be opened.
     */
    private String ci_Class_Id;
    private String mGrade;
    private String mCi_class;
    private String school_id;
    private String school_name;
    private String mKey;
    private String mPi_id;
    private String mCardId;
    private LoadingDialog loadingDialog;
    private BaseService mBaseService;
    /**
     * The selected student's id, set by a "studentList" event; it is sent as STUID and compared
     * with stu_id to detect a repeat binding.
     */
    private String mSi_id;
    private String mSi_device;
    private SPUtils mSpUtils;
    /**
     * Relation value sent as GUANXI; mRelationName is the text shown to the user.
     */
    private String mRelation;
    private String mRelationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(this, "绑定学生页面");
        mSpUtils = MyApplication.getSPUtils();
        mKey = mSpUtils.getString("key", "");
        mPi_id = mSpUtils.getString("pi_id", "");
        mBaseService = new BaseService();
        EventBus.getDefault().register(this);

        ImmersionBar.with(this).init();
        // The placeholder view is sized to the status bar height so the layout clears the
        // immersive status bar.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(BindingStudentActivity.this);

        // Same preference key that the unbind screen clears, so a student unbound there no longer
        // counts as already bound here.
        stu_id = mSpUtils.getString("stuid", "");
    }

    @Override
    public int initView() {
        return R.layout.activity_binding_lxk;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ll_switch_school, R.id.ll_switch_student, R.id.ll_switch_relation, R.id.bt_binding, R.id.ll_goback})
    public void onClick(View view) {
        // All inputs are read on every click, so mCardId and mPhone hold the current text before
        // any branch runs.
        String s_school = tvSchool.getText().toString().trim();
        String s_student = tvStudent.getText().toString().trim();
        String s_relation = tvRelation.getText().toString().trim();
        mCardId = etID.getText().toString().trim();
        String s_affirm_ID = etAffirmID.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();

        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_switch_school:
                Intent i_school = new Intent(this, CityList.class);
                startActivity(i_school);
                break;
            case R.id.ll_switch_student:
                // The student list needs a class, so the school label and both ids from the class
                // event must be non-empty.
                if (!StringUtils.isEmpty(s_school) && !StringUtils.isEmpty(school_id) && !StringUtils.isEmpty(ci_Class_Id)) {
                    Intent ii2 = new Intent(this, StudentList.class);
                    ii2.putExtra("school_id", school_id);
                    ii2.putExtra("ci_Class_Id", ci_Class_Id);  //ci_Class_Id 班级ID
                    ii2.putExtra("key", mKey);
                    ii2.putExtra("pi_id", mPi_id);
                    startActivity(ii2);
                } else {
                    Toast_Util.showToast("请先选择学校。。");
                }
                break;
            case R.id.ll_switch_relation:
                // The relation can be picked only after both the school and student labels are
                // filled.
                if (!StringUtils.isEmpty(s_school) && !StringUtils.isEmpty(s_student)) {
                    startActivity(new Intent(this, RelationActivity.class));
                } else {
                    Toast_Util.showToast("请先选择上面的信息");
                }
                break;
            case R.id.bt_binding:
                LogUtils.e(mCardId);

                if (!StringUtils.isEmpty(s_school) && !StringUtils.isEmpty(s_student) && !StringUtils.isEmpty(s_relation) && !StringUtils.isEmpty(mCardId) && !StringUtils.isEmpty(s_affirm_ID)) {
                    // Selecting the student whose id is stored under "stuid" stops the request
                    // with an "already bound" toast.
                    if (stu_id != null && stu_id.equals(mSi_id)) {
                        Toast_Util.showToast("当前学生已绑定");
                        return;
                    }
                    if (StringUtils.equals(mCardId, s_affirm_ID)) {
                        //手机号可为空，填写时只校验长度
                        if (!StringUtils.isEmpty(mPhone)) {
                            // Length is checked inclusively: 11 to 13 characters pass, while 10 or
                            // 14 fail.
                            if (mPhone.length() >= 11 && mPhone.length() <= 13) {
                                requestServiceBindData();
                            } else {
                                Toast_Util.showToast("请输入正确格式的手机号");
                            }
                        } else {
                            // An empty phone still binds, and it is sent as an empty LXKIMEI.
                            requestServiceBindData();
                        }
                    } else {
                        Toast_Util.showToast("乐学卡ID不一致");
                    }
                } else {
                    Toast_Util.showToast("信息填写不完整");
                }
                break;
            default:
                break;
        }
    }


    //请求服务器绑定数据
    private void requestServiceBindData() {
        // A new dialog is made for each request; intercepting back stops the user from dismissing
        // it while the call is running.
        loadingDialog = new LoadingDialog(this);

        loadingDialog.setLoadingText("绑定中,请稍后...")
                .setSuccessText("绑定成功")
                .setFailedText("绑定失败,请重试!")
                .setInterceptBack(true)
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .closeSuccessAnim()
                .setRepeatCount(0)
                .setLoadStyle(1)
                .show();
        HashMap<String, String> map = new HashMap<>();
        map.put("USERID", mPi_id);
        map.put("STUID", mSi_id);
        map.put("GUANXI", mRelation);
        map.put("LXKID", mCardId);
        map.put("LXKIMEI", mPhone);
        map.put("MIYAO", mKey);
        mBaseService.getServerPostMap("https://www.parentapp.example/app_parent/bind.do", map, new BindBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String msg) {
                BindBean bindBean = (BindBean) baseBean;
                // Only ERRCODE "0" succeeds; the activity then finishes, and other codes show the
                // server's ERRMSG.
                if (bindBean.ERRCODE.equals("0")) {
                    loadingDialog.loadSuccess();
                    finish();
                } else {
                    loadingDialog.loadFailed();
                    Toast_Util.showToast(bindBean.ERRMSG);
                }

            }

            @Override
            public void returnError(Call call, Exception e, int i) {
                LogUtils.i("绑定连接服务器异常： " + e.toString());
                // Checks for connectivity to choose between a retry message and a
                // check-your-network message.
                if (NetUtils.hasNetwork(MyApplication.getContext())) {
                    Toast_Util.showToast("网络异常,绑定失败,请重试!");
                } else {
                    Toast_Util.showToast("请检查网络状态后重新绑定");
                }
                loadingDialog.loadFailed();

            }
        });
    }

    /**
     * Set from the phone field on each click and sent as LXKIMEI.
     */
    private String mPhone;
    /**
     * Loaded in onCreate and not changed later.
     */
    private String stu_id;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        try {
            // Events with an unrecognized msgTag are ignored; a null tag throws here and is caught
            // below.
            if (event.msgTag.equals("class_list")) {
                mGrade = event.grade;
                mCi_class = event.ci_class;
                school_id = event.school_id;
                school_name = event.school_name;
                //得到ci_class_id班级id
                ci_Class_Id = event.ci_Class_Id;
                // The school name, grade and class are shown as one label.
                tvSchool.setText(school_name + mGrade + mCi_class);
            } else if (event.msgTag.equals("studentList")) {
                mSi_id = event.si_id;
                mSi_device = event.si_device;
                String si_phone = event.si_phone;
                LogUtils.i("乐学卡ID:" + mSi_device);
                String si_name = event.si_name;
                LogUtils.i("学生名：" + si_name + "学生ID：" + mSi_id);

                // A known card ID is filled in and locked; otherwise the field is cleared and left
                // editable. The confirm field is not filled in either case.
                if (mSi_device != null) {
                    etID.setEnabled(false);
                    etID.setText(mSi_device);
                } else {
                    etID.setText("");
                    etID.setEnabled(true);
                }
                etPhone.setText(si_phone);
                tvStudent.setText(si_name);
            } else if (event.msgTag.equals("relation")) {
                mRelation = event.relation;
                mRelationName = event.relationName;
                LogUtils.i("关系名称：" + event.relationName);
                tvRelation.setText(mRelationName);
                LogUtils.i("关系 ：" + mRelation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        StatService.onPageEnd(this, "绑定学生页面");
        ImmersionBar.with(this).destroy();
        // Only created by a bind request, so it may still be null here.
        if (loadingDialog != null) {
            loadingDialog.close();
        }

    }

    @Override
    public void onBackPressed() {
        // Unregisters before the default back handling finishes the activity.
        EventBus.getDefault().unregister(this);
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down, the keyboard is hidden if the focused view is an EditText and the touch
        // lands outside it; the event is then passed on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前有焦点的View
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {//获取输入法管理器，然后隐藏输入法软键盘
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            //隐藏输入法由系统实现，我们只要不屏蔽该事件即可
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first, and the activity's own dispatch runs only if the
        // window does not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for a focused EditText touched outside its window bounds. Because the
     * comparisons are strict, with left 100 and width 200, x 150 stays inside but x 300 counts as
     * outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            //点击的是输入框区域，保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A null or non-EditText view never hides the keyboard.
        return false;
    }
}
