/*
 * Lets ProgressBar draw its horizontal bar first, then paints a label centred over it. setDrawText
 * only stores the choice, and onDraw reads it, so the new label shows on the next draw.
 */
package com.sollavel.parents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条，中间写进度（星星数/开花所需星星数）；setDrawText(1) 时写“已开花”
 */
public class MyProgressBar extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDrawText;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(getResources().getDisplayMetrics().density * 12);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDrawText(int drawText) {
        mDrawText = drawText;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = mDrawText == 1 ? "已开花" : getProgress() + "/" + getMax();
        // Subtracting half of descent plus ascent centres the text vertically, because ascent is
        // negative: with ascent -11 and descent 3, the baseline sits 4 px below the view's middle.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
