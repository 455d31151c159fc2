/*
 * Screen for resetting a password by phone verification. Tapping the code button checks the
 * network and phone format, starts a countdown on that button and posts the phone number to the
 * SMS endpoint. A successful reply stores the returned code in VERIFICATION_CODE. Tapping submit
 * then checks the phone, the typed code against that stored value, the password pattern and the
 * confirmation, and posts the reset. Both requests report to this activity's returnBean, and
 * pending requests are cancelled by tag on back, destroy or error.
 */
package com.sollavel.parents.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.bean.ForgetBean;
import com.sollavel.parents.bean.RegisterBean;
import com.sollavel.parents.chengtianqi.NetworkUtils;
import com.sollavel.parents.chengtianqi.RegexUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.MyCountTimer;
import com.sollavel.parents.utils.Toast_Util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class Forget_Pwd extends BaseActivity implements BaseService.DataInterface {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_click_return)
    RelativeLayout rl_click_return;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.yzmbtn)
    Button yzmbtn;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.hiden)
    ImageView hiden;
    @BindView(R.id.passwordnew)
    EditText passwordnew;
    @BindView(R.id.hidennew)
    ImageView hidennew;
    @BindView(R.id.zc)
    Button zc;
    /**
     * Countdown that drives the code button, created once per activity and restarted on each valid
     * code request.
     */
    private MyCountTimer mMyCountTimertimeCount;
    private String phoneCall;
    /**
     * Null until a code request succeeds, and overwritten by each later successful reply, so only
     * the newest code is accepted.
     */
    private String VERIFICATION_CODE;
    @Override
    public int initView() {
        return R.layout.forgetpwd;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with a 60000 ms span, a 1000 ms step, the code button and that button's label
        // text.
        mMyCountTimertimeCount = new MyCountTimer(60000L, 1000L, yzmbtn, "获取验证码");
        ImmersionBar.with(this).init();
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Changes the status bar spacer's existing layout params object in place, so the spacer
        // takes the bar's height without setting new params.
        layoutParams.height = CommonUtil.getStatusBarHeight(this);
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.hiden, R.id.yzmbtn, R.id.rl_click_return, R.id.hidennew, R.id.zc})
    public void onViewClicked(View view) {
        // Reads the phone on every click, so both the code request and the submit branch use the
        // text as it is at that moment.
        phoneCall = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.hiden:
                // Toggles the input type: any value other than 129 becomes 129, and 129 becomes 1.
                password.setInputType(password.getInputType() != 129 ? 129 : 1);
                break;
            case R.id.hidennew:
                passwordnew.setInputType(passwordnew.getInputType() != 129 ? 129 : 1);
                break;
            case R.id.rl_click_return://返回
                finish();
                break;
            case R.id.yzmbtn://获取验证码
                if (!NetworkUtils.isConnected(this)) {
                    ToastUtils.showShortToast(this, "请检查网络状态");
                } else {
                    if (phoneCall == null || !RegexUtils.isMobileExact(phoneCall)) {
                        ToastUtils.showShortToast(this, "请输入正确手机号");
                        return;
                    } else {
                        // The countdown starts before the request is sent, so it runs even if the
                        // request later fails.
                        mMyCountTimertimeCount.start();
                        registerCode(phoneCall);
                    }
                }

                break;
            case R.id.zc://修改密码
                if (!NetworkUtils.isConnected(this)) {
                    ToastUtils.showShortToast(this, "请检查网络状态");
                } else {
                    String pwd = password.getText().toString().trim();
                    String pwdNew = passwordnew.getText().toString().trim();
                    String code = yanzhengma.getText().toString().trim();
                    if (phoneCall == null || !RegexUtils.isMobileExact(phoneCall)) {
                        ToastUtils.showShortToast(this, "请输入正确手机号");
                        return;
                    } else if (code == null || code.length() == 0 || !code.equals(VERIFICATION_CODE)) {
                        ToastUtils.showShortToast(this, "验证码不正确");
                        return;
                    } else if (pwd == null || !CheckPass(pwd)) {
                        ToastUtils.showShortToast(this, "密码请输入字母、数字和下划线，长度在6-16位。");
                        return;
                    } else if (pwdNew == null || !pwdNew.equals(pwd)) {
                        ToastUtils.showShortToast(this, "两次密码不一致");
                        return;
                    } else {
                        // The phone number is sent as USERID.
                        setPwd(phoneCall, pwd,code);
                    }
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void registerCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("PHONE", phone);
        map.put("FLAG", "2");
        new BaseService()
                .getServerPostMap("https://www.app-host.example/app_sms/parent_sms.do", map, new RegisterBean(), this);

    }
    /**
     * 修改密码
     */
    public void setPwd(String userId, String pwd ,String randCode) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("USERID",userId);
            map.put("PWD", pwd);
            map.put("RANDCODE", randCode);
            new BaseService()
                    .getServerPostMap("https://www.app-host.example//app_parent_new/resetPass.do", map, new ForgetBean(), this);
        } catch (Exception e) {
            Log.d("error_Log","异常了");
            e.printStackTrace();
        }
    }
    @Override
    public void returnBean(BaseBean baseBean, String jsonString) {
        // Both requests share this callback, so the bean type decides whether the reply is a code
        // or a reset result.
        if (baseBean instanceof RegisterBean) {
            RegisterBean registerBean = (RegisterBean) baseBean;
            if ((registerBean != null) && (registerBean.ERRCODE == 0)) {
                // Stores the code that the submit branch compares against.
                VERIFICATION_CODE = registerBean.RANDCODE;
            } else {
                Toast_Util.showToast(registerBean.ERRMSG);
            }

        } else if (baseBean instanceof ForgetBean) {
            ForgetBean forgetBean = (ForgetBean) baseBean;
            if ((forgetBean != null) && (forgetBean.ERRCODE == 0)) {
                // The toast uses the application context because the activity has just been told
                // to finish.
                finish();
                ToastUtils.showShortToast(getApplicationContext(), "修改成功请您登录");
            } else {
                Toast_Util.showToast(forgetBean.ERRMSG);
            }
        }

    }

    @Override
    public void returnError(Call call, Exception e, int i) {
        // Cancels every OkGo request tagged with this activity before telling the user.
        requestCancle();
        Toast_Util.showToast("网络异常,访问服务器失败");
    }

    /**
     * 点击返回，请求取消
     */
    @Override
    public void onBackPressed() {
        finish();
        requestCancle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestCancle();
        //恢复状态栏状态
        ImmersionBar.with(this).destroy();
    }
    //只允许字母和数字 _
    public boolean CheckPass(String text) {
        // Accepts 6 to 16 characters, each a letter, digit or underscore, and the whole string
        // must match.
        String str = "^[0-9a-zA-Z_]{6,16}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(text);
        return m.matches();
    }
    /**
     * 取消发送请求
     */
    public void requestCancle() {
        OkGo.getInstance().cancelTag(this);

    }
}
