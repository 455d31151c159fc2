/*
 * On each tick, disables the button and shows the whole seconds left. When time runs out,
 * re-enables it with the caller's text.
 */
package com.sollavel.parents.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时：计时中按钮不可点，显示剩余秒数，结束后恢复原文字
 */
public class MyCountTimer extends CountDownTimer {

    private final Button button;
    private final String text;

    public MyCountTimer(long millisInFuture, long countDownInterval, Button button, String text) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division rounds down, so 59,999 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
