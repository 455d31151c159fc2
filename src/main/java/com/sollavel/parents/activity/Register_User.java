/*
 * Runs a phone-number sign-up screen: one button requests an SMS code, another validates the form
 * and posts the account. Both requests go through BaseService, whose responses come back to
 * returnBean or returnError on this activity. A successful code response stores the returned code,
 * and sign-up is only sent when the typed code matches it. A loading dialog opened in registerUser
 * is closed by either callback or on destroy. Touches outside the focused text box hide the soft
 * keyboard.
 */
package com.sollavel.parents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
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
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.MyCountTimer;
import com.sollavel.parents.utils.Toast_Util;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class Register_User extends BaseActivity implements BaseService.DataInterface{

    /**
     * Filled from the code response; the sign-up check compares the typed code to it.
     */
    private String VERIFICATION_CODE="";
    /**
     * Sixty-second countdown (60000 ms, 1000 ms ticks) on the code button, started before each
     * code request.
     */
    private MyCountTimer mMyCountTimertimeCount;
    private LoadingDialog loadingDialog;
    /**
     * Trimmed phone text, re-read on every click in onViewClicked.
     */
    private String trim;
    /**
     * ButterKnife annotations tie these fields to view ids in the layout.
     */
    @BindView(R.id.rl_click_return)
    RelativeLayout rl_click_return;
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
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.zcch)
    CheckBox zcch;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.zc)
    Button zc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置一分钟倒计时
        mMyCountTimertimeCount = new MyCountTimer(1*60*1000L,1000L,yzmbtn,"获取验证码");
        loadingDialog = new LoadingDialog(this);
        // The dialog swallows Back while shown, so the user cannot leave mid-request.
        loadingDialog.setLoadingText("注册中,请稍后...")
                .setSuccessText("注册成功请您登录")
                .setFailedText("注册失败,请重试!")
                .setInterceptBack(true)
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .closeSuccessAnim()
                .setRepeatCount(0)
                .setLoadStyle(1);
        ImmersionBar.with(this).init();
        ViewGroup.LayoutParams layoutParams=statusBarView.getLayoutParams();
        layoutParams.height= CommonUtil.getStatusBarHeight(this) ;// 状态栏高度
    }
    /**
     * 注册
     * @param phone 手机号
     * @param passworld 密码
     * @param Code 验证码
     */
    public void registerUser(String phone,String passworld,String Code) {
        try {
            // Shown before posting; returnBean's sign-up branch or returnError closes it.
            if (loadingDialog!=null){loadingDialog.show();}
            //创建Map封装请求参数
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("USERID",phone);
            map.put("PWD",passworld);
            map.put("RANDCODE",Code);
            // The reply arrives as a Register_UserBean in returnBean, or as an error in
            // returnError.
            new BaseService().getServerPostMap("https://www.parent-app.example/app_parent_new/regist.do",map,new Register_UserBean(),this);

        } catch (Exception e) {
            // Failures only print the stack trace, and the dialog stays open in that case.
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     * @param phone
     */
    public void registerCode(String phone) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PHONE",phone);
        map.put("FLAG","1");
        // The reply is parsed as a RegisterBean, which sends it to the code branch of returnBean.
        new BaseService().getServerPostMap("https://www.parent-app.example/app_sms/parent_sms.do",map,new RegisterBean(),this);
    }
    @Override
    public void returnBean(BaseBean baseBean, String result) {
        // 响应中含验证码，只记录类型
        Log.d("error_Log", "bean==" + baseBean.getClass().getSimpleName());
        // Branches on the bean type given to the request, so one callback serves both requests.
        if(baseBean instanceof RegisterBean){
            RegisterBean mRegisterBean = (RegisterBean) baseBean;
            if(mRegisterBean != null && mRegisterBean.ERRCODE == 0){
                // A later successful response overwrites the earlier code.
                VERIFICATION_CODE = mRegisterBean.RANDCODE;
            }else{
                Toast.makeText(this,mRegisterBean.ERRMSG,Toast.LENGTH_LONG).show();
            }
        }else if(baseBean instanceof Register_UserBean){
            if(loadingDialog!=null){loadingDialog.close();}
            Register_UserBean mregister = (Register_UserBean) baseBean;

            // On ERRCODE 0 the screen closes, and the user goes back to the caller to log in.
            if(mregister!=null && mregister.ERRCODE == 0){
                ToastUtils.showShortToast(getApplicationContext(),"注册成功请您登录");
                finish();
            }else{
                Toast_Util.showLongToast(mregister.ERRMSG);
            }
        }
    }
    @Override
    public void returnError(Call call, Exception e, int id) {
        // Cancels any pending OkGo requests tagged with this activity before showing the failure.
        requestCancle();
        Toast_Util.showToast("网络异常,访问服务器失败");
        if(loadingDialog!=null){loadingDialog.close();}
    }
    @OnClick({R.id.rl_click_return, R.id.zc, R.id.yzmbtn, R.id.xieyi, R.id.hiden})
    public void onViewClicked(View view) {
         // Read before the switch, so the code and sign-up branches both see the current phone
         // text.
         trim = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.hiden:
                // 129 is 0x81, text class plus password variation, so the field switches between
                // masked and plain text with each tap.
                password.setInputType(password.getInputType()==129?0x00000001:0x00000081);
                break;
            case R.id.rl_click_return:
                finish();
                break;
            case R.id.xieyi:
                startActivity(new Intent(Register_User.this, Register_xieyi.class));
                break;
            case R.id.yzmbtn:

                // The network check runs before the number check, so an offline user sees the
                // network message even with a bad number.
                if (!NetworkUtils.isConnected(this)){
                    ToastUtils.showShortToast(this,"请检查网络状态");
                    return;
                }
                if (this.trim==null|| !RegexUtils.isMobileExact(trim)){
                    ToastUtils.showShortToast(this,"请输入正确手机号");
                    return;
                }
                // The countdown starts before the request goes out, even if the request later
                // fails.
                mMyCountTimertimeCount.start();
                registerCode(this.trim);
                break;
            // Sign-up checks run in order: network, phone, password pattern, code match, agreement
            // box, and the first failure stops.
            case R.id.zc:
                if (!NetworkUtils.isConnected(this)){
                    ToastUtils.showShortToast(this,"请检查网络状态");
                    return;
                }
                if (this.trim==null|| !RegexUtils.isMobileExact(trim)){
                    ToastUtils.showShortToast(this,"请输入正确手机号");
                    return;
                }

                String pass = password.getText().toString().trim();

                if (pass==null|| !CheckPass(pass)){
                    ToastUtils.showShortToast(this,"密码请输入字母、数字和下划线，长度在6-16位。");
                    return;
                }
                String yanzheng = yanzhengma.getText().toString().trim();
                // An empty code is rejected outright, so it can never match a code that has not
                // yet arrived.
                if (yanzheng==null||yanzheng.length()==0||!yanzheng.equals(VERIFICATION_CODE)){
                    ToastUtils.showShortToast(this,"验证码不正确");
                    return;
                }
                if (!zcch.isChecked()){
                    ToastUtils.showShortToast(this,"请阅读并同意乐学卡协议");
                    return;
                }
                registerUser(trim,pass,yanzheng);

                break;
        }
    }
    /**
     * Accepts 6 to 16 letters, digits or underscores: "abc_12" passes, "abc12" (5 chars) and
     * "abc-123" (hyphen) fail.
     */
    public boolean CheckPass(String password){
        String regex = "^[0-9a-zA-Z_]{6,16}$" ;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(password);
        return m.matches();
    }

    @Override
    public int initView() {
        // Layout id for the screen.
        return R.layout.register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Closes the screen and cancels pending requests without the default Back handling.
        finish();
        requestCancle();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so no callback reaches a destroyed activity.
        requestCancle();
        ImmersionBar.with(this).destroy();
        if(loadingDialog!=null){loadingDialog.close();}
    }
    public void requestCancle(){
        OkGo.getInstance().cancelTag(this);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger-down, the keyboard is hidden first if needed, then the event is dispatched
        // normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // For other actions the window gets the event first, and true is returned if it consumed
        // it.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
    public boolean isShouldHideInput(View v, MotionEvent event) {//点击位置在当前输入框以外时返回true，用于收起键盘
        // Only an EditText with focus can cause hiding, and a null or non-text focus returns
        // false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict bounds: for a box at left 40, top 300, size 600x100, a touch at (100,350)
            // keeps the keyboard, while (100,450) is below bottom 400 and hides it, and edge
            // pixels count as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            }else{
                return true;
            }
        }
        return false;
    }
}
