/*
 * Shows the mydialog3 layout, whose two views tuku and paizhao share one click listener from the
 * caller, who tells them apart by view id. The dialog does not close itself after a click.
 */
package com.sollavel.parents.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sollavel.parents.R;

/**
 * 选择图片方式的对话框：图库（R.id.tuku）或拍照（R.id.paizhao），点击交给调用者处理
 */
public class mydialog3 extends Dialog {

    private final View.OnClickListener listener;

    public mydialog3(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydialog3);
        findViewById(R.id.tuku).setOnClickListener(listener);
        findViewById(R.id.paizhao).setOnClickListener(listener);
    }
}
