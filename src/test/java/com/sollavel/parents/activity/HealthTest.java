/*
 * Tests the physical-health screens against the server's seeded data. Covered are the monthly
 * report for a month chosen on the date-picker wheels, how shuttle-run times are shown, the
 * monitoring list and its unread markers, the standards table, the report list through report to
 * detail charts, and eye records with paging and an empty view. The helpers make touch drags, turn
 * the picker wheels by whole rows, wait for a list row to be bound, and read text from a row view.
 * Each test logs in first so the screens have a student to ask about.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.gson.JsonElement;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;
import com.sollavel.parents.activity.physicalhealth.PhysicalHealthActivity;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HealthTest extends ServerTest {

    /** Moves the finger over a view from its middle by dy pixels, in steps. */
    private static void drag(View v, float dy) {
        // The finger starts at the middle of the view. Four equal moves 20 ms apart follow: dy
        // -300 passes y-75, y-150, y-225 and ends at y-300, lifting at t+100.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the work posted by the gesture, such as a selection change or a refresh start.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the date picker, turns the year and month wheels (three rows each) from the shown date to the one wanted. */
    private static void pickMonth(Activity a, int year, int month) {
        // The shown date has the form year-month, so splitting on the dash gives the starting year
        // and month. parseInt also accepts a leading zero such as 09.
        String[] shown = text(a, R.id.tv_date_choose).split("-");
        click(a, R.id.tv_date_choose);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View years = pop.findViewById(R.id.mainWheelView);
        View months = pop.findViewById(R.id.subWheelView);
        // A wheel shows three rows, so one row is a third of its height. A negative (upward) drag
        // moves to later values: going from month 3 to month 11 drags by -8 rows.
        drag(years, -(year - Integer.parseInt(shown[0])) * years.getHeight() / 3f);
        drag(months, -(month - Integer.parseInt(shown[1])) * months.getHeight() / 3f);
        pop.findViewById(R.id.tv_select_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        // Rows are bound only after the asynchronous load lands, so this polls until the holder
        // exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * This overload reads a TextView inside a row view rather than an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void monthlyReportShowsTheMonthPickedOnTheWheel() throws Exception {
        loginAs("13800000001", "abc123");
        // A null intent is passed through to buildActivity as is.
        Activity a = open(PhysicalHealthActivity.class, null);
        assertEquals(DateUtils.getStrDate(), text(a, R.id.tv_date_choose));
        // The current month has no data on the server, so the screen toasts and leaves its fields
        // as --.
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("--", text(a, R.id.tv_height));

        pickMonth(a, 2026, 11);
        assertEquals("2026-11", text(a, R.id.tv_date_choose));
        waitFor(() -> "139.6".equals(text(a, R.id.tv_height)));
        assertEquals("王小明", text(a, R.id.tv_name));
        assertEquals("37.6℃", text(a, R.id.tv_temperature_num));
        // A temperature of 37.6 carries the low-fever label.
        assertEquals("(低烧)", text(a, R.id.tv_temperature_status));
        assertEquals("(2026-11-12 测)", text(a, R.id.tv_systolic_pressure_time));
        // The shuttle run is split into a minutes field and a seconds field.
        assertEquals("1分钟", text(a, R.id.tv_wsc8pb_minute));
        assertEquals("58秒", text(a, R.id.tv_wsc8pb_second));

        pickMonth(a, 2026, 10);
        waitFor(() -> "138.9".equals(text(a, R.id.tv_height)));
        assertEquals("105", text(a, R.id.tv_systolic_pressure));
        TextView sbpTime = a.findViewById(R.id.tv_systolic_pressure_time);
        assertEquals("(2026-09-20 测)", sbpTime.getText().toString());
        // For October the blood-pressure date shown is from September, and that date is drawn in
        // #e84c4c.
        assertEquals(Color.parseColor("#e84c4c"), sbpTime.getCurrentTextColor());
        // With no shuttle-run result, the time field says it was not tested this school year.
        assertEquals("(本学年未检测)", text(a, R.id.tv_wsc8pb_time));
    }

    @Test
    public void aShuttleRunUnderAMinuteShowsItsSeconds() throws Exception {
        // The seeded _50m_8run result is changed to 52.6 before login, so the app receives a time
        // under a minute.
        for (JsonElement e : server.store.list("health", "examinations")) {
            if (e.getAsJsonObject().get("itemValue").getAsString().equals("_50m_8run")) {
                e.getAsJsonObject().addProperty("itemResult", "52.6");
            }
        }
        loginAs("13800000001", "abc123");
        Activity a = open(PhysicalHealthActivity.class, null);
        pickMonth(a, 2026, 11);
        waitFor(() -> "139.6".equals(text(a, R.id.tv_height)));
        // Under a minute, the minutes field is hidden and the seconds field keeps the decimal.
        assertEquals(View.GONE, a.findViewById(R.id.tv_wsc8pb_minute).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_wsc8pb_second).getVisibility());
        assertEquals("52.6秒", text(a, R.id.tv_wsc8pb_second));
    }

    @Test
    public void monitoringListsLastAndNewValuesAndIsMarkedRead() throws Exception {
        loginAs("13800000001", "abc123");
        Activity a = open(PhysicalHealthActivity.class, null);
        click(a, R.id.ll_health_monitor);
        RecyclerView list = a.findViewById(R.id.rv_monitor);
        // Row 1 of the monitoring list is height, showing the newest and the previous values.
        View height = row(list, 1);
        assertEquals("身高", text(height, R.id.tv_monitor_name));
        assertEquals("139.6cm", text(height, R.id.tv_tem_new));
        assertEquals("2026-11-12 10:20:00", text(height, R.id.tv_time_new));
        assertEquals("138.9cm", text(height, R.id.tv_tem_last));
        assertEquals(View.VISIBLE, height.findViewById(R.id.tv_red_point).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_red_point).getVisibility());

        click(a, R.id.ll_health_report);
        // Opening the report marks it read. The screen-level red point turns INVISIBLE rather than
        // GONE, and the server records the entry under browsed.
        waitFor(() -> a.findViewById(R.id.tv_red_point).getVisibility() == View.INVISIBLE);
        assertTrue(server.store.file("health").getAsJsonObject("browsed").has("101"));
        click(a, R.id.ll_health_monitor);
        // Reopening the monitor reloads the rows, and the height row's red point must now be
        // hidden too.
        waitFor(() -> row(list, 1).findViewById(R.id.tv_red_point).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void theStandardsTableOpens() throws Exception {
        loginAs("13800000001", "abc123");
        Activity a = open(PhysicalHealthActivity.class, null);
        click(a, R.id.rl_standard);
        Activity standard = follow(a);
        assertEquals("王小明体质达标测试成绩", text(standard, R.id.title));
        View first = row(standard.findViewById(R.id.rlv_list), 0);
        assertEquals("体重指数(BMI)", text(first, R.id.tv_xmmc));
        // Each score is shown with its grade label in brackets. Row 5 holds a failing score.
        assertEquals("100(优秀)", text(first, R.id.tv_pf));
        assertEquals("58(不及格)", text(row(standard.findViewById(R.id.rlv_list), 5), R.id.tv_pf));
    }

    @Test
    public void aReportOpensFromTheListAndItsDetailChartsTheLast30Days() throws Exception {
        loginAs("13800000001", "abc123");
        Activity list = open(Health_Report_List.class, null);
        View newest = row(list.findViewById(R.id.rv_Report_List), 0);
        // Row 0 of the report list is the newest report.
        assertEquals("2026-11-19 08:30:00", text(newest, R.id.tv_date));
        newest.performClick();
        Activity report = follow(list);
        waitFor(() -> "王小明".equals(text(report, R.id.tv_stu_name)));
        assertEquals("天健<Ⅱ>型 体检报告", text(report, R.id.tv_description));
        assertEquals("36.9", text(report, R.id.tv_animal_heat));
        row(report.findViewById(R.id.rv_info_list), 0).performClick();
        Activity detail = follow(report);

        LineChart stature = detail.findViewById(R.id.lc_Stature_chart);
        waitFor(() -> stature.getData() != null);
        // The stature line has three points, running from 139.0 to 139.7.
        assertEquals(3, stature.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(139.0f, stature.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(139.7f, stature.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.001f);
        BarChart temperature = detail.findViewById(R.id.bc_Temperature_Progress);
        assertEquals(37.5f, temperature.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        RadarChart radar = detail.findViewById(R.id.rdc_show);
        // The radar's first value is expected to be the stature plus 50.
        assertEquals(139.7f + 50, radar.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals("139.7", text(detail, R.id.tv_Stature_Value));
        assertEquals("异常", text(detail, R.id.tv_LeftEye_State));
    }

    @Test
    public void eyeRecordsLoadASecondPage() throws Exception {
        loginAs("13800000001", "abc123");
        Activity a = open(ProtectEyeActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycleview);
        // The first page of eye records holds 3 items.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2026-12-01", text(row(list, 0), R.id.tv_show_time));
        // The list is scrolled to its last row before an upward drag on the refresh layout, which
        // loads the next page and takes the count from 3 to 6.
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        drag(a.findViewById(R.id.refreshLayout), -300);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("2026-10-20", text(row(list, 3), R.id.tv_show_time));
        assertEquals("0.2", text(row(list, 3), R.id.tv_left_eye_later_number));
    }

    @Test
    public void aStudentWithoutEyeRecordsSeesTheEmptyView() throws Exception {
        loginAs("13800000001", "abc123");
        // After login, the student id is overridden with one that has no eye records.
        MyApplication.getSPUtils().putString("stuid", "102");
        Activity a = open(ProtectEyeActivity.class, null);
        waitFor(() -> a.findViewById(R.id.rv_show_no_data).getVisibility() == View.VISIBLE);
    }
}
