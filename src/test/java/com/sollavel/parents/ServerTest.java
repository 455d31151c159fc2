package com.sollavel.parents;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.SPUtils;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.Dispatcher;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import schoolserver.SchoolServer;
import schoolserver.ServerSetting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the stand-in school server on 127.0.0.1 with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.startForTest();
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /**
     * Logs in at the stand-in server as LoginActivity does and keeps the keys it keeps, then picks the
     * parent's first bound student and keeps that student's keys as the main screen does.
     */
    protected JsonObject loginAs(String phone, String password) throws Exception {
        Request req = new Request.Builder().url(server.url() + "/app_parent_new/login.do")
                .post(new FormBody.Builder().add("USERID", phone).add("PWD", password).build()).build();
        JsonObject answer;
        try (okhttp3.Response resp = new OkHttpClient().newCall(req).execute()) {
            answer = JsonParser.parseString(resp.body().string()).getAsJsonObject();
        }
        SPUtils sp = MyApplication.getSPUtils();
        sp.putString("key", answer.get("KEY").getAsString());
        sp.putString("pi_id", answer.getAsJsonObject("PARENT").get("PI_ID").getAsString());
        JsonObject binding = server.store.find("school", "bindings", "PI_ID", sp.getString("pi_id"));
        if (binding != null) {
            JsonObject stu = server.store.find("school", "students", "SI_ID", binding.get("SI_ID").getAsString());
            JsonObject cls = server.store.find("school", "classes", "CI_ID", stu.get("SI_CI_ID").getAsString());
            sp.putString("stuid", stu.get("SI_ID").getAsString());
            sp.putString("stu_name", stu.get("SI_NAME").getAsString());
            sp.putString("school_id", stu.get("SCHOOL_ID").getAsString());
            sp.putString("si_ci_id", cls.get("CI_ID").getAsString());
            sp.putString("si_class_code", cls.get("CI_CLASS_CODE").getAsString());
            sp.putInt("GRADE", cls.get("CI_GRADE").getAsInt());
        }
        return answer;
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }

    /** Runs the main looper until no request is under way and every answer has been handled. */
    public static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0 && ShadowLooper.shadowMainLooper().isIdle());
    }

    /** Runs the main looper, advancing its clock, until the condition holds (the pen and HTTP answers arrive there). */
    public static void run(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /** Starts an activity with an intent, as the app's own startActivity would. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? null : intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), cls));
        T a = c.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Opens the activity that {@code from} started last (fails when it started none). */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started by " + from.getClass().getSimpleName(), next != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return open(cls, next);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
