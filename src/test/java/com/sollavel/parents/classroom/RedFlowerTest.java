/*
 * Tests of the red-flower board and the three star lists for student 101, using StudentTest's
 * drop-down and date pickers. board opens the board and waits until the CZ count reads 9. starList
 * clicks an entry, follows the started screen and waits for rows in either the sticky-header list
 * of the CZ and SY screens or the YC item list. The tests cover the grade switch, the type and
 * date filters, the YC records with loading more, and the empty cases.
 */
package com.sollavel.parents.classroom;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.CZ_Activity;
import com.sollavel.parents.activity.Classroom_Express;
import com.sollavel.parents.activity.RedFlowerExample;
import com.sollavel.parents.activity.SY_Activity;
import com.sollavel.parents.activity.YC_Details;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.SY_Bean;
import com.sollavel.parents.widget.AutoListView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;

/** The red-flower board and the CZ / SY / YC star lists. */
public class RedFlowerTest extends StudentTest {

    private Activity board() {
        Activity a = open(RedFlowerExample.class, new Intent());
        waitFor(() -> "9".equals(text(a, R.id.cznum)));
        return a;
    }

    private static StickyListHeadersListView stars(Activity a) {
        return a.findViewById(R.id.slh_lv);
    }

    private Activity starList(Activity from, int id) throws Exception {
        click(from, id);
        Activity a = follow(from);
        // A row in either list ends the wait. count turns a missing adapter into -1, so an unset
        // or empty list keeps it waiting.
        waitFor(() -> count(stars(a).getAdapter()) > 0 || count(((ListView) a.findViewById(R.id.lv_yc)).getAdapter()) > 0);
        return a;
    }

    @Test
    public void boardShowsTheGradesCountsAndTree() {
        Activity a = board();
        assertEquals("三年级 7 25", text(a, R.id.tv_grade) + " " + text(a, R.id.synum) + " " + text(a, R.id.ycnum));
        waitFor(() -> picture((ImageView) a.findViewById(R.id.iv_apple)) == 48);
        click(a, R.id.ib_grade);
        // GRADE_LIST holds 一年级, 二年级 and 三年级, so position 1 is 二年级. Choosing it reloads the counts
        // and stores 2 under GRADE.
        pick(1);
        waitFor(() -> "4".equals(text(a, R.id.cznum)));
        assertEquals("二年级 2 2", text(a, R.id.tv_grade) + " " + text(a, R.id.synum) + " " + text(a, R.id.ycnum));
        assertEquals(2, MyApplication.getSPUtils().getInt("GRADE"));
    }

    @Test
    public void czListOfTheGradeFiltersByType() throws Exception {
        Activity a = starList(board(), R.id.ll_cz);
        assertEquals(CZ_Activity.class, a.getClass());
        assertEquals(2131296553, R.id.ib_grade);
        assertEquals(4, count(stars(a).getAdapter()));
        click(a, R.id.ll_type);
        pick(1);
        // Type choice 1 keeps a single star, and that row's type label reads 惩.
        assertEquals(1, count(stars(a).getAdapter()));
        TextView type = stars(a).getAdapter().getView(0, null, stars(a)).findViewById(R.id.tv_type);
        assertEquals("惩", type.getText().toString());
    }

    @Test
    public void czListOfAGradeWithoutStarsRefusesTheTypeFilter() throws Exception {
        Activity board = board();
        click(board, R.id.ib_grade);
        // Position 0 is 一年级, stored as GRADE 1. That grade has no CZ stars, so the CZ screen shows
        // the no-data toast and then refuses the type filter with another toast.
        pick(0);
        assertEquals(1, MyApplication.getSPUtils().getInt("GRADE"));
        click(board, R.id.ll_cz);
        Activity a = follow(board);
        waitFor(() -> "未查询到匹配的数据".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.ll_type);
        assertEquals("没数据，不能操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syListOfTheDayFiltersByTypeAndDate() throws Exception {
        Activity dashboard = open(Classroom_Express.class, new Intent());
        Activity a = starList(dashboard, R.id.ll_sy);
        assertEquals(SY_Activity.class, a.getClass());
        assertEquals(3, count(stars(a).getAdapter()));
        // On the SY screen the ib_grade button opens the date dialog. Choosing yesterday leaves 2
        // stars, and type choice 1 then leaves one reading item.
        click(a, R.id.ib_grade);
        pickDate(LocalDate.now().minusDays(1));
        waitFor(() -> count(stars(a).getAdapter()) == 2);
        click(a, R.id.ll_type);
        pick(1);
        assertEquals(1, count(stars(a).getAdapter()));
        SY_Bean.LISTBean read = (SY_Bean.LISTBean) stars(a).getAdapter().getItem(0);
        assertEquals("读 朗读课文", read.ITEM_TWO_NAME + " " + read.ITEM_THREE_NAME);
    }

    @Test
    public void ycItemOpensItsRecordsAndLoadsMore() throws Exception {
        Activity a = starList(board(), R.id.ll_yc);
        ListView items = a.findViewById(R.id.lv_yc);
        assertEquals(4, count(items.getAdapter()));
        items.performItemClick(null, 0, 0);
        Activity detail = follow(a);
        assertEquals(YC_Details.class, detail.getClass());
        assertEquals("劳动小能手", text(detail, R.id.tv_type_title));
        AutoListView list = detail.findViewById(R.id.lv_details);
        // The adapter count is the records plus 2 extra items. So 22 means 20 records, and 25
        // after onLoad means 3 more were appended.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20 + 2);
        list.onLoad();
        waitFor(() -> list.getAdapter().getCount() == 23 + 2);
    }

    @Test
    public void dayWithoutStarsShowsTheEmptyMessage() throws Exception {
        Activity a = starList(open(Classroom_Express.class, new Intent()), R.id.ll_sy);
        click(a, R.id.ib_grade);
        // A date with no stars gives the no-data toast.
        pickDate(LocalDate.of(2000, 1, 1));
        waitFor(() -> "未查询到匹配的数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
