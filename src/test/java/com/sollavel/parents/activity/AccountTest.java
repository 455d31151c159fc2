/*
 * Drives the log-in, registration and password-reset screens under Robolectric and checks both
 * what the screens show and what the server's store then holds. Each test opens an activity, types
 * and clicks through the helpers inherited from ServerTest, and calls answered so OkGo's HTTP
 * calls finish and their callbacks run. It then inspects toasts, saved preferences, the next
 * started activity or the store. smsCode and logIn bundle the steps several tests share. The
 * register and reset tests go back to the log-in screen they started from to log in with the new
 * details.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, history, register, reset the password, the agreement against the stand-in school server. */
public class AccountTest extends ServerTest {

    /** Waits until the app's requests are answered and their answers handled. */
    static void answered() {
        // The counts come from OkHttp's own dispatcher inside the OkGo client, so only requests
        // sent through OkGo are waited for.
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both running and queued calls must reach zero, because a call that has just been
        // enqueued shows up only in the queued count.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        // OkGo posts its response callbacks to the main looper, and idling that looper runs them,
        // so toasts and started screens are visible afterwards.
        ShadowLooper.idleMainLooper();
    }

    JsonObject parent(String phone) {
        // Looks up the parents row whose phone field matches; wrongCodeDoesNotRegister expects
        // this to give null when no such row exists.
        return server.store.find("account", "parents", "PI_PHONE", phone);
    }

    /** Asks for the SMS code on a register/reset screen and types the code the server sent. */
    void smsCode(Activity a, String phone) {
        type(a, R.id.phone, phone);
        // Sends the code request. Only after answered has the server written the code under
        // smsCodes, keyed by phone, which the next step reads back into the code field.
        click(a, R.id.yzmbtn);
        answered();
        type(a, R.id.yanzhengma, server.store.file("account").getAsJsonObject("smsCodes").get(phone).getAsString());
    }

    /** Logs in on a log-in screen; returns the class name of the screen it opened, or null. */
    static String logIn(Activity a, String phone, String pwd) {
        type(a, R.id.et_phone_number, phone);
        type(a, R.id.et_password, pwd);
        click(a, R.id.btn_login);
        answered();
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // only once; a rejected log-in starts nothing and gives null.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void logInKeepsSessionAndHistory() {
        Activity a = open(LoginActivity.class, new Intent());
        // On a first visit there is no log-in history, so the dropdown arrow stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ib_down_triangle).getVisibility());
        assertEquals(NewMainActivity.class.getName(), logIn(a, "13800000001", "abc123"));
        SPUtils sp = MyApplication.getSPUtils();
        // The session key saved in preferences must equal the one the server stored for parent id
        // 1.
        assertEquals(server.store.file("account").getAsJsonObject("sessions").get("1").getAsString(), sp.getString("key"));
        assertEquals("1", sp.getString("pi_id"));
        assertEquals("13800000001", sp.getString("current_user"));

        // A fresh log-in screen prefills the last user and keeps that user in its history
        // dropdown.
        Activity b = open(LoginActivity.class, new Intent());
        assertEquals("13800000001", text(b, R.id.et_phone_number));
        // The field is cleared first so that picking the history row visibly puts the phone back.
        type(b, R.id.et_phone_number, "");
        click(b, R.id.ib_down_triangle);
        ListView list = b.findViewById(R.id.lv_login_record);
        // The dropdown's rows are laid out through the looper, so idling 100 ms lets them exist
        // before getChildAt reads them.
        shadowOf(b.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(0);
        assertEquals("13800000001", ((TextView) row.findViewById(R.id.tv_user_record)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals("13800000001", text(b, R.id.et_phone_number));
        click(b, R.id.ib_down_triangle);
        shadowOf(b.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Deleting the only history entry empties the saved username and the field, and with no
        // history left the arrow is hidden again.
        list.getChildAt(0).findViewById(R.id.ib_delete).performClick();
        assertEquals("", sp.getString("username"));
        assertEquals("", text(b, R.id.et_phone_number));
        assertEquals(View.GONE, b.findViewById(R.id.ib_down_triangle).getVisibility());
    }

    @Test
    public void wrongPasswordShowsServerError() {
        Activity a = open(LoginActivity.class, new Intent());
        // A rejected log-in starts no screen, shows the server's message and saves no session key.
        assertNull(logIn(a, "13800000001", "abc124"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyApplication.getSPUtils().getString("key"));
    }

    @Test
    public void registerFromLogInReadsAgreementThenLogsIn() throws Exception {
        Activity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_register);
        // follow returns the registration screen that the register link started.
        Activity a = follow(login);
        click(a, R.id.xieyi);
        // The agreement screen shows its title and body, and its back button finishes it.
        Activity x = follow(a);
        assertEquals("乐学卡用户协议", text(x, R.id.top_menu_title));
        assertTrue(text(x, R.id.lxkxy).contains("账号注册"));
        click(x, R.id.top_menu_left);
        assertTrue(x.isFinishing());

        smsCode(a, "13900000009");
        type(a, R.id.password, "pass_99");
        click(a, R.id.zc);
        // With the agreement box unticked the screen refuses to register, and it does so without
        // waiting for the network.
        assertEquals("请阅读并同意乐学卡协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.zcch)).setChecked(true);
        click(a, R.id.zc);
        answered();
        assertEquals("注册成功请您登录", ShadowToast.getTextOfLatestToast());
        // After success the registration screen closes, and the log-in screen it came from is then
        // used to log in as the new account.
        assertTrue(a.isFinishing());
        // 新账号未绑定学生：进入绑定页
        assertEquals(BindingLxk.class.getName(), logIn(login, "13900000009", "pass_99"));
    }

    @Test
    public void registerKnownPhoneShowsServerError() {
        Activity a = open(Register_User.class, new Intent());
        type(a, R.id.phone, "13800000001");
        // A phone that is already known is rejected at the code request, so no code is sent and
        // the server's message is toasted.
        click(a, R.id.yzmbtn);
        answered();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeDoesNotRegister() {
        Activity a = open(Register_User.class, new Intent());
        smsCode(a, "13900000008");
        // Overwrites the real code that smsCode typed with a wrong one.
        type(a, R.id.yanzhengma, "x");
        type(a, R.id.password, "pass_88");
        ((CheckBox) a.findViewById(R.id.zcch)).setChecked(true);
        click(a, R.id.zc);
        // The toast is checked with no wait for the network, and no parent row is created for the
        // phone.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(parent("13900000008"));
    }

    @Test
    public void oldRegisterScreenNeedsAgreementThenRegisters() {
        Activity a = open(Register.class, new Intent());
        // This older screen keeps the register button disabled until the agreement box is clicked.
        assertFalse(a.findViewById(R.id.zc).isEnabled());
        smsCode(a, "13900000007");
        type(a, R.id.password, "pass77");
        click(a, R.id.zcch);
        click(a, R.id.zc);
        answered();
        assertTrue(a.isFinishing());
        // The new parent row stores the password exactly as it was typed.
        assertEquals("pass77", parent("13900000007").get("PI_PASSWORD").getAsString());
    }

    @Test
    public void resetFromLogInReplacesOldPassword() throws Exception {
        Activity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_forget_pwd);
        Activity a = follow(login);
        smsCode(a, "13800000002");
        type(a, R.id.password, "newpw2");
        type(a, R.id.passwordnew, "newpw3");
        click(a, R.id.zc);
        // Mismatched entries are refused before any request is sent.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.passwordnew, "newpw2");
        click(a, R.id.zc);
        answered();
        assertEquals("修改成功请您登录", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The old password now fails and the new one logs in; this account has no bound student,
        // so the binding screen opens.
        assertNull(logIn(login, "13800000002", "abc123"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(BindingLxk.class.getName(), logIn(login, "13800000002", "newpw2"));
    }
}
