/*
 * Scaling, pinch zoom, double-tap zoom, the max visible value count and the right axis are only
 * stored here, while the library acts on these settings and draws the right axis by default.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

/**
 * Stand-in for MPAndroidChart 3.x's BarLineChartBase (the library is not served): the x/y value area
 * (inside the viewport offsets), the grid background, the left y axis and the x axis labels.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<?>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = false;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private int mBorderColor = Color.BLACK;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mPinchZoom = false;
    private int mMaxVisibleCount = 100;
    private float[] mViewPortOffsets;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** Fixed offsets (dp) of the value area from the view's edges, instead of room for the axes. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /** The x range drawn; bar charts widen it by half a bar. */
    protected float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
                max = Math.max(max, set.getXMax());
            }
        }
        return min > max ? new float[]{0f, 1f} : new float[]{min, max == min ? min + 1f : max};
    }

    /** The y range drawn, from the left axis. */
    protected float[] yRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        return mAxisLeft.range(min, max);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float textSize = dp(mXAxis.getTextSize());
        RectF area;
        if (mViewPortOffsets != null) {
            area = new RectF(dp(mViewPortOffsets[0]), dp(mViewPortOffsets[1]),
                    getWidth() - dp(mViewPortOffsets[2]), getHeight() - dp(mViewPortOffsets[3]));
        } else {
            boolean labelsLeft = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
            boolean labelsX = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            area = new RectF(dp(labelsLeft ? 30 : 10), dp(10) + (labelsX && !bottom ? textSize * 1.5f : 0),
                    getWidth() - dp(10), getHeight() - dp(10) - (labelsX && bottom ? textSize * 1.5f : 0));
        }
        float[] x = xRange();
        float[] y = yRange();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(area, mPaint);
        }
        mPaint.setTextSize(textSize);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Left axis labels are always spaced evenly from the range's bottom to its top. The
            // library does that only when the label count is forced; otherwise it picks rounded
            // steps.
            int n = mAxisLeft.getLabelCount();
            for (int i = 0; i < n; i++) {
                float v = y[0] + (y[1] - y[0]) * i / (n - 1);
                float py = valueY(area, y, v);
                canvas.drawText(mAxisLeft.getFormattedLabel(Math.round(v * 10) / 10f), area.left - dp(3), py + textSize / 3, mPaint);
                // Only horizontal grid lines are drawn here; the library also draws x axis grid
                // lines by default.
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(area.left, py, area.right, py, mPaint);
                    mPaint.setColor(mAxisLeft.getTextColor());
                }
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(mXAxis.getGranularity(), (x[1] - x[0]) / Math.max(1, mXAxis.getLabelCount() - 1));
            if (mXAxis.getGranularity() > 0) {
                step = (float) Math.ceil(step / mXAxis.getGranularity()) * mXAxis.getGranularity();
            }
            float ly = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? area.bottom + textSize * 1.2f : area.top - textSize * 0.4f;
            for (float v = (float) Math.ceil(x[0]); v <= x[1] && step > 0; v += step) {
                canvas.drawText(mXAxis.getFormattedLabel(v), valueX(area, x, v), ly, mPaint);
            }
        }
        drawValues(canvas, area, x, y);
    }

    protected float valueX(RectF area, float[] x, float v) {
        return area.left + (v - x[0]) / (x[1] - x[0]) * area.width();
    }

    protected float valueY(RectF area, float[] y, float v) {
        return area.bottom - (v - y[0]) / (y[1] - y[0]) * area.height();
    }

    /** Draws the data sets into the value area for the given x and y ranges. */
    protected abstract void drawValues(Canvas canvas, RectF area, float[] x, float[] y);
}
