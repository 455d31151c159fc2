/*
 * Draws each day cell of the CalendarView month grid. The selected day gets a filled circle in the
 * selected paint and a blurred ring in the scheme color. Labels show "今" for today when it is not
 * selected, "选" for a selected day other than today, and the day number otherwise. Intercepted
 * days have their number drawn again in the other-month paint. Scheme markers draw nothing.
 */
package com.sollavel.parents.activity.datedialog;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 自定义日期
 */
public class SingleMonthView extends MonthView {

    /**
     * Radius of the filled selection circle, derived from the cell size in onPreviewHook.
     */
    private int mRadius;
    private Paint mRingPaint = new Paint();
    /**
     * Radius of the outer ring. It is larger than mRadius, so the ring sits around the fill.
     */
    private int mRingRadius;
    private int mH;
    private Paint mDisablePaint = new Paint();
    protected Paint testPaint = new Paint();

    public SingleMonthView(Context context) {
        super(context);

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mSchemePaint.getColor());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dipToPx(context, 1));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);//解决无硬件加速无法实现阴影的问题
        mRingPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

        mDisablePaint.setColor(0xff9f9f9f);
        mDisablePaint.setAntiAlias(true);
        mDisablePaint.setStrokeWidth(dipToPx(context, 2));
        mDisablePaint.setFakeBoldText(true);

        mH = dipToPx(context, 22);
        testPaint.setTextSize(mH);
        testPaint.setTextAlign(Paint.Align.CENTER);
        testPaint.setColor(Color.RED);
        testPaint.setFakeBoldText(true);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens first. For a 120×100 cell the minimum is 100, so mRadius is
        // 100/6*2 = 32 and mRingRadius is 100/5*2 = 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        canvas.drawCircle(cx, cy, mRingRadius, mRingPaint);

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The text baseline is raised by 1dp from the library's baseline for the row.
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1.0f);
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(calendar.isCurrentDay() ? String.valueOf(calendar.getDay()) : "选", cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            boolean isDay = calendar.isCurrentDay();
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, isDay ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx,
                    baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        // onCalendarIntercept is consulted for every cell. It draws the number on top of whatever
        // label was drawn above, including "今" or "选".
        if (onCalendarIntercept(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
        }
    }

    private static int dipToPx(Context context, float dip) {
        // The +0.5f rounds to the nearest pixel. For example, 22dp at density 2.75 is 60.5 + 0.5,
        // which gives 61.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
