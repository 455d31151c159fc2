package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Stand-in for MPAndroidChart 3.x's LineChart (the library is not served): each set as a line through its points, with circles. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws no value labels, unlike MPAndroidChart's LineChart, which by default writes each
     * entry's value above its point.
     */
    @Override
    protected void drawValues(Canvas canvas, RectF area, float[] x, float[] y) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = valueX(area, x, e.getX());
                // Each point rises from the axis bottom y[0] as mPhaseY grows. MPAndroidChart
                // instead multiplies the value itself by the phase, so its points rise from zero.
                float py = valueY(area, y, y[0] + (e.getY() - y[0]) * mPhaseY);
                if (i == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(valueX(area, x, set.getEntryForIndex(count - 1).getX()), area.bottom);
                fill.lineTo(valueX(area, x, set.getEntryForIndex(0).getX()), area.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = valueX(area, x, e.getX());
                float py = valueY(area, y, y[0] + (e.getY() - y[0]) * mPhaseY);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(set.getCircleRadius()), mPaint);
                if (set.getCircleHoleRadius() > 0) {
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(px, py, dp(set.getCircleHoleRadius()), mPaint);
                }
            }
        }
    }
}
