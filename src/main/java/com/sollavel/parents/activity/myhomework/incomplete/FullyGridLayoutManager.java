/*
 * A GridLayoutManager that reports it cannot scroll vertically, so a grid placed inside a
 * scrolling page is moved by the page instead of by itself.
 */
package com.sollavel.parents.activity.myhomework.incomplete;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在页面里的图片网格：不自己滚动，随页面一起滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
