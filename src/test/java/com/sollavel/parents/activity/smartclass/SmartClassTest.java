/*
 * Robolectric tests of the smart class screen. Subjects are tabs, and each subject page (a
 * SmartClassFragment) holds result fragments for all, right, wrong and unanswered questions,
 * switched by its ll_* views. Helpers find a result fragment through the subject page's
 * "arg_title" argument, which holds the subject id, and the fragment's class. They bind every
 * adapter row so the typed holders can be read: ViewHolderTitle for date headings, ViewHolderName
 * for lesson names and ViewHolderContent for questions. ServerTest's settle() is called after each
 * interaction, before views are read.
 */
package com.sollavel.parents.activity.smartclass;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;
import com.sollavel.parents.activity.smartclass.fragment.Fragment_SmartAll;
import com.sollavel.parents.activity.smartclass.fragment.Fragment_SmartError;
import com.sollavel.parents.activity.smartclass.fragment.Fragment_SmartNoAnswer;
import com.sollavel.parents.activity.smartclass.fragment.Fragment_SmartRight;
import com.sollavel.parents.base.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SmartClassTest extends ServerTest {

    /**
     * Opens the screen with no intent, lets loading settle, then selects the subject tab and
     * settles again.
     */
    private static SmartClassActivity openWithSubject(int tab) {
        SmartClassActivity a = open(SmartClassActivity.class, null);
        settle();
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        settle();
        return a;
    }

    /** The result tab of a subject's page. */
    private static Fragment tab(SmartClassActivity a, String subjectId, Class<? extends Fragment> cls) {
        // Looks for the subject page whose "arg_title" matches the id, then for a child of the
        // requested class. Tests click a result view before looking up that tab, and the lookup
        // fails with AssertionError when no such child exists.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmartClassFragment && subjectId.equals(f.getArguments().getString("arg_title"))) {
                for (Fragment t : f.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(t)) {
                        return t;
                    }
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " for subject " + subjectId);
    }

    /** The list's rows, each bound as the list binds it. */
    private static List<RecyclerView.ViewHolder> rows(Fragment f) {
        // Binds a fresh holder for every position, so rows that are off screen are included too.
        // The list mixes several holder types.
        RecyclerView list = f.getView().findViewById(R.id.recycleview);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            rows.add(h);
        }
        return rows;
    }

    private static List<ViewHolderContent> questions(Fragment f) {
        return rows(f).stream().filter(h -> h instanceof ViewHolderContent).map(h -> (ViewHolderContent) h).collect(Collectors.toList());
    }

    /** What the student answered ("作答顺序：B" → B). */
    private static String given(ViewHolderContent q) {
        // Drops the five-character label before the answer. An unanswered question therefore gives
        // "".
        return q.tv_order_answer.getText().toString().substring(5);
    }

    private static String correct(ViewHolderContent q) {
        // Drops the same five-character label from the correct answer's text.
        return q.tv_answer.getText().toString().substring(5);
    }

    /**
     * Sends a down event at (x0, y0) and an up event 50 ms later at (x1, y1), with no moves
     * between. Equal points make a tap; different points make a swipe.
     */
    private static void touch(View v, float x0, float x1, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    /** Taps a day of the month shown (weeks start on Sunday). */
    private static void tapDay(View month, int year, int m, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, m - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives the column of day 1. March 2025
        // starts on a Saturday (7), so day 5 falls in cell 6 + 4 = 10, which is row 1, column 3.
        int cell = c.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Centre of that cell in a grid of 7 columns and 6 rows.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7, y = (cell / 7 + 0.5f) * month.getHeight() / 6;
        touch(month, x, x, y, y);
    }

    @Test
    public void subjectsAreTabsAndEachResultTabListsItsOwnQuestions() throws Exception {
        loginAs("13800000001", "abc123");
        SmartClassActivity a = openWithSubject(1);
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Three subject tabs here, with no all-subjects tab.
        assertEquals("语文数学英语", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());

        // Tab 1 is subject id "2".
        List<ViewHolderContent> all = questions(tab(a, "2", Fragment_SmartAll.class));
        assertEquals(10, all.size());
        assertEquals("3000 米 = ? 千米", all.get(3).tv_content.getText().toString().trim());
        assertEquals("全班正确率：2/2(100%)", all.get(3).tv_accuracy.getText().toString());
        View page = tab(a, "2", Fragment_SmartAll.class).getParentFragment().getView();
        page.findViewById(R.id.ll_right).performClick();
        settle();
        List<ViewHolderContent> right = questions(tab(a, "2", Fragment_SmartRight.class));
        page.findViewById(R.id.ll_error).performClick();
        settle();
        List<ViewHolderContent> wrong = questions(tab(a, "2", Fragment_SmartError.class));
        page.findViewById(R.id.ll_no_answer).performClick();
        settle();
        List<ViewHolderContent> left = questions(tab(a, "2", Fragment_SmartNoAnswer.class));
        // Together the three filtered tabs hold 12 questions, more than the 10 on the all tab's
        // first page.
        assertEquals(7 + 3 + 2, right.size() + wrong.size() + left.size());
        // Right questions give the correct answer, wrong ones give a different non-empty answer,
        // and unanswered ones give nothing.
        right.forEach(q -> assertEquals(correct(q), given(q)));
        wrong.forEach(q -> assertTrue(!given(q).isEmpty() && !given(q).equals(correct(q))));
        left.forEach(q -> assertEquals("", given(q)));

        // 点题目图片：全屏显示这道题的图片
        right.stream().filter(q -> q.iv_subject_path.getVisibility() == View.VISIBLE).findFirst().get().iv_subject_path.performClick();
        Activity pic = follow(a);
        assertTrue(pic instanceof ShowPicDetailsActivity);
        // The picture URL carries that question's topic id.
        assertTrue(pic.getIntent().getStringExtra("pic_url").endsWith("/uploadFiles/smartclass/pic?topicId=m12"));
        PhotoView photo = pic.findViewById(R.id.iv_pic);
        // Waits for the image to load: the picture served for it is 320 pixels wide.
        waitFor(() -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() == 320);
    }

    @Test
    public void theResultTabsComeBackWithTheirSubjectWhenTheScreenIsRecreated() throws Exception {
        loginAs("13800000001", "abc123");
        // Builds its own controller so it can recreate the screen. recreate() tears the activity
        // down and rebuilds it, and the result tabs then come back from saved state.
        ActivityController<SmartClassActivity> c = Robolectric.buildActivity(SmartClassActivity.class).setup();
        settle();
        ((TabLayout) c.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        c.recreate();
        settle();
        SmartClassActivity a = c.get();
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        tab(a, "2", Fragment_SmartAll.class).getParentFragment().getView().findViewById(R.id.ll_right).performClick();
        settle();
        // The restored right-answers tab still belongs to subject "2" and lists its 7 questions.
        assertEquals(7, questions(tab(a, "2", Fragment_SmartRight.class)).size());
    }

    @Test
    public void aDayPickedInTheCalendarFiltersTheQuestions() throws Exception {
        loginAs("13800000001", "abc123");
        SmartClassActivity a = openWithSubject(1);
        a.findViewById(R.id.rl_calendar).performClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        View month = ((CalendarView) d.findViewById(R.id.calendarView)).getChildAt(0);
        assertTrue(month.getWidth() > 0);
        // Drags left to right across the grid until the header reads March 2025.
        while (!(text(d, R.id.text_year) + text(d, R.id.text_month)).equals("2025年03月")) {
            touch(month, month.getWidth() * 0.1f, month.getWidth() * 0.9f, month.getHeight() / 2f, month.getHeight() / 2f);
        }
        tapDay(month, 2025, 3, 4); // 这天没有题目：不能选
        assertTrue(d.isShowing());
        tapDay(month, 2025, 3, 5);
        // Picking a day that has questions closes the dialog.
        assertFalse(d.isShowing());

        Fragment all = tab(a, "2", Fragment_SmartAll.class);
        List<RecyclerView.ViewHolder> rows = rows(all);
        // The first row is that day's heading, with its question count.
        assertEquals("2025-03-05", ((ViewHolderTitle) rows.get(0)).tv_date.getText().toString());
        assertEquals("共5题", ((ViewHolderTitle) rows.get(0)).tv_all_number.getText().toString());
        assertEquals(5, questions(all).size());
        all.getParentFragment().getView().findViewById(R.id.ll_right).performClick();
        settle();
        // Three of that day's questions were answered correctly.
        assertEquals(3, questions(tab(a, "2", Fragment_SmartRight.class)).size());
    }

    @Test
    public void aSubjectWithoutQuestionsShowsTheEmptyState() throws Exception {
        loginAs("13800000001", "abc123");
        SmartClassActivity a = openWithSubject(2);
        Fragment all = tab(a, "3", Fragment_SmartAll.class);
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.rv_show_no_data).getVisibility());
        // An empty subject shows the placeholder, and its list has no rows at all.
        assertEquals(0, rows(all).size());
    }

    @Test
    public void loadingMoreContinuesTheDaySplitAcrossPages() throws Exception {
        loginAs("13800000001", "abc123");
        SmartClassActivity a = openWithSubject(1);
        Fragment all = tab(a, "2", Fragment_SmartAll.class);
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.refreshLayout);
        RecyclerView list = refresh.findViewById(R.id.recycleview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // The list must be at its last row for the pull-up to load more.
        assertFalse(list.canScrollVertically(1));
        float x = refresh.getWidth() / 2f;
        touch(refresh, x, x, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.2f); // 上拉加载更多
        List<String> heads = new ArrayList<>();
        for (RecyclerView.ViewHolder h : rows(all)) {
            if (!(h instanceof ViewHolderContent)) {
                // Every row that is not a question is either a date heading or a lesson name.
                heads.add((h instanceof ViewHolderTitle ? ((ViewHolderTitle) h).tv_date : ((ViewHolderName) h).tv_class_name).getText().toString());
            }
        }
        // 2025-03-05 has lessons on both pages but its heading appears only once: the second page
        // continues that day instead of starting it again.
        assertEquals("[2025-03-10, 分米的认识, 千米的认识, 2025-03-05, 两位数减两位数, 毫米的认识, 2025-03-03, 两位数加两位数]",
                heads.toString());
        assertEquals(12, questions(all).size());
        touch(refresh, x, x, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.2f); // 最后一页：没有更多数据
        // A pull-up on the last page adds nothing.
        assertEquals(12, questions(all).size());
    }

    @Test
    public void anUnknownStudentGetsTheServersMessage() throws Exception {
        loginAs("13800000001", "abc123");
        // Replaces the saved student id with one the server does not know. The server's message is
        // then shown, and no subject tabs are built.
        MyApplication.getSPUtils().putString("stuid", "999");
        SmartClassActivity a = open(SmartClassActivity.class, null);
        settle();
        assertEquals("没有该学生", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
    }

    /**
     * Reads a TextView's text inside the calendar dialog.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
