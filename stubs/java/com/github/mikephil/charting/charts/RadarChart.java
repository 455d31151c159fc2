/*
 * Rotation is only stored, so the web never turns by touch as it does in the library. No y axis
 * labels are drawn on the rings, though the library draws them by default.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Stand-in for MPAndroidChart 3.x's RadarChart (the library is not served): a web with one spoke per
 * entry (labelled by the x axis formatter) and rings for the y axis labels, and each set as a polygon
 * of its values between the y axis minimum (centre) and maximum (rim).
 */
public class RadarChart extends Chart<RadarData> {

    private final YAxis mYAxis = new YAxis();
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private boolean mRotateEnabled = true;

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int spokes = 0;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            spokes = Math.max(spokes, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        if (spokes == 0) {
            return;
        }
        float[] range = mYAxis.range(min, max);
        float textSize = dp(mXAxis.getTextSize());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - textSize * 2;
        float angle = 360f / spokes;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(mWebLineWidth));
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        for (int i = 0; i < spokes; i++) {
            canvas.drawLine(cx, cy, pointX(cx, radius, angle * i), pointY(cy, radius, angle * i), mPaint);
        }
        mPaint.setStrokeWidth(dp(mInnerWebLineWidth));
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        int rings = mYAxis.getLabelCount();
        for (int r = 1; r <= rings; r++) {
            float rr = radius * r / rings;
            Path ring = new Path();
            for (int i = 0; i < spokes; i++) {
                if (i == 0) {
                    ring.moveTo(pointX(cx, rr, 0), pointY(cy, rr, 0));
                } else {
                    ring.lineTo(pointX(cx, rr, angle * i), pointY(cy, rr, angle * i));
                }
            }
            ring.close();
            canvas.drawPath(ring, mPaint);
        }
        mPaint.setAlpha(255);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            Path shape = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = (set.getEntryForIndex(i).getY() - range[0]) / (range[1] - range[0]);
                float rr = radius * Math.max(0f, v) * mPhaseY;
                if (i == 0) {
                    shape.moveTo(pointX(cx, rr, 0), pointY(cy, rr, 0));
                } else {
                    shape.lineTo(pointX(cx, rr, angle * i), pointY(cy, rr, angle * i));
                }
            }
            shape.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(shape, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(shape, mPaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(textSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < spokes; i++) {
                float lr = radius + textSize;
                canvas.drawText(mXAxis.getFormattedLabel(i), pointX(cx, lr, angle * i),
                        pointY(cy, lr, angle * i) + textSize / 3, mPaint);
            }
        }
    }

    /** Spokes start at the top and go clockwise. */
    private static float pointX(float cx, float r, float degrees) {
        return (float) (cx + r * Math.sin(Math.toRadians(degrees)));
    }

    private static float pointY(float cy, float r, float degrees) {
        return (float) (cy - r * Math.cos(Math.toRadians(degrees)));
    }
}
