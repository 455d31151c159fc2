/*
 * Plain dialog whose whole content is one TextView, padded 48 pixels on each side, showing the
 * string stored under the key YDTL in the application's shared-preference utility.
 */
package com.sollavel.parents.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sollavel.parents.base.MyApplication;

/**
 * 项目类练习的提示对话框（Accplt_GridAdapter 点选项目后弹出，显示所选项目）
 */
public class Accplt_Dialog extends Dialog {

    public Accplt_Dialog(Context context) {
        super(context);
        TextView textView = new TextView(context);
        textView.setPadding(48, 48, 48, 48);
        textView.setText(MyApplication.getSPUtils().getString("YDTL"));
        setContentView(textView);
    }
}
