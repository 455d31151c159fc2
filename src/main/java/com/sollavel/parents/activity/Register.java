/*
 * Registers a new parent account by phone in two requests: one asks the server for an SMS code,
 * the other submits phone, password and code. The code from the first reply is held in
 * VERIFICATION_CODE, and the typed code must match it before the second request is sent. Both
 * replies come back through returnBean and are told apart by their bean type.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.bean.RegisterBean;
import com.sollavel.parents.bean.Register_UserBean;
import com.sollavel.parents.chengtianqi.NetworkUtils;
import com.sollavel.parents.chengtianqi.RegexUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.MyCountTimer;
import com.sollavel.parents.utils.Toast_Util;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 注册（旧版注册页，带顶部标题栏）：手机号 + 短信验证码 + 密码，同意协议后注册
 */
public class Register extends BaseActivity implements BaseService.DataInterface {

    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    @BindView(R.id.top_menu_title)
    TextView topMenuTitle;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.hiden)
    ImageView hiden;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.yzmbtn)
    Button yzmbtn;
    @BindView(R.id.zcch)
    CheckBox zcch;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.zc)
    Button zc;

    /**
     * Empty until an SMS reply with ERRCODE 0 arrives; until then no typed code can pass, because
     * an empty code is refused.
     */
    private String VERIFICATION_CODE = "";
    private MyCountTimer mMyCountTimer;

    @Override
    public int initView() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //一分钟倒计时
        mMyCountTimer = new MyCountTimer(60 * 1000L, 1000L, yzmbtn, "获取验证码");
    }

    @Override
    public void initData() {
        topMenuTitle.setText("注册");
        //未同意协议前不能注册
        zc.setEnabled(zcch.isChecked());
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.top_menu_left, R.id.hiden, R.id.yzmbtn, R.id.zcch, R.id.xieyi, R.id.zc})
    public void onClick(View view) {
        // Read for every click, though only the code and register branches use it.
        String phoneNum = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.top_menu_left:
                finish();
                break;
            case R.id.hiden:
                // Flips between input types 129 and 1; any type other than 129 becomes 129, so two
                // taps return to the starting type.
                password.setInputType(password.getInputType() == 129 ? 1 : 129);
                break;
            case R.id.zcch:
                zc.setEnabled(zcch.isChecked());
                break;
            case R.id.xieyi:
                startActivity(new Intent(this, Register_xieyi.class));
                break;
            case R.id.yzmbtn:
                if (!NetworkUtils.isConnected(this)) {
                    ToastUtils.showShortToast(this, "请检查网络状态");
                } else if (!RegexUtils.isMobileExact(phoneNum)) {
                    ToastUtils.showShortToast(this, "请输入正确手机号");
                } else {
                    // The countdown starts before the request is sent and keeps running whether or
                    // not the SMS request succeeds.
                    mMyCountTimer.start();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("PHONE", phoneNum);
                    map.put("FLAG", "1");
                    tempService.getServerPostMap("https://www.parent-app.example/app_sms/parent_sms.do", map, new RegisterBean(), this);
                }
                break;
            case R.id.zc:
                String pass = password.getText().toString().trim();
                String code = yanzhengma.getText().toString().trim();
                // Checks run in order network, phone, password pattern, code, agreement; the first
                // failing check shows its toast and nothing is sent.
                if (!NetworkUtils.isConnected(this)) {
                    ToastUtils.showShortToast(this, "请检查网络状态");
                } else if (!RegexUtils.isMobileExact(phoneNum)) {
                    ToastUtils.showShortToast(this, "请输入正确手机号");
                } else if (!pass.matches("^[0-9a-zA-Z_]{6,16}$")) {
                    ToastUtils.showShortToast(this, "密码请输入字母、数字和下划线，长度在6-16位。");
                } else if (code.isEmpty() || !code.equals(VERIFICATION_CODE)) {
                    ToastUtils.showShortToast(this, "验证码不正确");
                } else if (!zcch.isChecked()) {
                    ToastUtils.showShortToast(this, "请阅读并同意乐学卡协议");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("USERID", phoneNum);
                    map.put("PWD", pass);
                    map.put("RANDCODE", code);
                    tempService.getServerPostMap("https://www.parent-app.example/app_parent_new/regist.do", map, new Register_UserBean(), this);
                }
                break;
        }
    }

    @Override
    public void returnBean(BaseBean baseBean, String result) {
        // ERRCODE is an int in both reply beans, so success is compared with 0.
        if (baseBean instanceof RegisterBean) {
            RegisterBean registerBean = (RegisterBean) baseBean;
            if (registerBean.ERRCODE == 0) {
                VERIFICATION_CODE = registerBean.RANDCODE;
            } else {
                Toast_Util.showToast(registerBean.ERRMSG);
            }
        } else if (baseBean instanceof Register_UserBean) {
            Register_UserBean userBean = (Register_UserBean) baseBean;
            if (userBean.ERRCODE == 0) {
                ToastUtils.showShortToast(getApplicationContext(), "注册成功请您登录");
                // On success the screen closes, and the user signs in separately on the screen
                // underneath.
                finish();
            } else {
                Toast_Util.showLongToast(userBean.ERRMSG);
            }
        }
    }

    @Override
    public void returnError(Call call, Exception e, int id) {
        Toast_Util.showToast("网络异常,访问服务器失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button, and drops requests tagged with
        // tempService.
        mMyCountTimer.cancel();
        OkGo.getInstance().cancelTag(tempService);
    }
}
