/*
 * A ViewPager subclass that adds no behaviour: both constructors only pass their arguments on, so
 * paging and scrolling are exactly ViewPager's.
 */
package com.sollavel.parents.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 答疑页的 ViewPager（与 TabLayout 联动）
 */
public class CustomScrollViewPager extends ViewPager {

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
