/*
 * Shows a full-width drop-down list in a PopupWindow below an anchor view. The constructor builds
 * the list, sizes the window from the item count the caller passes, and sends each tap to the
 * optional listener before closing the window. setView then shows the window.
 */
package com.sollavel.parents.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 下拉选择框：在锚点控件下方弹出列表，点选后回调并关闭
 */
public class CustomSpinner {

    private static final int MAX_ROWS = 6;
    private final PopupWindow popupWindow;
    private final ListView listView;
    private ItemClickListener clickListener;

    public CustomSpinner(Context context, int count, ListAdapter adapter) {
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        int rowHeight = DisplayUtils.dip2px(context, 40);
        // Rows are taken as 40dp high. With 10 items at density 2, the list is capped at 6 × 80 =
        // 480 px and scrolls; 6 or fewer items wrap their content.
        int height = count > MAX_ROWS ? rowHeight * MAX_ROWS : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        // A non-null background, together with focusable and outside-touchable, lets a tap outside
        // close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (clickListener != null) {
                clickListener.onItemClickListener(parent, view, position, id);
            }
            popupWindow.dismiss();
        });
    }

    /** 在 anchor 下方显示 */
    public void setView(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(AdapterView<?> parent, View view, int position, long id);
    }
}
