/*
 * Tests of the classroom screens for student 101, set up by StudentTest's login and GRADE_LIST
 * values. dashboard opens the daily performance screen and waits until its answer total reads 7.
 * list clicks one of its counters, follows the started screen and waits for rows in its
 * sticky-header list. The tests check the figures, the subject and date filters, both kinds of
 * answer detail, the doubt picture, an empty day, an unbound student and an expired key.
 */
package com.sollavel.parents.classroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.AnswerList;
import com.sollavel.parents.activity.Answer_Horizontal_Detail;
import com.sollavel.parents.activity.Answer_List_Detail;
import com.sollavel.parents.activity.Classroom_Express;
import com.sollavel.parents.activity.Doubt_List;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.AnswerList_Bean;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's classroom performance, the answer list and detail, the doubts. */
public class ClassroomTest extends StudentTest {

    private Activity dashboard() {
        Activity a = open(Classroom_Express.class, new Intent());
        waitFor(() -> "7".equals(text(a, R.id.tv_answer_sum)));
        return a;
    }

    private Activity list(Activity dashboard, int id) throws Exception {
        click(dashboard, id);
        Activity a = follow(dashboard);
        // count gives -1 for a missing adapter, so this waits both for the adapter to be set and
        // for it to hold a row.
        waitFor(() -> count(rows(a).getAdapter()) > 0);
        return a;
    }

    private static StickyListHeadersListView rows(Activity a) {
        return a.findViewById(R.id.list);
    }

    private static AnswerList_Bean.LISTBeanX.LISTBean row(Activity a, int i) {
        // Returns the adapter item at position i as an answer bean, so its TOPIC_NO and CR_NAME
        // fields can be compared.
        return (AnswerList_Bean.LISTBeanX.LISTBean) rows(a).getAdapter().getItem(i);
    }

    @Test
    public void dashboardShowsTheStudentsDay() {
        Activity a = dashboard();
        // Correct, wrong and not answered add up to 4 + 1 + 2 = 7, the total the dashboard waits
        // for. The doubt count of 2 is shown beside them.
        assertEquals("4 1 2 2", text(a, R.id.tv_correct) + " " + text(a, R.id.tv_error) + " "
                + text(a, R.id.tv_not_answer) + " " + text(a, R.id.tv_doubt));
        // Each of the CZ, SY and YC counts is followed by its star count.
        assertEquals("3 4 3 2 2 3", text(a, R.id.tv_cz_count) + " " + text(a, R.id.tv_czStars_count) + " "
                + text(a, R.id.tv_sy_count) + " " + text(a, R.id.tv_syStar_count) + " "
                + text(a, R.id.tv_yc_count) + " " + text(a, R.id.tv_ycStar_count));
    }

    @Test
    public void answerListFiltersBySubjectAndDate() throws Exception {
        Activity a = list(dashboard(), R.id.tv_answer_sum);
        assertEquals(7, count(rows(a).getAdapter()));
        // The subject choices are read from the activity's mType_beanList1 field by reflection.
        // Waiting until it holds 4 entries makes sure the drop-down is filled before pick(2)
        // selects the third entry, 数学, which leaves 4 rows.
        waitFor(() -> org.robolectric.util.ReflectionHelpers.<java.util.List<?>>getField(a, "mType_beanList1").size() == 4);
        click(a, R.id.tv_subject_type);
        pick(2);
        waitFor(() -> count(rows(a).getAdapter()) == 4);
        assertEquals("数学", text(a, R.id.tv_subject_type));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        click(a, R.id.ib_select_date);
        // Setting the date dialog to yesterday leaves 3 rows, newest first. The date line then
        // shows the day in the ISO form that LocalDate.toString gives.
        pickDate(yesterday);
        waitFor(() -> count(rows(a).getAdapter()) == 3);
        assertEquals("面积单位", row(a, 0).CR_NAME);
        assertEquals(yesterday.toString(), text(a, R.id.datitv));
    }

    @Test
    public void rowOpensItsDetailOfEitherKind() throws Exception {
        Activity a = list(dashboard(), R.id.tv_answer_sum);
        // 最新的在前：两位数乘两位数 第4题(横屏 2)、第3题(横屏 1)、第2题(普通 0)
        assertEquals("4 3 2", row(a, 0).TOPIC_NO + " " + row(a, 1).TOPIC_NO + " " + row(a, 2).TOPIC_NO);
        // The click goes to the wrapped ListView with the same index the adapter uses. Position 2
        // is topic 2 and opens the plain detail, while position 1, topic 3, opens the horizontal
        // one.
        rows(a).getWrappedList().performItemClick(null, 2, 2);
        Activity detail = follow(a);
        assertEquals(Answer_List_Detail.class, detail.getClass());
        waitFor(() -> "A,C".equals(text(detail, R.id.tv_right_result)));
        assertEquals("A 02 75秒", text(detail, R.id.tv_result) + " " + text(detail, R.id.tv_topic_number) + " " + text(detail, R.id.tv_total_time));
        rows(a).getWrappedList().performItemClick(null, 1, 1);
        Activity horizontal = follow(a);
        assertEquals(Answer_Horizontal_Detail.class, horizontal.getClass());
        waitFor(() -> "对".equals(text(horizontal, R.id.tv_right_result)));
        assertTrue(text(horizontal, R.id.tv_topic_type).startsWith("判断题"));
    }

    @Test
    public void notAnsweredListKeepsLessonsWithoutSuch() throws Exception {
        Activity a = list(dashboard(), R.id.tv_not_answer);
        assertEquals("未作答题", text(a, R.id.tv_intent_name));
        assertEquals(3, count(rows(a).getAdapter()));
        // Of the 3 rows, the first is a lesson with no unanswered questions, kept as a row that
        // holds only a message. The next two are topics 2 and 1.
        View tab = rows(a).getAdapter().getView(0, null, rows(a));
        assertEquals("该节课没有未作答题信息", ((TextView) tab).getText().toString());
        assertEquals("2 1", row(a, 1).TOPIC_NO + " " + row(a, 2).TOPIC_NO);
    }

    @Test
    public void doubtListOpensThePicture() throws Exception {
        Activity a = list(dashboard(), R.id.tv_doubt);
        assertEquals(Doubt_List.class, a.getClass());
        assertEquals(3, count(rows(a).getAdapter()));
        rows(a).getWrappedList().performItemClick(null, 0, 0);
        Activity pic = follow(a);
        // The picture path arrives in the PICURL extra. A width of 48 shows the image was actually
        // put into the view.
        assertEquals("classroom/doubt_101_1.png", pic.getIntent().getStringExtra("PICURL"));
        ImageView iv = pic.findViewById(R.id.iv_amplification);
        waitFor(() -> picture(iv) == 48);
    }

    @Test
    public void dayWithoutLessonsShowsTheEmptyMessage() throws Exception {
        Activity a = list(dashboard(), R.id.tv_answer_sum);
        click(a, R.id.ib_select_date);
        // A day with no lessons empties the list, shows the no-data toast and makes the
        // empty-state image visible.
        pickDate(LocalDate.of(2000, 1, 1));
        waitFor(() -> count(rows(a).getAdapter()) == 0);
        assertEquals("未查询到匹配的数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_not_data).getVisibility());
    }

    @Test
    public void studentNotBoundIsRefused() {
        // Student 102 is made current, but parent 1 has not bound that student in this fixture, so
        // the answer list is refused with a toast.
        MyApplication.getSPUtils().putString("stuid", "102");
        open(AnswerList.class, new Intent());
        waitFor(() -> "未绑定该学生".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expiredLogInSendsTheUserOffline() {
        // With a key the server does not accept, opening the dashboard makes the app send the
        // FORCE_OFFLINE broadcast that the wait looks for.
        MyApplication.getSPUtils().putString("key", "old");
        open(Classroom_Express.class, new Intent());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.sollavel.parents.FORCE_OFFLINE".equals(i.getAction())));
    }
}
