package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.haibin:calendarview's MonthView (the library is not served): draws the month
 * shown by its CalendarView as a 6 x 7 grid (weeks start on Sunday) through the overridable draw
 * hooks; a tap selects a day (or reports an intercepted one), a horizontal swipe changes the month.
 */
public abstract class MonthView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    private final List<Calendar> mItems = new ArrayList<>();
    private float mDownX;
    private float mDownY;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The text paints get fixed colours and a fixed 15 sp size here, while the library takes
        // them from the CalendarView's XML attributes.
        Paint[] texts = {mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint};
        int[] colors = {0xff333333, 0xffe1e1e1, 0xff3f9dfd, 0xff333333, Color.WHITE};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setAntiAlias(true);
            texts[i].setTextAlign(Paint.Align.CENTER);
            texts[i].setTextSize(15 * density);
            texts[i].setColor(colors[i]);
        }
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setColor(0xff3f9dfd);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff3f9dfd);
        mItemHeight = (int) (48 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * 6, MeasureSpec.EXACTLY));
    }

    /** Fills the 42 cells of the month shown. */
    void setup(int year, int month) {
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        int todayY = c.get(java.util.Calendar.YEAR), todayM = c.get(java.util.Calendar.MONTH) + 1, todayD = c.get(java.util.Calendar.DAY_OF_MONTH);
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 42; i++) {
            int y = c.get(java.util.Calendar.YEAR), m = c.get(java.util.Calendar.MONTH) + 1, d = c.get(java.util.Calendar.DAY_OF_MONTH);
            mItems.add(new Calendar(y, m, d, y == todayY && m == todayM && d == todayD, y == year && m == month));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean selected = calendar.sameDay(mCalendarView.mSelected);
            // onDrawScheme is never called and hasScheme is always false, as this stub keeps no
            // schemes; the library calls onDrawScheme for days that carry one.
            boolean drawn = selected && onDrawSelected(canvas, calendar, x, y, false);
            onDrawText(canvas, calendar, x, y, false, drawn);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - mDownX;
        if (Math.abs(dx) > getWidth() / 4f) {
            mCalendarView.showMonthAfter(dx < 0 ? 1 : -1);
            return true;
        }
        int column = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
        int row = Math.min(5, (int) (event.getY() / mItemHeight));
        Calendar calendar = mItems.get(row * 7 + column);
        if (calendar.isCurrentMonth()) {
            mCalendarView.onDayClick(calendar);
        }
        return true;
    }

    /** True when the app's intercept listener keeps this day from being picked. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return mCalendarView.mInterceptListener != null && mCalendarView.mInterceptListener.onCalendarIntercept(calendar);
    }

    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
