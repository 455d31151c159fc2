/*
 * Exercises the feedback form, where subject, chapter and section are picked and a result is
 * chosen, and the warm-up check-in with a date. Each checks the rows the server stores in its
 * accplt file. pick scans a picker list's adapter for a row by its text, clicks it and returns the
 * feedback screen the picker then starts, so every picker round trip gives a new feedback
 * activity. Most tests log in first through loginAs. One test replaces the saved session key to
 * see the app broadcast a forced log-out.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;
import com.sollavel.parents.base.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccpltTest extends ServerTest {

    /** Picks the row with that text in the picker's list, which reopens the feedback screen. */
    private Activity pick(Activity picker, String title) throws Exception {
        ListView list = picker.findViewById(R.id.kemuxinxi);
        // The list gets its adapter only once the picker's request has been answered.
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter, so rows that would be scrolled out of view
            // are found too.
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((android.widget.TextView) row.findViewById(R.id.kemu)).getText().toString())) {
                // The click goes to the row's inner layout rather than through performItemClick on
                // the list.
                row.findViewById(R.id.kemu_item_L).performClick();
                return follow(picker);
            }
        }
        // Reaching here means no row carries that text.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void feedbackSendsTheSubjectChapterAndSectionPicked() throws Exception {
        loginAs("13800000001", "abc123");
        Activity dtc = open(Accplt_dtc.class, null);
        click(dtc, R.id.kemu_L);
        // Each pick returns a new feedback screen, so dtc is reassigned and later clicks reach the
        // current one.
        dtc = pick(follow(dtc), "数学");
        click(dtc, R.id.zhang_L);
        dtc = pick(follow(dtc), "第一单元 万以内的加法和减法");
        click(dtc, R.id.jie_L);
        dtc = pick(follow(dtc), "两位数加两位数");
        // With subject, chapter and section all chosen, the commit area is visible.
        assertEquals(View.VISIBLE, dtc.findViewById(R.id.commit_button_L).getVisibility());
        ((RadioButton) dtc.findViewById(R.id.RadioGroup_A)).setChecked(true);
        click(dtc, R.id.commit_button);
        waitFor(() -> server.store.list("accplt", "exams").size() == 1);
        JsonObject exam = server.store.list("accplt", "exams").get(0).getAsJsonObject();
        // The subject is stored by its id, the section text as the knowledge field, and the first
        // radio button as score 0.
        assertEquals("2", exam.get("SUBJECT_ID").getAsString());
        assertEquals("两位数加两位数", exam.get("EXAM_KNOWLEDGE").getAsString());
        assertEquals("人教版", exam.get("EDITION_ID").getAsString());
        assertEquals("0", exam.get("EXAM_SCORE").getAsString());
        assertEquals("101", exam.get("STUDENT_ID").getAsString());
    }

    @Test
    public void feedbackWithoutASectionIsRefused() throws Exception {
        loginAs("13800000001", "abc123");
        // Only a subject is saved in preferences, so chapter and section are still missing.
        MyApplication.getSPUtils().putString("KEMU", "数学");
        Activity dtc = open(Accplt_dtc.class, null);
        click(dtc, R.id.commit_button);
        assertEquals("请先完成上面信息", ShadowToast.getTextOfLatestToast());
        click(dtc, R.id.jie_L);
        // With no chapter chosen, the section picker does not open.
        assertEquals(null, shadowOf(dtc).getNextStartedActivity());
        assertTrue(server.store.list("accplt", "exams").size() == 0);
    }

    @Test
    public void warmUpIsCheckedInForThePickedDate() throws Exception {
        loginAs("13800000001", "abc123");
        Activity jsrs = open(Accplt_jsrs.class, null);
        click(jsrs, R.id.time_L);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's views are reached by position: the first child is the DatePicker and the
        // second holds the buttons, of which index 1 is clicked.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) root.getChildAt(0)).updateDate(2026, 10, 3);
        ((Button) ((ViewGroup) root.getChildAt(1)).getChildAt(1)).performClick();
        // DatePicker months are zero-based, so month index 10 is shown as the eleventh month.
        assertEquals("2026-11-03", text(jsrs, R.id.time));
        click(jsrs, R.id.commit_button);
        waitFor(() -> server.store.list("accplt", "calculations").size() == 1);
        JsonObject cal = server.store.list("accplt", "calculations").get(0).getAsJsonObject();
        assertEquals("2026-11-03", cal.get("CAL_TIME").getAsString());
        // A check-in is stored with result 1.
        assertEquals("1", cal.get("CAL_RESULT").getAsString());
    }

    @Test
    public void anExpiredLogInIsSentBackToLogIn() throws Exception {
        loginAs("13800000001", "abc123");
        // Replacing the session key makes the server treat the next request as coming from a
        // logged-out user.
        MyApplication.getSPUtils().putString("key", "old");
        Activity jsrs = open(Accplt_jsrs.class, null);
        click(jsrs, R.id.commit_button);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The expired session is announced through a broadcast, and this checks its action.
        assertEquals("com.sollavel.parents.FORCE_OFFLINE",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(server.store.list("accplt", "calculations").size() == 0);
    }

    @Test
    public void theExplanationOpens() {
        Activity explain = open(Accplt_explain.class, null);
        click(explain, R.id.rl_return);
        // The explanation screen's return button finishes it.
        assertTrue(explain.isFinishing());
    }
}
