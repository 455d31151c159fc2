/*
 * Subclass of XWalkView that only forwards both constructors, so it can be created in code or
 * inflated from XML with attributes.
 */
package com.sollavel.parents.utils;

import android.content.Context;
import android.util.AttributeSet;

import org.xwalk.core.XWalkView;

/**
 * 平安校园使用的 Crosswalk 浏览视图
 */
public class MyXwalkView extends XWalkView {

    public MyXwalkView(Context context) {
        super(context);
    }

    public MyXwalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
