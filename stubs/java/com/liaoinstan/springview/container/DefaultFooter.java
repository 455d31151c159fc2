package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

/** Stand-in for SpringView's default footer (not served): a line of text, "上拉加载更多" or "正在加载...". */
public class DefaultFooter implements SpringView.DragHander {

    private final TextView text;

    public DefaultFooter(Context context) {
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 16, 0, 16);
        setBusy(false);
    }

    @Override
    public View getView(Context context) {
        return text;
    }

    @Override
    public void setBusy(boolean busy) {
        text.setText(busy ? "正在加载..." : "上拉加载更多");
    }
}
