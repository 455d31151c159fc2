package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.wx.wheelview's WheelView (the library is not served): a wheel of three rows whose
 * middle row is the selection. Dragging moves it by whole rows; each change of the selected item, and
 * the first selection after setSelection(), is reported to the OnWheelItemSelectedListener.
 * The Holo skin draws two border lines around the middle row; the extra text (e.g. "年") is drawn
 * to the right of it.
 */
public class WheelView extends View {

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int selectedTextSize = -1;
        public int textSize = -1;
        public int selectedTextColor = -1;
        public int textColor = -1;
        public int holoBorderColor = -1;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object o);
    }

    /**
     * Fixed at three rows; the library's setWheelSize is not offered here.
     */
    private static final int WHEEL_SIZE = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter mAdapter;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private List<?> mData = new ArrayList<>();
    private int mSelection;
    private int mNotified = -1;
    private Object mNotifiedItem;
    private String mExtraText;
    private int mExtraTextColor;
    private int mExtraTextSize;
    private int mExtraMargin;
    private float mDownY;
    private float mDragOffset;
    private OnWheelItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        invalidate();
    }

    /** New items; the selection keeps its row (within the new list) and is reported if its item changed. */
    public void setWheelData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        select(mSelection);
    }

    public void setExtraText(String text, int textColor, int textSize, int margin) {
        mExtraText = text;
        mExtraTextColor = textColor;
        mExtraTextSize = textSize;
        mExtraMargin = margin;
        invalidate();
    }

    /** Selects a row; as in the library, this is applied (and reported) after the current call returns. */
    public void setSelection(final int selection) {
        post(new Runnable() {
            @Override
            public void run() {
                mNotified = -1;
                select(selection);
            }
        });
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        mListener = listener;
    }

    private Object getSelectionItem() {
        return mData.isEmpty() ? null : mData.get(mSelection);
    }

    private void select(int position) {
        // Positions past either end are clamped to the first or last item, so the wheel never
        // wraps round as the library's setLoop(true) makes it do.
        mSelection = mData.isEmpty() ? 0 : Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
        Object item = getSelectionItem();
        if (item != null && mListener != null && (mNotified != mSelection || !item.equals(mNotifiedItem))) {
            mNotified = mSelection;
            mNotifiedItem = item;
            mListener.onItemSelected(mSelection, item);
        }
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) WHEEL_SIZE
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    private float sp(int size, int fallback) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size > 0 ? size : fallback,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (WHEEL_SIZE * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics()));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling does not carry on: the wheel moves only by the distance dragged, rounded
                // to whole rows (an upward drag of 100 px with 40 px rows gives round(2.5) = 3
                // rows on), while the library, a scrolling list, keeps going with the fling's
                // speed.
                int rows = Math.round(-(event.getY() - mDownY) / rowHeight());
                mDragOffset = 0;
                select(mSelection + rows);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Only Holo draws anything here, so Common looks the same as None, while the library draws
        // a background of its own for Common.
        if (mSkin == Skin.Holo) {
            mPaint.setColor(mStyle.holoBorderColor != -1 ? mStyle.holoBorderColor : Color.parseColor("#e4e4e4"));
            mPaint.setStrokeWidth(2);
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, mPaint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - mSelection) * row + mDragOffset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            boolean selected = i == mSelection;
            mPaint.setColor(selected ? (mStyle.selectedTextColor != -1 ? mStyle.selectedTextColor : Color.BLACK)
                    : (mStyle.textColor != -1 ? mStyle.textColor : Color.GRAY));
            mPaint.setTextSize(selected ? sp(mStyle.selectedTextSize, 16) : sp(mStyle.textSize, 16));
            String text = mAdapter != null ? mAdapter.getText(mData.get(i)) : String.valueOf(mData.get(i));
            canvas.drawText(text, centerX, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        if (mExtraText != null) {
            mPaint.setColor(mExtraTextColor);
            mPaint.setTextSize(mExtraTextSize);
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mExtraText, centerX + mExtraMargin / 2f, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
