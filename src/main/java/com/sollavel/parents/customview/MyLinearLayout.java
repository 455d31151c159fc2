/*
 * Detects a horizontal swipe over the layout and its children and reports the direction through
 * OnReceiceActionLitener. onInterceptTouchEvent records the down point. It takes over the gesture
 * once the finger has moved sideways by more than the touch slop and by more than it moved
 * vertically. onTouchEvent then compares the up point with the down point and reports right for a
 * positive dx and left for a negative one.
 */
package com.sollavel.parents.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 识别左右滑动的 LinearLayout：手指向右滑回调 "right"，向左滑回调 "left"
 */
public class MyLinearLayout extends LinearLayout {

    private OnReceiceActionLitener litener;
    private float downX, downY;
    /**
     * The system touch slop in pixels; smaller movements are not treated as swipes.
     */
    private final int touchSlop;

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnReceiceActionLitener(OnReceiceActionLitener litener) {
        this.litener = litener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // Returning true hands the rest of the gesture to onTouchEvent, and the children
            // receive a cancel. Vertical or tiny moves stay with the children.
            return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Claiming the down event is what lets this view receive the later up event.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY) && litener != null) {
                litener.OnReceice(dx > 0 ? "right" : "left");
            }
        }
        return true;
    }

    public interface OnReceiceActionLitener {
        void OnReceice(String direction);
    }
}
