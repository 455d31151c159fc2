/*
 * Lays out plain TextView tags from left to right and wraps to a new row when the next tag would
 * pass the right edge. setLables adds or replaces the tags. onMeasure and onLayout then walk the
 * children with the same wrap test and the same 10 px gap between tags and between rows. As a
 * result, the measured size matches where the children are placed.
 */
package com.sollavel.parents.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 自动换行的标签布局：一行放不下时换到下一行
 */
public class LineBreakLayout extends ViewGroup {

    /**
     * A gap in raw pixels, not dp, used between tags on a row and between rows; the tag padding is
     * also derived from it.
     */
    private static final int SPACE = 10;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置标签
     *
     * @param lables 标签文字
     * @param add    true 追加，false 替换原有标签
     */
    public void setLables(List<String> lables, boolean add) {
        // Replacing clears the old tags first, so a null list with add false leaves the layout
        // empty.
        if (!add) {
            removeAllViews();
        }
        if (lables == null) {
            return;
        }
        for (String lable : lables) {
            TextView tv = new TextView(getContext());
            tv.setText(lable);
            // Padding is 10 left and right, and 5 top and bottom.
            tv.setPadding(SPACE, SPACE / 2, SPACE, SPACE / 2);
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every tag fits on a single row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        maxWidth -= getPaddingLeft() + getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The lineWidth > 0 check keeps a tag wider than the row on its own line, instead of
            // leaving an empty line above it. Example: with maxWidth 300 and tags of 120, 120 and
            // 80, the line grows to 120, then 250, then 250+10+80=340 > 300, so the third tag
            // starts row two.
            if (lineWidth > 0 && lineWidth + SPACE + w > maxWidth) {
                height += lineHeight + SPACE;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added only between tags, never before the first tag on a row.
            lineWidth += (lineWidth > 0 ? SPACE : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is never closed inside the loop, so its height is added here. With no
        // children, only the padding remains.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This mirrors the measure test, since x already includes the left padding and the gap
            // after the previous tag.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + SPACE;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // Moves x one gap past this tag, ready for the next one.
            x += w + SPACE;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
