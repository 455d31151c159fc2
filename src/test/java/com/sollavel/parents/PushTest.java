/*
 * Tests push notices delivered through JPushInterface.deliverNotification with the fixed EXTRA
 * payload. With a live session, the app posts one receipt carrying the student id to the server.
 * It also shows a notification whose content intent starts Message_info with the pushed text and
 * sender, and the pushed UUID is then found once in the local database. With the session removed,
 * the push leads to the log-in screen, the stored key is emptied and the server stores no receipt.
 */
package com.sollavel.parents;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sollavel.parents.activity.LoginActivity;
import com.sollavel.parents.activity.Message_info;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.DatabaseUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pushed notices: the receiver sends the receipt, the tapped notification opens the notice; an ended session logs out. */
public class PushTest extends ServerTest {

    /**
     * Push extras are a JSON string. UUID is the id later looked up in the local database, and
     * STU_ID is the value the receipt must carry.
     */
    private static final String EXTRA = "{\"UUID\":\"MSG-1102\",\"STU_ID\":\"101\",\"CLA_ID\":\"11\",\"SCHOOL_ID\":\"1001\","
            + "\"PUSH_TIME\":\"2026-12-03 16:10:00\",\"TEA_NAME\":\"张老师\"}";

    @Test
    public void pushedNoticeIsReceiptedAndOpens() throws Exception {
        loginAs("13800000001", "abc123");
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.deliverNotification(app, "消息通知", "数学第三单元测验已完成，请家长督促孩子订正错题。", EXTRA);
        // The receipt travels over HTTP, so the loop waits until the server has stored exactly
        // one.
        waitFor(() -> server.store.list("notice", "receipts").size() == 1);
        assertEquals("101", server.store.list("notice", "receipts").get(0).getAsJsonObject().get("STU_ID").getAsString());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the content intent does what a tap on the notification does. The activity it
        // starts is read from the application's shadow, because no activity started it.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Message_info.class.getName(), next.getComponent().getClassName());
        // Building the screen from the recorded intent gives it the extras the notification
        // carried.
        Message_info info = open(Message_info.class, next);
        assertEquals("数学第三单元测验已完成，请家长督促孩子订正错题。", text(info, R.id.info_T));
        assertEquals("张老师", text(info, R.id.info_N));

        // The check asks for exactly one row, so a second local entry for the same UUID would fail
        // it.
        assertEquals(1, new DatabaseUtil(app).queryByname("MSG-1102").size()); // now read
    }

    @Test
    public void pushWithEndedSessionReturnsToLogIn() throws Exception {
        loginAs("13800000001", "abc123");
        server.store.file("account").getAsJsonObject("sessions").remove("1"); // logged in on another phone
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.deliverNotification(app, "消息通知", "数学第三单元测验已完成", EXTRA);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MyApplication.getSPUtils().getString("key"));
        // A count of zero shows that no receipt was posted once the session had ended.
        assertEquals(0, server.store.list("notice", "receipts").size());
    }
}
