package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Stand-in for MPAndroidChart 3.x's BarChart (the library is not served): a bar from the axis bottom up to each value. */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mFitBars = false;
    private boolean mDrawBarShadow = false;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Widens the x range by half a bar on each side so the outer bars are whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected float[] xRange() {
        float[] x = super.xRange();
        float half = mData.getBarWidth() / 2f;
        return mFitBars ? new float[]{x[0] - half, x[1] + half} : x;
    }

    @Override
    protected float[] yRange() {
        float[] y = super.yRange();
        // bars stand on zero unless the axis is set otherwise
        return new float[]{Math.min(0f, y[0]), y[1]};
    }

    @Override
    protected void drawValues(Canvas canvas, RectF area, float[] x, float[] y) {
        float half = mData.getBarWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = valueX(area, x, e.getX() - half);
                float right = valueX(area, x, e.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, area.top, right, area.bottom, mPaint);
                }
                float base = valueY(area, y, Math.max(y[0], 0f));
                float top = valueY(area, y, e.getY() * mPhaseY);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(base, top), right, Math.max(base, top), mPaint);
            }
        }
    }
}
