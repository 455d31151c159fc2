/*
 * Builds a date-picker dialog in code, with a DatePicker above a right-aligned row of cancel and
 * confirm buttons. Callers set a starting date with setDate and a listener, then show it.
 * Confirming reports the year, month and day as strings and closes the dialog.
 */
package com.sollavel.parents.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * 日期选择
 */
public class ChangeDate {

    /**
     * 选择年月日的对话框，确定后回调 OnBirthListener（月份从 1 开始）
     */
    public static class ChangeBirthDialog extends Dialog {

        private final DatePicker datePicker;
        private OnBirthListener onBirthListener;

        public ChangeBirthDialog(Context context) {
            super(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            datePicker = new DatePicker(context);
            layout.addView(datePicker);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dismiss());
            Button sure = new Button(context);
            sure.setText("确定");
            // The picker numbers months 0-11, so one is added before reporting: picking March
            // gives "3". With no listener set, confirm only closes the dialog.
            sure.setOnClickListener(v -> {
                if (onBirthListener != null) {
                    onBirthListener.onClick(String.valueOf(datePicker.getYear()),
                            String.valueOf(datePicker.getMonth() + 1), String.valueOf(datePicker.getDayOfMonth()));
                }
                dismiss();
            });
            buttons.addView(cancel);
            buttons.addView(sure);
            layout.addView(buttons);
            setContentView(layout);
        }

        /** 设置初始日期，month 从 1 开始 */
        public void setDate(int year, int month, int day) {
            // Converts back to the picker's zero-based month, so setDate(2020, 3, 5) shows March
            // 5.
            datePicker.updateDate(year, month - 1, day);
        }

        public void setBirthdayListener(OnBirthListener onBirthListener) {
            this.onBirthListener = onBirthListener;
        }

        public interface OnBirthListener {
            void onClick(String year, String month, String day);
        }
    }
}
