/*
 * Lets a parent bind a student's card, or edit an existing binding. School, student and relation
 * are picked on other screens, and their results come back into onEvent as sticky EventBus events.
 * The card ID, its confirmation and a phone number are typed in. When the intent carries a
 * "BindInfo" bean, showAlterInfo fills the form and locks the three pickers. The submit branch of
 * onClick validates the form, then requestServiceBindData posts it; on ERRCODE "0" it stores the
 * student id and opens the main screen. mSi_id and mRelation are shared state written by
 * showAlterInfo or onEvent and read at submit time.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.sollavel.parents.bean.MainBindInfoBean;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.StringUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定页面
 */
public class BindingLxk extends BaseActivity {

    @BindView(R.id.ll_goback)
    LinearLayout llGoback;
    @BindView(R.id.tv_school)
    TextView tvSchool;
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
    @BindView(R.id.statusBarView)
    View statusBarView;
    /**
     * Set only by a "class_list" event; it and ci_Class_Id must both be non-empty before the
     * student picker opens.
     */
    private String school_id;
    private String ci_Class_Id;
    /**
     * Raw "STU_ID" extra, read by isBound as ids separated by non-word characters; may be null.
     */
    private String stu_id;
    /**
     * Non-null only in edit mode; the success toast in requestServiceBindData checks it to tell a
     * new binding from an edit.
     */
    private MainBindInfoBean.LISTBean bean1;
    private String mGrade;
    private String mCi_class;
    /**
     * Student id sent as STUID, taken from the edit bean or from the latest "studentList" event,
     * whichever ran last.
     */
    private String mSi_id;
    /**
     * Relation code sent as GUANXI; in edit mode it comes from PB_RELATION, otherwise from a
     * "relation" event.
     */
    private String mRelation;
    private String mRelationName;
    /**
     * mCardId and mPhone are overwritten from the text fields on every click, so what is submitted
     * is what is on screen.
     */
    private String mCardId;
    private String mPhone;
    private SPUtils mSpUtils;
    /**
     * mKey and mPi_id are read once from SharedPreferences in onCreate and reused in the
     * student-picker intent and in the bind request as MIYAO and USERID.
     */
    private String mKey;
    private String mPi_id;
    private String mSi_device;
    private BaseService mBaseService;

    @Override
    public int initView() {
        return R.layout.activity_binding_lxk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(this, "绑定学生页面");
        mSpUtils = MyApplication.getSPUtils();
        mKey = mSpUtils.getString("key", "");
        mPi_id = mSpUtils.getString("pi_id", "");
        mBaseService = new BaseService();
        // Registration happens before the intent is read, so a sticky event delivered here is
        // applied first; in edit mode showAlterInfo then overwrites the fields it shows.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).init();
        // Sizes the placeholder view to the status bar height so the content starts below the
        // immersive bar.
        int height = CommonUtil.getStatusBarHeight(this);
        statusBarView.getLayoutParams().height = height;
        Intent intent = getIntent();
        //获取判断页面的条件
        bean1 = (MainBindInfoBean.LISTBean) intent.getSerializableExtra("BindInfo");
        stu_id = intent.getStringExtra("STU_ID");
        if (bean1 != null) {
            showAlterInfo(bean1);
        }
    }

    /**
     * 为修改信息赋值
     */
    private void showAlterInfo(MainBindInfoBean.LISTBean bean1) {
        // mCardId and mPhone set here are replaced by the text field contents on the next click.
        mSi_id = bean1.SI_ID;
        mRelation = bean1.PB_RELATION;
        mCardId = bean1.SI_DEVICE;
        mPhone = bean1.SI_PHONE;
        String guanxi = "";
        //获取学校和学生名
        tvSchool.setText(bean1.SCH_NAME);
        // In edit mode the school, student and relation pickers stop responding; only the card ID
        // and phone can change.
        llSwitchSchool.setClickable(false);
        tvStudent.setText(bean1.SI_NAME);
        llSwitchStudent.setClickable(false);
        //1父亲，2母亲，3爷爷，4奶奶，5姥姥，6姥爷
        switch (bean1.PB_RELATION) {
            case "1":
                guanxi = "父亲";
                break;
            case "2":
                guanxi = "母亲";
                break;
            case "3":
                guanxi = "爷爷";
                break;
            case "4":
                guanxi = "奶奶";
                break;
            case "5":
                guanxi = "姥姥";
                break;
            case "6":
                guanxi = "姥爷";
                break;
            default:
                guanxi = "自己";
                break;
        }
        //获取关系
        tvRelation.setText(guanxi);
        llSwitchRelation.setClickable(false);
        //注意：乐学卡可能还没有返回数据
        etID.setText(bean1.SI_DEVICE);//乐学卡ID
        etAffirmID.setText(bean1.SI_DEVICE);//确认乐学卡ID
        etPhone.setText(bean1.SI_PHONE);//手机号
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }


    @OnClick({R.id.ll_goback, R.id.ll_switch_school, R.id.ll_switch_student, R.id.ll_switch_relation, R.id.bt_binding})
    public void onClick(View view) {
        // All inputs are read on every click, even for back, which also refreshes mCardId and
        // mPhone.
        String mtv_school = tvSchool.getText().toString().trim();
        String mtv_student = tvStudent.getText().toString().trim();
        String mtv_relation = tvRelation.getText().toString().trim();
        mCardId = etID.getText().toString().trim();
        String affirm_id = etAffirmID.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_switch_school:
                startActivity(new Intent(this, CityList.class));
                break;
            case R.id.ll_switch_student:
                // Needs both the school label and the ids from a "class_list" event, not only the
                // label.
                if (!StringUtils.isEmpty(mtv_school) && !StringUtils.isEmpty(school_id) && !StringUtils.isEmpty(ci_Class_Id)) {
                    Intent intent = new Intent(this, StudentList.class);
                    intent.putExtra("school_id", school_id);
                    intent.putExtra("ci_Class_Id", ci_Class_Id);
                    intent.putExtra("key", mKey);
                    intent.putExtra("pi_id", mPi_id);
                    startActivity(intent);
                } else {
                    Toast_Util.showToast("请先选择学校。。");
                }
                break;
            case R.id.ll_switch_relation:
                if (!StringUtils.isEmpty(mtv_school) && !StringUtils.isEmpty(mtv_student)) {
                    startActivity(new Intent(this, RelationActivity.class));
                } else {
                    Toast_Util.showToast("请先选择上面的信息");
                }
                break;
            case R.id.bt_binding://提交绑定
                LogUtils.e(mCardId);
                // Checks run in this order: the five required fields, then whether the student is
                // already bound, then the card ID against its confirmation, then the phone length.
                // The phone is the only optional field.
                if (StringUtils.isEmpty(mtv_school) || StringUtils.isEmpty(mtv_student) ||
                        StringUtils.isEmpty(mtv_relation) || StringUtils.isEmpty(mCardId) || StringUtils.isEmpty(affirm_id)) {
                    Toast_Util.showToast("信息填写不完整");
                } else  if (isBound(stu_id, mSi_id)){
                    Toast_Util.showToast("当前学生已绑定");
                }else {
                    if (StringUtils.equals(mCardId, affirm_id)) {
                        if (!StringUtils.isEmpty(mPhone)) {//有手机号时先校验长度，没有手机号直接提交
                            // Checks only the trimmed length: "13800000000" (11 characters)
                            // passes, a 10-character entry is rejected, and digits are not
                            // checked.
                            if (mPhone.length() >= 11 && mPhone.length() <= 13) {
                                requestServiceBindData();
                            } else {
                                Toast_Util.showToast("请输入正确格式的手机号");
                            }
                        } else {
                            requestServiceBindData();
                        }

                    } else {
                        Toast_Util.showToast("乐学卡ID不一致");
                    }
                }
                break;
        }
    }

    /**
     * 判断学生ID是否在已绑定ID列表中（整词匹配）
     */
    private boolean isBound(String ids, String id) {
        // Matches whole tokens. With ids "12,34", id "34" returns true but "3" returns false,
        // because the split yields "12" and "34". A null id never matches.
        if (ids == null) {
            return false;
        }
        for (String s : ids.split("\\W+")) {
            if (s.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提交绑定
     */
    private void requestServiceBindData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("USERID", mPi_id);
        map.put("STUID", mSi_id);
        map.put("GUANXI", mRelation);
        map.put("LXKID", mCardId);
        map.put("LXKIMEI", mPhone);
        map.put("MIYAO", mKey);
        // The response is parsed into a BindBean and handed to returnBean; transport failures go
        // to returnError.
        mBaseService.getServerPostMap("https://www.school-app.example/app_parent/bind.do", map, new BindBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean bean1, String json) {
                BindBean bean = (BindBean) bean1;
                // Any ERRCODE other than "0" shows the server's ERRMSG and keeps the screen open
                // for another attempt.
                if (bean.ERRCODE.equals("0")) {
                    //绑定成功后，保存当前绑定的stuid
                    mSpUtils.putString("stuid", mSi_id);
                    // The callback parameter shadows the field, so the field is reached through
                    // BindingLxk.this.
                    if (BindingLxk.this.bean1 == null) {
                        Toast_Util.showToast("绑定成功，返回首页");
                    } else {
                        Toast_Util.showToast("修改成功");
                    }
                    startActivity(new Intent(BindingLxk.this, NewMainActivity.class));//绑定成功后，跳转到主页
                    finish();
                } else {
                    Toast_Util.showToast(bean.ERRMSG);
                }
            }

            @Override
            public void returnError(Call call, Exception e, int id) {
                LogUtils.i("绑定连接服务器异常： " + e.toString());
                // The network check only chooses the message: with a connection the failure is
                // reported as a bind error, otherwise the user is told to check the network.
                if(NetUtils.hasNetwork(MyApplication.getContext())){
                    Toast_Util.showToast("网络异常,绑定失败");
                }else {
                    Toast_Util.showToast("请检查网络状态");
                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further events reach this screen's views.
        EventBus.getDefault().unregister(this);//解除订阅
        super.onDestroy();
        StatService.onPageEnd(this, "绑定学生页面");
        ImmersionBar.with(this).destroy();
    }

    /**
     * Sticky and on the main thread: the last EventBusBean posted before registration is delivered
     * on register, and each update touches views directly. msgTag tells which picker's result this
     * is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        try {
            // A bean with a null msgTag, or any other exception here, is printed and swallowed by
            // the catch below.
            if (bean.msgTag.equals("class_list")) {
                mGrade = bean.grade;
                mCi_class = bean.ci_class;
                school_id = bean.school_id;
                ci_Class_Id = bean.ci_Class_Id;
                // The school label shows grade and class joined by a space, e.g. grade "2" and
                // class "3" give "2 3".
                tvSchool.setText(mGrade + " " + mCi_class);
            } else if (bean.msgTag.equals("studentList")) {
                mSi_id = bean.si_id;//学生id
                mSi_device = bean.si_device;
                String mSi_phone = bean.si_phone;
                LogUtils.i("乐学卡ID:" + mSi_device);
                String mSi_name = bean.si_name;
                LogUtils.i("学生名：" + mSi_name + "学生ID：" + mSi_id);
                //以乐学卡为准，但是注意乐学卡可能不存在，
                if (mSi_device != null) {
                    etID.setEnabled(false);
                    etID.setText(mSi_device);
                } else {
                    etID.setText("");
                    etID.setEnabled(true);
                }
                etPhone.setText(mSi_phone);
                tvStudent.setText(mSi_name);
            } else if (bean.msgTag.equals("relation")) {
                // Only the code mRelation is submitted; the name is for display.
                mRelation = bean.relation;
                mRelationName = bean.relationName;
                LogUtils.i("关系名称：" + bean.relationName);
                tvRelation.setText(mRelationName);
                LogUtils.i("关系 ：" + mRelation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().unregister(this);
        super.onBackPressed();
    }
}
