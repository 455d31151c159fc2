/*
 * One month is shown at a time, with no week or year view, and swipes jump straight to the next
 * month, while the library pages its months in a ViewPager.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for com.haibin:calendarview's CalendarView (the library is not served): shows one month
 * in the MonthView subclass named by the layout attribute {@code app:month_view}, within a range of
 * dates, and reports picks and month/year changes to the app's listeners.
 */
public class CalendarView extends FrameLayout {

    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private int mMinYear = 1971, mMinMonth = 1, mMinDay = 1;
    private int mMaxYear = 2055, mMaxMonth = 12, mMaxDay = 31;
    private int mShowYear;
    private int mShowMonth;
    private int mNotifiedYear = -1, mNotifiedMonth = -1;
    private final MonthView mMonthView;
    Calendar mSelected;
    OnCalendarInterceptListener mInterceptListener;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        String monthView = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                monthView = attrs.getAttributeValue(i);
            }
        }
        try {
            mMonthView = (MonthView) Class.forName(monthView).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | NullPointerException e) {
            throw new IllegalStateException("app:month_view must name a MonthView class", e);
        }
        mMonthView.mCalendarView = this;
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        show(mCurYear, mCurMonth);
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    /**
     * setRange only stores the bounds here, so the month on show and the selection stay as they
     * are until the next show or click, while the library refreshes its month pages for the new
     * range.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMinYear = minYear;
        mMinMonth = minMonth;
        mMinDay = minDay;
        mMaxYear = maxYear;
        mMaxMonth = maxMonth;
        mMaxDay = maxDay;
    }

    /** Shows the month of that day and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        mSelected = new Calendar(year, month, day, year == mCurYear && month == mCurMonth && day == mCurDay, true);
        show(year, month);
        if (mSelectListener != null && inRange(year, month, day)) {
            mSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    /** Redraws the month (after the app changed what it intercepts). */
    public void update() {
        mMonthView.invalidate();
    }

    void showMonthAfter(int months) {
        int index = mShowYear * 12 + mShowMonth - 1 + months;
        int year = index / 12, month = index % 12 + 1;
        if (year * 12 + month >= mMinYear * 12 + mMinMonth && year * 12 + month <= mMaxYear * 12 + mMaxMonth) {
            show(year, month);
        }
    }

    void onDayClick(Calendar calendar) {
        if (!inRange(calendar.getYear(), calendar.getMonth(), calendar.getDay())) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
        } else if (mMonthView.onCalendarIntercept(calendar)) {
            if (mInterceptListener != null) {
                mInterceptListener.onCalendarInterceptClick(calendar, true);
            }
        } else {
            mSelected = calendar;
            mMonthView.invalidate();
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(calendar, true);
            }
        }
    }

    private boolean inRange(int year, int month, int day) {
        long d = (year * 100L + month) * 100 + day;
        return d >= (mMinYear * 100L + mMinMonth) * 100 + mMinDay && d <= (mMaxYear * 100L + mMaxMonth) * 100 + mMaxDay;
    }

    private void show(int year, int month) {
        mShowYear = year;
        mShowMonth = month;
        mMonthView.setup(year, month);
        if (mNotifiedYear != -1 || mYearChangeListener != null || mMonthChangeListener != null) {
            if (year != mNotifiedYear && mYearChangeListener != null) {
                mYearChangeListener.onYearChange(year);
            }
            if ((year != mNotifiedYear || month != mNotifiedMonth) && mMonthChangeListener != null) {
                mMonthChangeListener.onMonthChange(year, month);
            }
            mNotifiedYear = year;
            mNotifiedMonth = month;
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
