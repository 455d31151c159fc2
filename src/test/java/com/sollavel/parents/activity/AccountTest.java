package com.sollavel.parents.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, reset the password, read the agreement (issue 3) against the stand-in school server. */
public class AccountTest extends ServerTest {

    /** Waits until the app's requests are answered and their answers handled. */
    static void answered() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    JsonObject parent(String phone) {
        return server.store.find("account", "parents", "PI_PHONE", phone);
    }

    /** Asks for the SMS code on a register/reset screen and types the code the server sent. */
    void smsCode(Activity a, String phone) {
        type(a, R.id.phone, phone);
        click(a, R.id.yzmbtn);
        answered();
        type(a, R.id.yanzhengma, server.store.file("account").getAsJsonObject("smsCodes").get(phone).getAsString());
    }

    @Test
    public void registerReadsAgreementAndAddsParent() throws Exception {
        Activity a = open(Register_User.class, new Intent());
        click(a, R.id.xieyi);
        Activity x = follow(a);
        assertEquals("乐学卡用户协议", text(x, R.id.top_menu_title));
        assertTrue(text(x, R.id.lxkxy).contains("账号注册"));
        click(x, R.id.top_menu_left);
        assertTrue(x.isFinishing());

        smsCode(a, "13900000009");
        type(a, R.id.password, "pass_99");
        click(a, R.id.zc);
        assertEquals("请阅读并同意乐学卡协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.zcch)).setChecked(true);
        click(a, R.id.zc);
        answered();
        assertEquals("注册成功请您登录", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("pass_99", parent("13900000009").get("PI_PASSWORD").getAsString());
    }

    @Test
    public void registerKnownPhoneShowsServerError() {
        Activity a = open(Register_User.class, new Intent());
        type(a, R.id.phone, "13800000001");
        click(a, R.id.yzmbtn);
        answered();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeDoesNotRegister() {
        Activity a = open(Register_User.class, new Intent());
        smsCode(a, "13900000008");
        type(a, R.id.yanzhengma, "x");
        type(a, R.id.password, "pass_88");
        ((CheckBox) a.findViewById(R.id.zcch)).setChecked(true);
        click(a, R.id.zc);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(parent("13900000008"));
    }

    @Test
    public void oldRegisterScreenNeedsAgreementThenRegisters() {
        Activity a = open(Register.class, new Intent());
        assertFalse(a.findViewById(R.id.zc).isEnabled());
        smsCode(a, "13900000007");
        type(a, R.id.password, "pass77");
        click(a, R.id.zcch);
        click(a, R.id.zc);
        answered();
        assertTrue(a.isFinishing());
        assertEquals("pass77", parent("13900000007").get("PI_PASSWORD").getAsString());
    }

    @Test
    public void resetChangesPassword() {
        Activity a = open(Forget_Pwd.class, new Intent());
        smsCode(a, "13800000002");
        type(a, R.id.password, "newpw2");
        type(a, R.id.passwordnew, "newpw3");
        click(a, R.id.zc);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.passwordnew, "newpw2");
        click(a, R.id.zc);
        answered();
        assertEquals("修改成功请您登录", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw2", parent("13800000002").get("PI_PASSWORD").getAsString());
    }
}
