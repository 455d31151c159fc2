/*
 * Robolectric tests of the main screen against the test server. A helper logs parent 1 in and
 * fills SPUtils. Each test then opens NewMainActivity and checks what it shows, what it writes
 * back to SPUtils, which screens its clicks start, and how it reacts to sticky PassUserInfoBean
 * events. Opened activities are collected so the EventBus state they leave can be cleared after
 * each test.
 */
package com.sollavel.parents;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollavel.parents.Zxing.activity.CaptureActivity;
import com.sollavel.parents.activity.Accplt_dtc;
import com.sollavel.parents.activity.Accplt_explain;
import com.sollavel.parents.activity.Accplt_jsrs;
import com.sollavel.parents.activity.BabyCenterActivity;
import com.sollavel.parents.activity.BodyConstitutionStandard;
import com.sollavel.parents.activity.Classroom_Express;
import com.sollavel.parents.activity.Health_Report_List;
import com.sollavel.parents.activity.Homework_list;
import com.sollavel.parents.activity.Message2_list;
import com.sollavel.parents.activity.Message_list;
import com.sollavel.parents.activity.Mlod2;
import com.sollavel.parents.activity.Mlod;
import com.sollavel.parents.activity.Mlow;
import com.sollavel.parents.activity.NewMainActivity;
import com.sollavel.parents.activity.OnlineActivity;
import com.sollavel.parents.activity.ProtectEyeActivity;
import com.sollavel.parents.activity.RedFlowerExample;
import com.sollavel.parents.activity.ResourcesActivity;
import com.sollavel.parents.activity.SchoolTemp;
import com.sollavel.parents.activity.UserInfoActivity;
import com.sollavel.parents.activity.homework.HomeWorkListActivity;
import com.sollavel.parents.activity.myhomework.MyHomeWorkActivity;
import com.sollavel.parents.activity.physicalhealth.PhysicalHealthActivity;
import com.sollavel.parents.activity.smartclass.SmartClassActivity;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.PassUserInfoBean;
import com.sollavel.parents.utils.SPUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewMainActivityTest extends ServerTest {

    /**
     * Every activity a test opens, so clearEvents can unregister those still subscribed.
     */
    private final List<Activity> opened = new ArrayList<>();

    @After
    public void clearEvents() {
        // The default EventBus is one shared object, so subscribers and sticky events left by one
        // test would otherwise reach the next.
        for (Activity a : opened) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs parent 1 in at the server and keeps its session in SP, as LoginActivity does. */
    private SPUtils login() throws Exception {
        // Posts the phone number and password as a form body to the server's login endpoint.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/app_parent_new/login.do").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write("USERID=13800000001&PWD=abc123".getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes Scanner return the whole response as one token; its KEY becomes
        // the stored session key.
        JsonObject answer = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        SPUtils sp = MyApplication.getSPUtils();
        sp.putString("key", answer.get("KEY").getAsString());
        sp.putString("pi_id", "1");
        sp.putString("current_user", "13800000001");
        return sp;
    }

    private NewMainActivity openMain() {
        NewMainActivity a = open(NewMainActivity.class, new Intent());
        opened.add(a);
        // Loading is asynchronous, so the screen counts as ready once the student name is
        // non-empty.
        waitFor(() -> text(a, R.id.tv_student_name).length() > 0);
        return a;
    }

    @Test
    public void showsTheBoundStudentWithTodaysCountersAndWritesItsKeys() throws Exception {
        SPUtils sp = login();
        JsonObject today = new JsonObject();
        // A row for student 101 dated today, so its values must show up as the today counters 4, 1
        // and 2.
        today.addProperty("SI_ID", "101");
        today.addProperty("DATE", LocalDate.now().toString());
        today.addProperty("ANSWER", 4);
        today.addProperty("DOUBT", 1);
        today.addProperty("FLOWER", 2);
        server.store.list("main", "counts").add(today);

        NewMainActivity a = openMain();

        assertEquals("王小明", text(a, R.id.tv_student_name));
        assertEquals("历下实验小学 三年级一班", text(a, R.id.tv_school_name));
        assertTrue(text(a, R.id.tv_lxk_id).endsWith("LXK0001"));
        assertEquals("今日 4", text(a, R.id.tv_class_today));
        assertEquals("累计 25", text(a, R.id.tv_class_all));
        assertEquals("今日 1", text(a, R.id.tv_question_today));
        assertEquals("累计 4", text(a, R.id.tv_question_all));
        assertEquals("今日 2", text(a, R.id.tv_classflower_today));
        assertEquals("累计 7", text(a, R.id.tv_classflower_all));
        // no stuid after log-in: the first bound student becomes the current one
        assertEquals("101", sp.getString("stuid"));
        assertEquals("1001", sp.getString("school_id"));
        assertEquals("11", sp.getString("si_ci_id"));
        assertEquals("1001-3-1", sp.getString("si_class_code"));
        assertEquals("王小明", sp.getString("stu_name"));
        assertEquals(3, sp.getInt("GRADE"));
        assertEquals("3", new JSONObject(sp.getString("GRADE_LIST")).getString("三年级"));
        // DM only has to be positive.
        assertTrue(sp.getInt("DM") > 0);
    }

    private Activity next(Activity from) throws Exception {
        // Takes the activity started from the given one and tracks it for cleanup.
        Activity a = follow(from);
        opened.add(a);
        return a;
    }

    @Test
    public void clicksAndGridIconsOpenTheirScreens() throws Exception {
        login();
        NewMainActivity a = openMain();

        click(a, R.id.rl_click); // the baby centre shows the students of the sticky event
        Activity baby = next(a);
        assertEquals(BabyCenterActivity.class, baby.getClass());
        // The baby centre must list the one student bound to parent 1.
        assertEquals(1, ((ListView) baby.findViewById(R.id.lv_baby)).getAdapter().getCount());
        click(a, R.id.iv_touxiang); // the personal centre shows the sticky user info
        Activity info = next(a);
        assertEquals(UserInfoActivity.class, info.getClass());
        assertEquals("138****0001", text(info, R.id.tv_phone_number));
        assertEquals("王小明", text(info, R.id.tv_stu_name));

        // The order follows the clicks below: five fixed views, then each study grid item, then
        // each health grid item. A null stands for a click that starts nothing.
        List<Class<?>> expected = Arrays.asList(SmartClassActivity.class, CaptureActivity.class, Message2_list.class,
                Classroom_Express.class, RedFlowerExample.class,
                MyHomeWorkActivity.class, Homework_list.class, HomeWorkListActivity.class,
                OnlineActivity.class, ResourcesActivity.class, Mlod.class, Mlod2.class, Mlow.class, Accplt_dtc.class,
                Accplt_jsrs.class, Accplt_explain.class, Message_list.class, null, // 点读笔 connects the pen, opens no screen
                PhysicalHealthActivity.class, Health_Report_List.class, BodyConstitutionStandard.class,
                ProtectEyeActivity.class, SchoolTemp.class);
        List<Class<?>> started = new ArrayList<>();
        for (int id : new int[]{R.id.ll_zh_class, R.id.rl_saomiao, R.id.rl_xiaoxi, R.id.ll_class_question, R.id.ll_class_flower}) {
            click(a, id);
            // getNextStartedActivity consumes the intent, so each read sees only the activity from
            // the click just made.
            started.add(Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName()));
        }
        for (int grid : new int[]{R.id.rv_home_study, R.id.rv_home_health}) {
            RecyclerView rv = a.findViewById(grid);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // 第二行在 470dp 高的屏幕上排不下：直接绑定该位置的格子
                RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
                rv.getAdapter().bindViewHolder(holder, i);
                holder.itemView.performClick();
                Intent next = shadowOf(a).getNextStartedActivity();
                // A grid item that starts nothing yields null here, matching the null in the
                // expected list.
                started.add(next == null ? null : Class.forName(next.getComponent().getClassName()));
            }
        }
        // Comparing whole lists also fails when the two grids together hold more or fewer than 18
        // items.
        assertEquals(expected, started);
    }

    @Test
    public void reloadsAfterASwitchOfStudentAndClosesAfterLogout() throws Exception {
        SPUtils sp = login();
        JsonObject binding = new JsonObject();
        // Binds parent 1 to a second student, 102, and makes it current before the screen opens.
        binding.addProperty("PI_ID", "1");
        binding.addProperty("SI_ID", "102");
        binding.addProperty("PB_RELATION", "2");
        server.store.list("school", "bindings").add(binding);
        sp.putString("stuid", "102");
        NewMainActivity a = openMain();
        assertEquals("王小红", text(a, R.id.tv_student_name));
        // GRADE follows the shown student: 5 for student 102 here, against 3 for student 101 in
        // the first test.
        assertEquals(5, sp.getInt("GRADE"));

        // ChangeStudentActivity: writes stuid, then posts the user info
        sp.putString("stuid", "101");
        // stuid is written before the post because the screen reloads on this event and must find
        // the new student already stored.
        EventBus.getDefault().postSticky(new PassUserInfoBean());
        // The reload is asynchronous, so the test waits for the new name.
        waitFor(() -> text(a, R.id.tv_student_name).equals("王小明"));
        assertEquals("11", sp.getString("si_ci_id"));

        // UserInfoActivity log-out: removes the key, then posts
        sp.remove("key");
        // With the key gone, the same event makes the screen close. Finishing is checked right
        // after the post, with no waiting.
        EventBus.getDefault().postSticky(new PassUserInfoBean());
        assertTrue(a.isFinishing());
    }
}
