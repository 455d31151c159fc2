/*
 * A loading dialog built in code from a progress spinner and a message, which defaults to
 * "加载中...". The constructor is private, so instances come only from createDialog. setMessage
 * replaces the text.
 */
package com.sollavel.parents.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class ProgressDialog extends Dialog {

    private final TextView message;

    private ProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setText("加载中...");
        layout.addView(message);
        setContentView(layout);
        // Touching outside does not close it, but Back still cancels it unless the caller turns
        // that off.
        setCanceledOnTouchOutside(false);
    }

    public static ProgressDialog createDialog(Context context) {
        return new ProgressDialog(context);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
