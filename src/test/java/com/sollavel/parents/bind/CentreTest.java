/*
 * Robolectric tests drive parent 1 through the two account screens, against the test server that
 * ServerTest provides. One test starts from the main screen and walks the personal centre. It
 * binds a second child through the class and student pickers, switches the current child, unbinds
 * the first, opens the privacy page and logs out. The other test binds that child on the server
 * first, then switches, unbinds and logs out from the baby centre. Both check each effect in the
 * shown lists, in the values kept by MyApplication.getSPUtils() and in the server's store.
 */
package com.sollavel.parents.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;
import com.sollavel.parents.activity.About_menu_yinsi;
import com.sollavel.parents.activity.BabyCenterActivity;
import com.sollavel.parents.activity.BindingStudentActivity;
import com.sollavel.parents.activity.ClassList;
import com.sollavel.parents.activity.LoginActivity;
import com.sollavel.parents.activity.NewMainActivity;
import com.sollavel.parents.activity.UserInfoActivity;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The baby centre and the personal centre: switch child, add, unbind, about, log out. */
public class CentreTest extends ServerTest {

    @Before
    public void clearEvents() {
        // Sticky EventBus events outlive a test, so they are cleared first. Otherwise data posted
        // in an earlier test, such as the user info or the children posted from the main screen,
        // could reach screens opened in this one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Presses the confirm button of the dialog on screen (AlertDialogUtils). */
    static void confirm(int buttonId) {
        // Only the most recent dialog is searched, so this must run right after the click that
        // shows it. The idle afterwards lets the main-looper work queued by the click finish
        // before the test reads the result.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the dialog on screen where it shows the label, as a finger would; the label must have a size. */
    static void tap(String label) {
        // Unlike confirm, this goes through touch dispatch, so the label's view has to be laid
        // out. A label that appears nowhere fails at found.get(0) with an index error.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        assertTrue(label + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The touch point is the view's centre in window coordinates: a view at (100, 300) of size
        // 80 x 40 is tapped at (140, 320). Both events use that one point, so the dialog sees a
        // press and a release on the same spot.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The item views of a list (ListView or RecyclerView), by the name they show. */
    static View row(ViewGroup list, String name) {
        // Only attached child views are walked, so a row scrolled out of view is not found and
        // null comes back. Every child must contain R.id.tv_binding_name, or the cast and getText
        // fail.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.tv_binding_name)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /**
     * Names are collected in child order, which is the on-screen order, so comparing the result
     * with a list checks both content and order.
     */
    static List<String> shown(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_binding_name)).getText().toString());
        }
        return out;
    }

    /** The main screen with parent 1 logged in, as after LoginActivity. */
    private NewMainActivity main() throws Exception {
        // Logs in through the server and stores the phone number under current_user before the
        // main screen starts. The wait ends only once the student name is filled, meaning the
        // screen has its data.
        loginAs("13800000001", "abc123");
        MyApplication.getSPUtils().putString("current_user", "13800000001");
        NewMainActivity main = open(NewMainActivity.class, new Intent());
        waitFor(() -> text(main, R.id.tv_student_name).length() > 0);
        return main;
    }

    @Test
    public void personalCentreAddsSwitchesUnbindsAndLogsOut() throws Exception {
        NewMainActivity main = main();
        click(main, R.id.iv_touxiang); // posts the user's info for the personal centre
        // The personal centre is opened directly rather than followed from the click, and it shows
        // what the avatar click posted, so the click must come first. The phone number comes back
        // with its middle four digits masked.
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        assertEquals("138****0001", text(info, R.id.tv_phone_number));
        assertEquals("王小明", text(info, R.id.tv_stu_name));

        // add a second child: the class picked in ClassList reaches this binding screen
        click(info, R.id.rl_click_add);
        Activity bind = follow(info);
        assertEquals(BindingStudentActivity.class, bind.getClass());
        // The class list is started on its own with the school, user, key and grade extras.
        // Picking a row there fills the school line of the binding screen, which is still open, as
        // the next assertion checks.
        BindStudentTest.pick(open(ClassList.class, new Intent().putExtra("school_id", "1001").putExtra("user_id", "1")
                .putExtra("miyao", MyApplication.getSPUtils().getString("key")).putExtra("ci_grade", "5")), "五年级一班");
        assertEquals("历下实验小学五年级五年级一班", text(bind, R.id.tv_school));
        click(bind, R.id.ll_switch_student);
        // follow(bind) yields the student picker opened by the switch-student click. 王小红 is chosen
        // there, then the mother option and the confirmation ID are set before submitting.
        BindStudentTest.pick(follow(bind), "王小红");
        click(bind, R.id.ll_switch_relation);
        click(follow(bind), R.id.tv_mother);
        type(bind, R.id.et_affirm_ID, "LXK0002");
        click(bind, R.id.bt_binding);
        // The binding screen finishing is the sign that the server accepted the new binding.
        waitFor(bind::isFinishing);

        click(info, R.id.rl_click_change);
        Activity change = follow(info);
        RecyclerView rv = change.findViewById(R.id.rv_student_list);
        // Two rows are expected now: the child bound at login and the one just added.
        waitFor(() -> rv.getChildCount() == 2);
        row(rv, "王小红").performClick();
        confirm(R.id.ll_ok_confirm);
        // Switching to 王小红 stores her id 102 as the current student, closes the switcher and
        // updates the name on the personal centre.
        assertEquals("102", MyApplication.getSPUtils().getString("stuid"));
        assertTrue(change.isFinishing());
        assertEquals("王小红", text(info, R.id.tv_stu_name));

        click(info, R.id.rl_click_unbundling);
        Activity unbind = follow(info);
        RecyclerView list = unbind.findViewById(R.id.rv_student_list);
        waitFor(() -> list.getChildCount() == 2);
        // Unbinding 王小明 removes the server's binding with SI_ID 101, so the store lookup returns
        // null, and it leaves only 王小红 in the list.
        row(list, "王小明").findViewById(R.id.rl_unbind).performClick();
        confirm(R.id.ll_ok_confirm);
        waitFor(() -> shown(list).equals(Arrays.asList("王小红")));
        assertNull(server.store.find("school", "bindings", "SI_ID", "101"));

        click(info, R.id.rl_click_about);
        Activity about = follow(info);
        click(about, R.id.rl_yinsi);
        Activity policy = follow(about);
        assertEquals(About_menu_yinsi.class, policy.getClass());
        assertTrue(text(policy, R.id.wenzi).contains("隐私政策"));

        click(info, R.id.ll_exit_login);
        // The exit dialog is pressed by its label through touch dispatch, not by button id as
        // confirm does.
        tap("确定");
        SPUtils sp = MyApplication.getSPUtils();
        // Each listed key must read empty after logout. The key name is passed as the assertion
        // message, so a failure shows which value stayed.
        for (String key : new String[]{"key", "pi_id", "stuid", "loginstate", "current_user", "si_class_code"}) {
            assertEquals(key, "", sp.getString(key, ""));
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The taller screen keeps both ListView rows attached at once, which row and shown rely on
     * because they only see attached children.
     */
    @Test
    @Config(qualifiers = "h800dp") // both children's rows, with their pictures, on the screen
    public void babyCentreSwitchesUnbindsAndLogsOut() throws Exception {
        loginAs("13800000001", "abc123");
        // Student 102 is bound on the server before the main screen loads, so the baby centre
        // receives two children in the order asserted below.
        BindStudentTest.bindByServer(server, "102", "LXK0002");
        NewMainActivity main = main();
        click(main, R.id.rl_click); // posts the bound children for the baby centre
        BabyCenterActivity baby = open(BabyCenterActivity.class, new Intent());
        ListView lv = baby.findViewById(R.id.lv_baby);
        assertEquals(Arrays.asList("王小明", "王小红"), shown(lv));

        click(baby, R.id.rl_switch_baby);
        Activity select = follow(baby);
        ListView students = select.findViewById(R.id.lv_list);
        // Position 1 is the second student, 王小红, whose id 102 becomes current. The select screen
        // then starts the main screen again.
        students.performItemClick(null, 1, 1);
        assertEquals("102", MyApplication.getSPUtils().getString("stuid"));
        assertEquals(NewMainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        click(baby, R.id.ll_unbind);
        // Pressing unbind switches the screen into a selection mode, shown by the changed label.
        // Confirming with nothing ticked only produces a toast.
        assertEquals("取消解绑", text(baby, R.id.tv_unbind));
        click(baby, R.id.bt_affirm);
        assertEquals("请选择要解绑的学生", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // Ticking 王小明's box and confirming the dialog removes binding 101, the same outcome as in
        // the personal centre test.
        CheckBox box = row(lv, "王小明").findViewById(R.id.checkbox);
        box.performClick();
        click(baby, R.id.bt_affirm);
        confirm(R.id.tv_confirm_dialog);
        waitFor(() -> shown(lv).equals(Arrays.asList("王小红")));
        assertNull(server.store.find("school", "bindings", "SI_ID", "101"));

        click(baby, R.id.ll_exit);
        // Exit uses the same dialog button id as unbinding. Afterwards key and pi_id are empty and
        // the login screen has been started.
        confirm(R.id.tv_confirm_dialog);
        assertEquals("", MyApplication.getSPUtils().getString("key", ""));
        assertEquals("", MyApplication.getSPUtils().getString("pi_id", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(baby).getNextStartedActivity().getComponent().getClassName());
    }
}
