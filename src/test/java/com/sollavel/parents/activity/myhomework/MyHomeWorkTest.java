/*
 * Robolectric tests of the homework screen against the fake server from ServerTest. Each test logs
 * in and builds MyHomeWorkActivity or a details screen, waits with waitFor for loading to finish,
 * then reads the tabs, the nested pager fragments and the RecyclerView rows. Tests seed the
 * "homework" and "answers" lists in server.store before opening a screen, and read the answers
 * list afterwards to check what the app sent. The shared controller is set by open() and then used
 * by subject, openRow, back and close, so those helpers only work after open().
 */
package com.sollavel.parents.activity.myhomework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;
import com.sollavel.parents.activity.myhomework.commited.CommittedActivityDetails;
import com.sollavel.parents.activity.myhomework.incomplete.IncompleteActivityDetails;

import java.io.FileInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My homework: subjects as tabs, each with the not done / submitted / reviewed lists of the student. */
public class MyHomeWorkTest extends ServerTest {

    /**
     * Positions of the status pages inside a subject page. list() builds the fragment tag from
     * these values, so they must follow the inner pager's order.
     */
    private static final int UNDONE = 0, SUBMITTED = 1, REVIEWED = 2;
    /**
     * Only open() sets this. Tests that open a details screen directly leave it null.
     */
    private ActivityController<MyHomeWorkActivity> controller;

    @After
    public void close() {
        // Runs the rest of the lifecycle after each test, and does nothing when the test never
        // called open().
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MyHomeWorkActivity open() throws Exception {
        loginAs("13800000001", "abc123");
        controller = Robolectric.buildActivity(MyHomeWorkActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        // Tabs appear only after the subjects load. Four is the all-subjects tab plus three
        // subjects, as the first test shows.
        waitFor(() -> tabs.getTabCount() == 4);
        return controller.get();
    }

    /** The subject page of a tab (after selecting it). */
    private HomeWorkFragment subject(int tab) {
        MyHomeWorkActivity a = controller.get();
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the pages
        // it adds. Selecting a tab does not create the page at once, so the lookup waits first.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab) != null);
        return (HomeWorkFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
    }

    private RecyclerView list(HomeWorkFragment page, int status) {
        FragmentManager fm = page.getChildFragmentManager();
        // Uses the same tag scheme, but inside the subject page's child fragment manager, with the
        // inner pager id and a status position.
        waitFor(() -> fm.findFragmentByTag("android:switcher:" + R.id.tab_viewpager + ":" + status) != null);
        Fragment f = fm.findFragmentByTag("android:switcher:" + R.id.tab_viewpager + ":" + status);
        return f.getView().findViewById(R.id.recycleview);
    }

    /** A row of a list as its adapter shows it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        // Creates and binds a fresh holder instead of reading a laid-out child. This works for any
        // position and shows the adapter's current data, but the returned view is not attached to
        // the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The homework texts a list shows, once it shows that many. */
    private List<String> rows(RecyclerView rv, int count) {
        // Waits for an exact item count. rows(rv, 0) is therefore how a test waits for a list to
        // become empty.
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(((TextView) row(rv, i).findViewById(R.id.tv_show_explain)).getText().toString());
        }
        return out;
    }

    /** Opens a row's details; the list's screen stops meanwhile and comes back after the details close. */
    private Activity openRow(RecyclerView rv, int position) throws Exception {
        // The click starts the details screen. Pausing and stopping the list screen mirrors it
        // going to the background, so back() can later resume it; follow from ServerTest returns
        // the started screen.
        row(rv, position).performClick();
        controller.pause().stop();
        return follow(controller.get());
    }

    private void back() {
        // Brings the list screen back to the foreground. Tests rely on the lists showing fresh
        // server data after this call.
        controller.restart().start().resume();
    }

    private JsonObject answer(String homeworkId) {
        // Returns the first answer from student 101 for the given homework, or null. Callers chain
        // .get() on the result, so they expect the answer to exist.
        for (JsonElement e : server.store.list("homework", "answers")) {
            JsonObject a = e.getAsJsonObject();
            if ("101".equals(a.get("studentId").getAsString()) && homeworkId.equals(a.get("homeworkId").getAsString())) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void subjectsAreTabsAndEachStatusListsTheStudentsHomework() throws Exception {
        MyHomeWorkActivity a = open();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The first tab covers all subjects; the subject names follow it.
        assertEquals(Arrays.asList("全部", "语文", "数学", "英语"), names);
        HomeWorkFragment all = subject(0);
        // The all-subjects tab mixes homework from every subject in a single list.
        assertEquals(Arrays.asList("写一段话介绍你的家人。", "口算题卡第3页。", "背诵《春晓》，并默写一遍。"), rows(list(all, UNDONE), 3));
        assertEquals(Arrays.asList("完成练习册第12页1-5题。"), rows(list(all, SUBMITTED), 1));
        assertEquals(Arrays.asList("朗读Unit 2课文三遍。"), rows(list(all, REVIEWED), 1));
        HomeWorkFragment maths = subject(2);
        assertEquals(Arrays.asList("口算题卡第3页。"), rows(list(maths, UNDONE), 1));
        assertEquals(Arrays.asList("完成练习册第12页1-5题。"), rows(list(maths, SUBMITTED), 1));
        RecyclerView none = list(maths, REVIEWED);
        // Waits until the reviewed list of the maths page is empty. The empty-state view is found
        // two parents up from the list.
        rows(none, 0);
        waitFor(() -> ((View) none.getParent().getParent()).findViewById(R.id.rv_show_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDayPickedInTheCalendarFiltersTheLists() throws Exception {
        // Seeds a homework dated on the first of the current month, so the month the calendar
        // shows has a day with homework.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        JsonObject hw = new JsonObject();
        hw.addProperty("homeworkId", "9");
        hw.addProperty("classId", "11");
        hw.addProperty("subjectId", "3");
        hw.addProperty("teacherName", "陈老师");
        hw.addProperty("homeworkTime", first + " 08:00");
        hw.addProperty("homeworkContent", "抄写单词表。");
        hw.add("hwImg", new JsonArray());
        server.store.list("homework", "homework").add(hw);
        MyHomeWorkActivity a = open();
        RecyclerView undone = list(subject(0), UNDONE);
        // Four rows: the three seeded undone homeworks plus the one added above.
        rows(undone, 4);

        click(a, R.id.rl_calendar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendar = dialog.findViewById(R.id.calendarView);
        // The calendar's first child is used as the month grid. tapDay computes positions from its
        // size, so the test waits until it is laid out.
        View month = calendar.getChildAt(0);
        waitFor(() -> month.getWidth() > 0);
        // days without homework are refused once the month's days are in (the stand-in keeps DateDialog's listener there)
        waitFor(() -> ReflectionHelpers.getField(calendar, "mInterceptListener") != null);
        // getDayOfWeek gives Monday=1 to Sunday=7, and % 7 turns Sunday into 0. The result is the
        // column of day 1; for a month starting on Wednesday, offset is 3, so cell 3 is day 1 and
        // cell 4 is day 2.
        int offset = first.getDayOfWeek().getValue() % 7; // weeks start on Sunday
        // Taps day 2 first; the dialog must stay open. Day 1, which has the seeded homework, is
        // then picked and closes the dialog.
        tapDay(month, offset + 1);
        assertTrue(dialog.isShowing());
        tapDay(month, offset);
        assertTrue(!dialog.isShowing());
        // After day 1 is picked, the undone list keeps only that day's homework.
        assertEquals(Arrays.asList("抄写单词表。"), rows(undone, 1));
    }

    /** Taps the cell of the month grid (7 x 6). */
    private static void tapDay(View month, int cell) {
        // Finds the centre of a cell in a 7 by 6 grid. For cell 10 in a 700x600 grid: column 3 and
        // row 1, so x = 3.5*100 = 350 and y = 1.5*100 = 150.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f;
        float y = (cell / 7 + 0.5f) * month.getHeight() / 6f;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ServerTest.waitFor(() -> true);
    }

    @Test
    public void aNotDoneHomeworkIsSubmittedWithTextAndThenShowsAsSubmitted() throws Exception {
        open();
        HomeWorkFragment chinese = subject(1);
        RecyclerView undone = list(chinese, UNDONE);
        rows(undone, 2);
        // Row 1 of the Chinese undone list is the poem homework, as the next wait confirms.
        Activity details = openRow(undone, 1);
        waitFor(() -> text(details, R.id.tv_tea_content).equals("背诵《春晓》，并默写一遍。"));
        assertEquals("李老师", text(details, R.id.tv_teacher_name));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rv_teacher_list)).getAdapter().getItemCount());

        click(details, R.id.tv_submit_data);
        // Submitting with no text shows a toast, and the screen stays open.
        assertEquals("请先写作业", ShadowToast.getTextOfLatestToast());
        type(details, R.id.et_input_content, "已背诵，默写全对。");
        // The counter shows characters typed against a 500 limit; the 9-character answer gives
        // "9/500".
        assertEquals("9/500", text(details, R.id.tv_max_length));
        click(details, R.id.tv_submit_data);
        waitFor(details::isFinishing);
        // Checks the stored answer for homework 1, proving the submit reached the server.
        assertEquals("已背诵，默写全对。", answer("1").get("doHwContent").getAsString());

        back();
        // Back on the list, the submitted homework has left the undone list.
        assertEquals(Arrays.asList("写一段话介绍你的家人。"), rows(undone, 1));
        RecyclerView submitted = list(chinese, SUBMITTED);
        assertEquals(Arrays.asList("背诵《春晓》，并默写一遍。"), rows(submitted, 1));
        Activity committed = openRow(submitted, 0);
        waitFor(() -> text(committed, R.id.tv_parents_content).equals("已背诵，默写全对。"));
        // The shown commit time is whatever time the server stored with the answer.
        assertEquals(answer("1").get("doHwTime").getAsString(), text(committed, R.id.tv_commit_time));
    }

    @Test
    public void aPageLoadedByPullingUpIsNotRepeatedWhenTheListComesBack() throws Exception {
        // Adds homework ids 10 to 19, each already answered by student 101. With the existing
        // submitted homework, the submitted list then has 11 items: ten on the first page and one
        // more on the next.
        for (int i = 10; i < 20; i++) {
            JsonObject hw = new JsonObject();
            hw.addProperty("homeworkId", String.valueOf(i));
            hw.addProperty("classId", "11");
            hw.addProperty("subjectId", "3");
            hw.addProperty("teacherName", "陈老师");
            hw.addProperty("homeworkTime", "2020-01-" + i + " 08:00");
            hw.addProperty("homeworkContent", "练习" + i);
            hw.add("hwImg", new JsonArray());
            server.store.list("homework", "homework").add(hw);
            JsonObject answer = new JsonObject();
            answer.addProperty("studentId", "101");
            answer.addProperty("homeworkId", String.valueOf(i));
            answer.addProperty("doHwTime", "2020-01-" + i + " 09:00");
            server.store.list("homework", "answers").add(answer);
        }
        open();
        RecyclerView submitted = list(subject(0), SUBMITTED);
        rows(submitted, 10);
        submitted.scrollToPosition(9);
        // Scrolls to the end, so the refresh layout takes the following drag as a pull-up.
        waitFor(() -> !submitted.canScrollVertically(1));
        View layout = (View) submitted.getParent();
        long t = SystemClock.uptimeMillis();
        // Drags upward from 80% to 20% of the height of the layout that holds the list.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, layout.getHeight() * 0.8f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, layout.getHeight() * 0.2f, 0));
        // 11 = the first page of ten plus the one remaining item.
        rows(submitted, 11);

        // Leaving and coming back reloads the list. It must be replaced by a fresh first page, not
        // have the earlier page added again.
        openRow(submitted, 0);
        back();
        rows(submitted, 10); // the list starts again from its first page
    }

    @Test
    public void aHomeworkSubmittedMeanwhileIsNotSubmittedAgain() throws Exception {
        loginAs("13800000001", "abc123");
        // Homework 2 already has an answer stored on the server, as the last assertion shows.
        Activity details = open(IncompleteActivityDetails.class,
                new Intent().putExtra("homeworkId", "2").putExtra("project_title", "数学"));
        type(details, R.id.et_input_content, "再交一次");
        click(details, R.id.tv_submit_data);
        waitFor(() -> "作业已提交".equals(ShadowToast.getTextOfLatestToast()));
        // When the server refuses the submit, the screen stays open and the stored answer keeps
        // its old content.
        assertTrue(!details.isFinishing());
        assertEquals("1-5题已完成。", answer("2").get("doHwContent").getAsString());
    }

    @Test
    public void aSubmittedHomeworkTheServerNoLongerHasShowsItsMessage() throws Exception {
        loginAs("13800000001", "abc123");
        // No homework with id 99 exists in the store, so the screen shows the server's message as
        // a toast.
        open(CommittedActivityDetails.class, new Intent().putExtra("homeworkId", "99").putExtra("project_title", "数学"));
        waitFor(() -> "作业不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReviewedHomeworkShowsGradeAndRemarkAndLosesItsRedDot() throws Exception {
        open();
        HomeWorkFragment all = subject(0);
        RecyclerView reviewed = list(all, REVIEWED);
        rows(reviewed, 1);
        View tabDot = all.getView().findViewById(R.id.tv_red_point_review);
        waitFor(() -> tabDot.getVisibility() == View.VISIBLE);
        // A red dot on the reviewed tab and on the row marks a review that has not been viewed
        // yet.
        assertEquals(View.VISIBLE, row(reviewed, 0).findViewById(R.id.tv_show_red_point).getVisibility());

        Activity details = openRow(reviewed, 0);
        waitFor(() -> text(details, R.id.tv_score).equals("(优秀)"));
        assertEquals("读得很流利，继续保持！", text(details, R.id.tv_teacher_remark));
        assertEquals("已朗读三遍，录音见图。", text(details, R.id.tv_parents_content));
        RecyclerView pictures = details.findViewById(R.id.rv_parents_list);
        waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        // Tapping one of the student's pictures opens the picture library's preview screen.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PictureExternalPreviewActivity.class, follow(details).getClass());
        // Opening the details marks answer 3 as viewed in the server store.
        waitFor(() -> answer("3").get("viewed").getAsBoolean());

        back();
        waitFor(() -> tabDot.getVisibility() == View.GONE);
        // After returning, the tab dot is GONE, while the row dot is INVISIBLE and still takes up
        // its space.
        waitFor(() -> row(reviewed, 0).findViewById(R.id.tv_show_red_point).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void picturesPickedGoWithTheAnswerAndALongPressTakesOneOff() throws Exception {
        loginAs("13800000001", "abc123");
        Activity details = open(IncompleteActivityDetails.class,
                new Intent().putExtra("homeworkId", "5").putExtra("project_title", "语文"));
        RecyclerView pictures = details.findViewById(R.id.rv_parents_list);
        // Each pass picks one picture. It serves an image for a content URI, clicks the add cell,
        // and feeds that URI back as the picker's result.
        for (int i = 1; i <= 2; i++) {
            Uri uri = Uri.parse("content://media/external/images/media/" + i);
            shadowOf(details.getContentResolver()).registerInputStream(uri, new FileInputStream("src/main/res/mipmap/icon_add_picture.png"));
            // The add cell comes after the pictures already picked: it is at position 0 before the
            // first pick and at 1 before the second.
            pictures.findViewHolderForAdapterPosition(i - 1).itemView.performClick();
            shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
            waitFor(() -> true);
        }
        // Two pictures plus the add cell.
        assertEquals(3, pictures.getAdapter().getItemCount());
        pictures.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // A long press on the first picture removes it.
        assertEquals(2, pictures.getAdapter().getItemCount());
        click(details, R.id.tv_submit_data);
        waitFor(details::isFinishing);
        // Submitting with no text is accepted when a picture is attached. The stored answer has
        // empty text and one image.
        assertEquals("", answer("5").get("doHwContent").getAsString());
        assertEquals(1, answer("5").getAsJsonArray("doHwImg").size());
    }
}
