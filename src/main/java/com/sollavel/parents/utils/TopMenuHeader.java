/*
 * Finds the title and the left and right buttons of the top bar inside a given view and exposes
 * them as public fields for the caller to set up. An id missing from the view leaves its field
 * null.
 */
package com.sollavel.parents.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sollavel.parents.R;

/**
 * 顶部标题栏
 */
public class TopMenuHeader {

    public TextView topMenuTitle;
    public Button topMenuLeft;
    public Button topMenuRight;

    public TopMenuHeader(View view) {
        topMenuTitle = view.findViewById(R.id.top_menu_title);
        topMenuLeft = view.findViewById(R.id.top_menu_left);
        topMenuRight = view.findViewById(R.id.top_menu_right);
    }
}
