/*
 * Shows a dialog with a calendar limited to the range from 2016-01-01 to today, opened on the
 * month passed in or on the current month. A tap on a day reports its year, month and day through
 * DateDialogListener and closes the dialog. Each month change posts the student, subject and
 * year-month to mUrl. The returned dates become day numbers in interceptDate, which an intercept
 * listener reads so that only those days stay selectable. mYear and mMonth follow the displayed
 * month, while selectedYear, selectedMonth and selectedDay keep the initial selection so it can be
 * highlighted again.
 */
package com.sollavel.parents.activity.datedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 描述：设置修改日期的对话框
 */

public class DateDialog extends Dialog implements CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {
    private TextView text_month, text_year;
    private CalendarView calendarView;
    private ImageView mImageDel;
    private DateDialogListener listener;

    private String mUrl, mStudentId, mSubjectId;
    /**
     * Year and month currently shown, kept as strings for the request. An empty string means no
     * date was given.
     */
    private String mYear = "", mMonth = "", mDay = "";
    /**
     * The initial selection, never changed afterwards. It is used to scroll back to the chosen day
     * when its month is displayed again.
     */
    private String selectedYear = "", selectedMonth = "", selectedDay = "";

    /**
     * Day-of-month numbers returned for the displayed month. It is rebuilt on every reply and read
     * by the intercept listener.
     */
    private List<Integer> interceptDate = new ArrayList<>();

    private Context mContext;

    /**
     * year, month and day may be empty strings but must not be null, since onCreate and the post
     * callback call equals on them. A month given as two digits, such as "03", matches the form
     * onMonthChange produces.
     */
    public DateDialog(Context context, String studentId, String subjectId, String url, DateDialogListener listener, String year, String month, String day) {
        super(context, R.style.MyDialogStyle);
        mStudentId = studentId;
        mUrl = url;
        mSubjectId = subjectId;
        mContext = context;

        this.listener = listener;

        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;

        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_or_cancel_date);
        text_year = (TextView) findViewById(R.id.text_year);
        text_month = (TextView) findViewById(R.id.text_month);
        mImageDel = (ImageView) findViewById(R.id.image_del);
        calendarView = findViewById(R.id.calendarView);

        // With no year given, the current year and month are used. mDay stays empty and is handled
        // in the scroll callback below.
        if (mYear.equals("")) {
            mYear = String.valueOf(calendarView.getCurYear());
            mMonth = String.valueOf(calendarView.getCurMonth());

            text_year.setText(String.valueOf(calendarView.getCurYear()) + "年");
            text_month.setText(String.valueOf(calendarView.getCurMonth()) + "月");
        } else {
            text_year.setText(mYear + "年");
            text_month.setText(mMonth + "月");
        }

        calendarView.setRange(2016, 1, 1, calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        // The scroll is posted so it runs from the message queue after onCreate has returned.
        // Integer.valueOf accepts padded months, so "03" parses as 3.
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                if (mDay.equals("")) {
                    calendarView.scrollToCalendar(Integer.valueOf(mYear), Integer.valueOf(mMonth), calendarView.getCurDay());
                } else {
                    calendarView.scrollToCalendar(Integer.valueOf(mYear), Integer.valueOf(mMonth), Integer.valueOf(mDay));
                }
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only selections flagged as clicks report and dismiss, so scrolling to a day in
                // code does not close the dialog.
                if (isClick) {
                    listener.setData(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    DateDialog.this.dismiss();
                }
            }
        });

        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);

        mImageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Pads the month to two digits, so month 3 gives "03" and 11 gives "11". The request then
        // sends mYear + "-03". The year argument is not used here; mYear comes from onYearChange.
        if (month - 10 >= 0) {
            text_month.setText(month + "月");
            mMonth = String.valueOf(month);
        } else {
            text_month.setText("0" + month + "月");
            mMonth = "0" + month;
        }
        requestDate();
    }

    @Override
    public void onYearChange(int year) {
        text_year.setText(String.valueOf(year) + "年");
        mYear = String.valueOf(year);
    }

    // 获取日期
    public void requestDate() {
        JSONObject requestJson = new JSONObject();

        try {
            String currentYearMonth = mYear+"-"+mMonth;
            requestJson.put("studentId", mStudentId);
            requestJson.put("date", currentYearMonth);
            requestJson.put("subjectId", mSubjectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.e(requestJson);

        new BaseService().getServerData(mUrl, requestJson, new DateBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String str) {
                DateBean bean = (DateBean) baseBean;

                // The list is cleared before the status is checked. A listener installed by an
                // earlier reply reads this same list, so after a failed reply it finds no days.
                interceptDate.clear();

                if (bean.getStatesCode() == 200) {
                    try {
                        // The first day of the displayed month fixes that month's length. For
                        // example, "02" in a leap year gives a maxDay of 29.
                        Date firstDat = new SimpleDateFormat("yyyy-MM-dd").parse(mYear + "-" + mMonth + "-01");
                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.setTime(firstDat);
                        int maxDay = cal.getActualMaximum(java.util.Calendar.DATE);

                        if (bean.getData().size() > 0) {
                            List<Integer> iData = new ArrayList<>();

                            // The outer loop walks day numbers 0 to maxDay and the inner loop
                            // checks every returned date, so iData ends up sorted by day with
                            // duplicates kept. For example, strings ending in -05 and -02 give [2,
                            // 5]. A string that cannot be parsed throws ParseException, which
                            // skips the rest of this block.
                            for (int i = 0; i <= maxDay; i++) {
                                for (int j = 0; j < bean.getData().size(); j++) {
                                    // 遍历list，找到日期的天
                                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(bean.getData().get(j));

                                    java.util.Calendar cal1 = java.util.Calendar.getInstance();
                                    cal1.setTime(date);

                                    if (cal1.get(java.util.Calendar.DATE) == i) {
                                        iData.add(cal1.get(java.util.Calendar.DATE));
                                    }
                                }
                            }

                            interceptDate.addAll(iData);
                        }

                        // Returns false, meaning selectable, for a day number found in
                        // interceptDate, and true for every other day. Only the day number is
                        // compared, so a cell from the next or previous month with the same number
                        // gets the same result.
                        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                            @Override
                            public boolean onCalendarIntercept(Calendar calendar) {
                                int mDay = calendar.getDay();

                                for (int i = 0; i < interceptDate.size(); i++) {
                                    if (mDay == interceptDate.get(i)) {
                                        return false;
                                    }
                                }

                                return true;
                            }

                            @Override
                            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                            }
                        });
                        // Forces a redraw so the new intercept results take effect.
                        calendarView.update();

                        // Scrolls back to the initial day only when the displayed month is the
                        // initially selected one, so the chosen day shows as selected again.
                        if (mYear.equals(selectedYear) && mMonth.equals(selectedMonth)) {
                            calendarView.scrollToCalendar(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth), Integer.valueOf(selectedDay));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast_Util.showToast(bean.getStatesDesc());
                }
            }

            @Override
            public void returnError(Call call, Exception e, int i) {
                Toast_Util.showToast("网络异常稍后尝试");
            }
        });
    }

    /**
     * Receives the tapped day's year, month and day as the calendar's int values.
     */
    public interface DateDialogListener {
        void setData(int year, int month, int day);
    }
}
