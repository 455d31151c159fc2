/*
 * Wires clicks on Message_list's top_menu_left to its onClick. No fields are bound, so the view is
 * kept only so that unbind can remove its listener.
 */
package com.sollavel.parents.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Message_list_ViewBinding implements Unbinder {
    private Message_list target;

    private View topMenuLeftView;

    @UiThread
    public Message_list_ViewBinding(Message_list target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Message_list_ViewBinding(final Message_list target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing from the layout; the quoted text names the bound method in
        // that error.
        view = Utils.findRequiredView(source, R.id.top_menu_left, "method 'onClick'");
        topMenuLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Message_list target = this.target;
        // Clearing target first makes a second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        topMenuLeftView.setOnClickListener(null);
        topMenuLeftView = null;
    }
}
