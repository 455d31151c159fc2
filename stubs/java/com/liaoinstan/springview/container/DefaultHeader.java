package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

/** Stand-in for SpringView's default header (not served): a line of text, "下拉刷新" or "正在刷新...". */
public class DefaultHeader implements SpringView.DragHander {

    private final TextView text;

    public DefaultHeader(Context context) {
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
        text.setText(busy ? "正在刷新..." : "下拉刷新");
    }
}
