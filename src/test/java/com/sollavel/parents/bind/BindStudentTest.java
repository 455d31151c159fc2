/*
 * Tests binding a student to a parent: the chain of pickers opened from BindingLxk (city,
 * district, school, grade, class, then student), the relation choice, the input checks and the
 * submission to the test server, verified through toasts, shared preferences and the records the
 * server stores. names waits for a picker's ListView adapter and reads each row's SortModel2 name;
 * pick clicks the row with a given name and idles the main looper so the click's effects land.
 * Some tests open ClassList directly with extras, skipping the upper pickers. bindByServer posts
 * to bind.do outside the app's screens.
 */
package com.sollavel.parents.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dy.ustc.sortlistviewdemo.SideBar;
import com.google.gson.JsonObject;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;
import com.sollavel.parents.activity.BindingLxk;
import com.sollavel.parents.activity.ClassList;
import com.sollavel.parents.activity.NewMainActivity;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.SortModel2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Binding a student through the pickers (BindingLxk, City/Counties/School/Grade/Class/StudentList, RelationActivity). */
public class BindStudentTest extends ServerTest {

    @Before
    public void clearEvents() {
        // Sticky EventBus events are removed so that a class or student posted by one test cannot
        // reach the screens of the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The names a picker shows, in its order (once its list has arrived). */
    static List<String> names(Activity picker) {
        ListView lv = picker.findViewById(R.id.lv_country);
        // The list is filled only once the server's answer arrives, so the adapter stays null
        // until then.
        waitFor(() -> lv.getAdapter() != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            out.add(((SortModel2) lv.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    static void pick(Activity picker, String name) {
        ListView lv = picker.findViewById(R.id.lv_country);
        // The name must be among the shown rows; indexOf returns -1 otherwise.
        int i = names(picker).indexOf(name);
        // The clicked view is null, and both the position and the id are the row index.
        lv.performItemClick(null, i, i);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void parentWithoutStudentBindsOneThroughThePickers() throws Exception {
        loginAs("13800000002", "abc123");
        BindingLxk bind = open(BindingLxk.class, new Intent());
        click(bind, R.id.ll_switch_school);
        Activity city = follow(bind);
        assertEquals(Arrays.asList("济南市", "青岛市"), names(city));
        pick(city, "济南市");
        Activity area = follow(city);
        assertEquals(Arrays.asList("历下区", "市中区"), names(area));
        pick(area, "历下区");
        Activity school = follow(area);
        assertEquals(Arrays.asList("东方双语小学", "历下实验小学"), names(school)); // dongfang before lixia
        pick(school, "历下实验小学");
        Activity grade = follow(school);
        assertEquals(Arrays.asList("三年级", "五年级"), names(grade));
        pick(grade, "三年级");
        Activity clazz = follow(grade);
        assertEquals(Arrays.asList("三年级二班", "三年级一班"), names(clazz)); // sannianjierban before sannianjiyiban
        pick(clazz, "三年级一班");
        // the pickers close and the class reaches the binding screen that opened them
        for (Activity a : Arrays.asList(city, area, school, grade, clazz)) {
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
        assertEquals("三年级 三年级一班", text(bind, R.id.tv_school));

        click(bind, R.id.ll_switch_student);
        Activity students = follow(bind);
        assertEquals(Arrays.asList("陈思", "李安", "王小明", "赵磊"), names(students));
        SideBar sideBar = students.findViewById(R.id.sideBar);
        ListView lv = students.findViewById(R.id.lv_country);
        assertTrue(sideBar.getHeight() > 0);
        // The letters are spread evenly over the side bar's height, so this is the vertical centre
        // of the slot for "W".
        float y = (Arrays.asList(SideBar.LETTERS).indexOf("W") + 0.5f) * sideBar.getHeight() / SideBar.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        ShadowLooper.idleMainLooper();
        // Position 2 is 王小明, the first name listed under W.
        assertEquals(2, lv.getSelectedItemPosition());
        pick(students, "赵磊");
        assertEquals("赵磊", text(bind, R.id.tv_student));
        // A student who already has a card fills the card field with it and disables the field.
        assertEquals("LXK0003", text(bind, R.id.et_ID));
        assertFalse(bind.findViewById(R.id.et_ID).isEnabled());

        click(bind, R.id.ll_switch_relation);
        Activity relation = follow(bind);
        click(relation, R.id.tv_mother);
        assertEquals("母亲", text(bind, R.id.tv_relation));

        type(bind, R.id.et_affirm_ID, "LXK0003");
        click(bind, R.id.bt_binding);
        waitFor(() -> "绑定成功，返回首页".equals(ShadowToast.getTextOfLatestToast()));
        // "103" is the student id of 赵磊, now stored as the current student.
        assertEquals("103", MyApplication.getSPUtils().getString("stuid"));
        Activity main = follow(bind);
        assertEquals(NewMainActivity.class, main.getClass());
        waitFor(() -> "赵磊".equals(text(main, R.id.tv_student_name)));
        JsonObject stored = server.store.find("school", "bindings", "SI_ID", "103");
        // The binding record holds parent id "2" and relation "2" for the mother choice; the
        // father choice gives "1" in the next test.
        assertEquals("2", stored.get("PI_ID").getAsString());
        assertEquals("2", stored.get("PB_RELATION").getAsString());
    }

    /** A student without a card: the code's own refusals, then the server's card rule, then the card is given. */
    @Test
    public void cardAndPhoneRulesWhenBinding() throws Exception {
        loginAs("13800000002", "abc123");
        BindingLxk bind = open(BindingLxk.class, new Intent());
        // Opens the class picker directly with the school, user, key and grade it needs, so no
        // upper pickers are involved.
        Activity clazz = open(ClassList.class, new Intent().putExtra("school_id", "1001").putExtra("user_id", "2")
                .putExtra("miyao", MyApplication.getSPUtils().getString("key")).putExtra("ci_grade", "3"));
        pick(clazz, "三年级一班");
        click(bind, R.id.ll_switch_student);
        pick(follow(bind), "李安");
        // This student has no card, so the card field is empty and stays editable.
        assertEquals("", text(bind, R.id.et_ID));
        assertTrue(bind.findViewById(R.id.et_ID).isEnabled());
        click(bind, R.id.ll_switch_relation);
        click(follow(bind), R.id.tv_father);

        click(bind, R.id.bt_binding);
        // Submitting with no card is refused before any request is sent.
        assertEquals("信息填写不完整", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_ID, "LXK0106");
        type(bind, R.id.et_affirm_ID, "LXK0107");
        click(bind, R.id.bt_binding);
        assertEquals("乐学卡ID不一致", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_affirm_ID, "LXK0106");
        type(bind, R.id.et_phone, "1390000");
        click(bind, R.id.bt_binding);
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.et_phone, ""); // the code lets the phone be empty
        type(bind, R.id.et_ID, "LXK0001");
        type(bind, R.id.et_affirm_ID, "LXK0001");
        click(bind, R.id.bt_binding);
        // The server refuses a card that another student already holds.
        waitFor(() -> "该乐学卡已被其他学生使用".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_ID, "LXK0106");
        type(bind, R.id.et_affirm_ID, "LXK0106");
        click(bind, R.id.bt_binding);
        waitFor(() -> "绑定成功，返回首页".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful bind, the given card is written to the student's record.
        assertEquals("LXK0106", server.store.find("school", "students", "SI_ID", "106").get("SI_DEVICE").getAsString());
        assertEquals("1", server.store.find("school", "bindings", "SI_ID", "106").get("PB_RELATION").getAsString());
    }

    /** The students already bound come as the baby centre hands them on; one whose id only begins another's is not among them. */
    @Test
    public void aStudentWhoseIdBeginsABoundOnesCanBeBound() throws Exception {
        loginAs("13800000002", "abc123");
        // deepCopy keeps the new student "10" from changing the stored record of "106".
        JsonObject ten = server.store.find("school", "students", "SI_ID", "106").deepCopy();
        ten.addProperty("SI_ID", "10");
        ten.addProperty("SI_NAME", "李十");
        server.store.list("school", "students").add(ten);
        // The "[106]" extra passes the already bound student ids to the binding screen; "10" is a
        // prefix of "106".
        BindingLxk bind = open(BindingLxk.class, new Intent().putExtra("STU_ID", "[106]"));
        Activity clazz = open(ClassList.class, new Intent().putExtra("school_id", "1001").putExtra("user_id", "2")
                .putExtra("miyao", MyApplication.getSPUtils().getString("key")).putExtra("ci_grade", "3"));
        pick(clazz, "三年级一班");
        click(bind, R.id.ll_switch_student);
        pick(follow(bind), "李十");
        click(bind, R.id.ll_switch_relation);
        click(follow(bind), R.id.tv_father);
        type(bind, R.id.et_ID, "LXK0010");
        type(bind, R.id.et_affirm_ID, "LXK0010");
        click(bind, R.id.bt_binding);
        waitFor(() -> "绑定成功，返回首页".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.store.find("school", "bindings", "SI_ID", "10").get("PI_ID").getAsString());
    }

    /** Binds a student to the logged-in parent at the server, as bind.do is called by the binding screens. */
    static void bindByServer(schoolserver.SchoolServer server, String siId, String card) throws Exception {
        // The form posts the stored parent id and key, the student id, relation "1", the card and
        // an empty IMEI.
        okhttp3.Request req = new okhttp3.Request.Builder().url(server.url() + "/app_parent/bind.do").post(new okhttp3.FormBody.Builder()
                .add("USERID", MyApplication.getSPUtils().getString("pi_id")).add("MIYAO", MyApplication.getSPUtils().getString("key"))
                .add("STUID", siId).add("GUANXI", "1").add("LXKID", card).add("LXKIMEI", "").build()).build();
        // The call runs synchronously on its own OkHttpClient, and try-with-resources closes the
        // response.
        try (okhttp3.Response resp = new okhttp3.OkHttpClient().newCall(req).execute()) {
            // The body must contain the success code "0".
            assertTrue(resp.body().string().contains("\"ERRCODE\":\"0\""));
        }
    }
}
