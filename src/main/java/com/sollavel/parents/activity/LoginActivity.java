/*
 * Signs a parent in with phone and password and keeps a comma-separated history of phones that
 * signed in on this device. initData puts the newest history entry in the phone box, and a
 * drop-down lists the others. login checks the input and posts the form, and returnBean stores the
 * session in SPUtils before opening the next screen. The phone field is written by login and read
 * back in returnBean, so the user saved is the phone typed when the request was sent.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.LoginRecordAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.LoginBean;
import com.sollavel.parents.chengtianqi.NetworkUtils;
import com.sollavel.parents.chengtianqi.RegexUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements BaseService.DataInterface {

    public SPUtils spUtils;
    /**
     * Comma-separated phones, newest first, each followed by a comma, e.g. "B,A,"; empty string
     * when nobody has signed in yet.
     */
    public String mUsedPhones;

    private EditText etPhoneNumber;
    private EditText etPassword;
    private ImageButton ibDownTriangle;
    private ListView lvLoginRecord;
    private String phone;

    @Override
    public int initView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        findViewById(R.id.statusBarView).getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
    }

    @Override
    public void initData() {
        spUtils = MyApplication.getSPUtils();
        mUsedPhones = spUtils.getString(MyApplication.getInstance().PREF_USERNAME, "");
        etPhoneNumber = findViewById(R.id.et_phone_number);
        etPassword = findViewById(R.id.et_password);
        ibDownTriangle = findViewById(R.id.ib_down_triangle);
        lvLoginRecord = findViewById(R.id.lv_login_record);
        // The arrow that opens the history list is shown only when at least one phone is stored.
        ibDownTriangle.setVisibility(mUsedPhones.isEmpty() ? View.GONE : View.VISIBLE);
        if (!mUsedPhones.isEmpty()) {
            // The first split item is the most recent phone; with "B,A," the box starts as B.
            etPhoneNumber.setText(mUsedPhones.split(",")[0]);
        }
    }

    @Override
    public void initListener() {
        Button btnLogin = findViewById(R.id.btn_login);
        TextView tvRegister = findViewById(R.id.tv_register);
        TextView tvForgetPwd = findViewById(R.id.tv_forget_pwd);
        btnLogin.setOnClickListener(v -> login());
        tvRegister.setOnClickListener(v -> startActivity(new Intent(this, Register_User.class)));
        tvForgetPwd.setOnClickListener(v -> startActivity(new Intent(this, Forget_Pwd.class)));
        ibDownTriangle.setOnClickListener(v -> {
            if (lvLoginRecord.getVisibility() == View.VISIBLE) {
                lvLoginRecord.setVisibility(View.GONE);
            } else {
                // A fresh adapter is built on every open and is handed the stored preferences, the
                // phone box and the arrow.
                lvLoginRecord.setAdapter(new LoginRecordAdapter(this, spUtils, etPhoneNumber, ibDownTriangle));
                lvLoginRecord.setVisibility(View.VISIBLE);
            }
        });
        lvLoginRecord.setOnItemClickListener((parent, view, position, id) -> {
            // Picking a past phone fills the box and closes the list; the password field is left
            // as typed.
            etPhoneNumber.setText((String) parent.getItemAtPosition(position));
            lvLoginRecord.setVisibility(View.GONE);
        });
    }

    private void login() {
        phone = etPhoneNumber.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        // Checks run in order network, phone format, non-empty password; only the first failing
        // check shows a toast, and then nothing is sent.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showShortToast(this, "请检查网络状态");
        } else if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShortToast(this, "请输入正确手机号");
        } else if (pwd.isEmpty()) {
            ToastUtils.showShortToast(this, "请输入密码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("USERID", phone);
            map.put("PWD", pwd);
            map.put("REGISTID", MyApplication.getRegist());
            tempService.getServerPostMap("https://www.parent-app.example/app_parent_new/login.do", map, new LoginBean(), this);
        }
    }

    @Override
    public void returnBean(BaseBean baseBean, String data) {
        LoginBean loginBean = (LoginBean) baseBean;
        // Success is the string "000"; any other code shows the server's message and leaves the
        // screen open.
        if (!"000".equals(loginBean.ERRCODE)) {
            Toast_Util.showToast(loginBean.ERRMSG);
            return;
        }
        // The key, pi_id and current_user written here are what NewMainActivity reads when it
        // loads the bound students.
        spUtils.putString("key", loginBean.KEY);
        spUtils.putString("pi_id", loginBean.PARENT.PI_ID);
        spUtils.putString("loginstate", "1");
        spUtils.putString("current_user", phone);
        MyApplication.USERKEY = loginBean.KEY;
        MyApplication.currentUserNick = loginBean.PARENT.PI_NICKNAME == null ? "" : loginBean.PARENT.PI_NICKNAME;
        // 登录记录：最近的在前，逗号分隔
        StringBuilder names = new StringBuilder(phone).append(",");
        // Rebuilds the history with this phone first and every other non-empty entry after it, so
        // each phone appears once. Example: history "A,B," and login as B gives "B,A,"; an empty
        // history splits into one empty item, which is skipped, giving "B,".
        for (String name : mUsedPhones.split(",")) {
            if (!name.isEmpty() && !name.equals(phone)) {
                names.append(name).append(",");
            }
        }
        mUsedPhones = names.toString();
        spUtils.putString(MyApplication.getInstance().PREF_USERNAME, mUsedPhones);
        // HASBIND equal to 1 goes to the home screen, and any other value goes to the binding
        // screen; finish keeps Back from returning to login.
        if (loginBean.HASBIND == 1) {
            startActivity(new Intent(this, NewMainActivity.class));
        } else {
            startActivity(new Intent(this, BindingLxk.class));
        }
        finish();
    }

    @Override
    public void returnError(Call call, Exception e, int type) {
        Toast_Util.showToast("网络异常,访问服务器失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops OkGo requests tagged with this activity so no reply is handled after the screen is
        // gone.
        OkGo.getInstance().cancelTag(this);
        ImmersionBar.with(this).destroy();
    }
}
