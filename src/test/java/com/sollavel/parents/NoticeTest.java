/*
 * Tests the class-notice list screens against the server started for each test. After logging in,
 * a list screen loads three notices that are all marked unread. Opening one shows its text and
 * sender and clears only that notice's mark, and the grid's list screen then shows the same read
 * state. A second test deletes the session on the server before the list opens, and expects the
 * app to start the log-in screen and to empty the stored key and parent id. The helpers read the
 * adapter behind the ListView's header wrapper and check a row's "new" mark.
 */
package com.sollavel.parents;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.sollavel.parents.activity.LoginActivity;
import com.sollavel.parents.activity.Message2_list;
import com.sollavel.parents.activity.Message_list;
import com.sollavel.parents.base.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Class notices: read / unread, open one; an ended session goes back to log-in (FORCE_OFFLINE). */
public class NoticeTest extends ServerTest {

    /**
     * The ListView's adapter is a HeaderViewListAdapter because of the pull-to-refresh header.
     * Unwrapping it gives the data adapter, whose positions start at 0 for the first notice, one
     * below the matching ListView position.
     */
    private static BaseAdapter rows(Activity a) {
        ListView list = a.findViewById(R.id.show_list);
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Whether row i shows the "new" mark (unread) rather than its time. */
    private static boolean unread(Activity a, int i) {
        ListView list = a.findViewById(R.id.show_list);
        // Builds a fresh row for data position i with no recycled view, so the check reflects the
        // adapter's current data rather than a stale on-screen row.
        View row = rows(a).getView(i, null, list);
        return row.findViewById(R.id.newtu).getVisibility() == View.VISIBLE;
    }

    @Test
    public void noticeOpensAndIsThenRead() throws Exception {
        loginAs("13800000001", "abc123");
        Message2_list list = open(Message2_list.class, new Intent());
        // The rows come from an HTTP answer handled on the main looper, so the adapter is only set
        // after that answer has been processed.
        waitFor(() -> ((ListView) list.findViewById(R.id.show_list)).getAdapter() != null);
        assertEquals(3, rows(list).getCount());
        assertEquals(true, unread(list, 0) && unread(list, 1) && unread(list, 2));

        ListView lv = list.findViewById(R.id.show_list);
        // ListView position 2 is data row 1, because the header takes position 0. That is why the
        // checks below use unread(list, 1).
        lv.performItemClick(null, 2, 2); // row 0 is the pull-to-refresh header
        Activity info = follow(list);
        assertEquals("数学第三单元测验已完成，请家长督促孩子订正错题。", text(info, R.id.info_T));
        assertEquals("张老师", text(info, R.id.info_N));
        // Only the opened notice loses its mark; the row above it stays unread.
        assertEquals(false, unread(list, 1));
        assertEquals(true, unread(list, 0));

        // the grid's notice list reads the same record; its rows open the notice too
        Message_list grid = open(Message_list.class, new Intent());
        waitFor(() -> ((ListView) grid.findViewById(R.id.show_list)).getAdapter() != null);
        assertEquals(false, unread(grid, 1));
        // Clicks the messinfo view inside a freshly built row for data position 2, instead of
        // making a ListView item click; this opens the third notice.
        rows(grid).getView(2, null, grid.findViewById(R.id.show_list)).findViewById(R.id.messinfo).performClick();
        assertEquals("本周五下午召开家长会，请家长准时参加。", text(follow(grid), R.id.info_T));
        assertEquals(false, unread(grid, 2));
    }

    @Test
    public void endedSessionReturnsToLogIn() throws Exception {
        loginAs("13800000001", "abc123");
        // Once the server's session record is gone, the list's request is answered as an ended
        // session.
        server.store.file("account").getAsJsonObject("sessions").remove("1"); // logged in on another phone
        Application app = RuntimeEnvironment.getApplication();
        open(Message2_list.class, new Intent());
        // peek leaves the started intent in the queue, so getNextStartedActivity on the next line
        // can still read it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MyApplication.getSPUtils().getString("key"));
        assertEquals("", MyApplication.getSPUtils().getString("pi_id"));
    }
}
