package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for xiasuhuei321 LoadingDialog (not served): a plain dialog showing the loading text;
 * loadSuccess()/loadFailed() show the success/failure text and close it. Animation settings are kept only.
 */
public class LoadingDialog {

    public enum Speed {
        SPEED_ONE, SPEED_TWO
    }

    private final Dialog dialog;
    private final TextView text;
    private String loadingText = "加载中...";
    private String successText = "加载成功";
    private String failedText = "加载失败";

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        text = new TextView(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        dialog.setContentView(text);
    }

    public LoadingDialog setLoadingText(String s) {
        loadingText = s;
        return this;
    }

    public LoadingDialog setSuccessText(String s) {
        successText = s;
        return this;
    }

    public LoadingDialog setFailedText(String s) {
        failedText = s;
        return this;
    }

    public LoadingDialog setInterceptBack(boolean intercept) {
        dialog.setCancelable(!intercept);
        return this;
    }

    /**
     * This setter and the three below do nothing here, as no animation is drawn; loadSuccess and
     * loadFailed close at once rather than after the library's result animation.
     */
    public LoadingDialog setLoadSpeed(Speed speed) {
        return this;
    }

    public LoadingDialog closeSuccessAnim() {
        return this;
    }

    public LoadingDialog setRepeatCount(int count) {
        return this;
    }

    public LoadingDialog setLoadStyle(int style) {
        return this;
    }

    public void show() {
        text.setText(loadingText);
        dialog.show();
    }

    public void loadSuccess() {
        text.setText(successText);
        close();
    }

    public void loadFailed() {
        text.setText(failedText);
        close();
    }

    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
