/*
 * Builds two non-cancelable dialogs from layouts: a confirm dialog with cancel and confirm
 * buttons, and a tip dialog with a close icon and an OK area. Each click calls the caller's
 * OnButtonClickListener and then dismisses. Both methods store their dialog in the shared static
 * alertDialog field, which the click handlers read.
 */
package com.sollavel.parents.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sollavel.parents.R;

public class AlertDialogUtils {



    /**
     * Holds the most recently created dialog. Handlers read it when clicked, not when built, so
     * after a second show call the first dialog's buttons dismiss the second one.
     */
    private static AlertDialog alertDialog;


    /**
     * 操作弹窗
     * @param activity
     * @param message
     * @param onButtonClickListener
     */
    public static void showConfirmDialog(Activity activity, String message, final OnButtonClickListener onButtonClickListener){
        // The layout is inflated with no parent; the dialog supplies its container through
        // setView.
        View inflate = View.inflate(activity, R.layout.view_alert_dialog_confirm, null);

        TextView tv_message = inflate.findViewById(R.id.tv_message_dialog);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel_dialog);
        TextView tv_confirm = inflate.findViewById(R.id.tv_confirm_dialog);
        tv_message.setText(message);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so its callback still sees the dialog on
                // screen.
                onButtonClickListener.onNegativeButtonClick();
                alertDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickListener.onPositiveButtonClick();
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.dialogNoBg);
        builder.setView(inflate);
        // With cancel disabled, the back key and outside touches do not close the dialog, so every
        // close goes through a button and reaches the listener.
        builder.setCancelable(false);
        // The field is assigned before show so that the click handlers built above find this
        // dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 提示信息弹窗
     */
    public static void showAlertDialog(Activity activity, String tips, final OnButtonClickListener mOnButtonClickListener){
        View view = View.inflate(activity, R.layout.view_alert_dialog, null);
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        LinearLayout ll_ok_confirm = view.findViewById(R.id.ll_ok_confirm);

        tv_tips.setText(tips);

        // The close icon maps to the negative callback and the OK area to the positive one.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnButtonClickListener.onNegativeButtonClick();
                alertDialog.dismiss();
            }
        });
        ll_ok_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnButtonClickListener.onPositiveButtonClick();
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.dialogNoBg);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Callers must supply both methods: positive for confirm or OK, negative for cancel or the
     * close icon.
     */
    public interface OnButtonClickListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

}
