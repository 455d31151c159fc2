/*
 * Binds Message_info's annotated fields to views under a given root and sends clicks on rl_fanhui
 * to Message_info.onClick. The constructor fills the fields and keeps the clicked view so that
 * unbind can remove its listener. unbind nulls everything and works once; a second call throws.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Message_info_ViewBinding implements Unbinder {
    private Message_info target;

    private View rlFanhuiView;

    @UiThread
    public Message_info_ViewBinding(Message_info target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Message_info_ViewBinding(final Message_info target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has a different type; the quoted text names
        // the field in that error.
        target.infoD = Utils.findRequiredViewAsType(source, R.id.info_D, "field 'infoD'", TextView.class);
        target.infoN = Utils.findRequiredViewAsType(source, R.id.info_N, "field 'infoN'", TextView.class);
        target.infoT = Utils.findRequiredViewAsType(source, R.id.info_T, "field 'infoT'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
        target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
        rlFanhuiView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        Message_info target = this.target;
        // Clearing target first makes any repeat call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoD = null;
        target.infoN = null;
        target.infoT = null;
        target.rl_fanhui = null;
        target.statusBarView = null;

        rlFanhuiView.setOnClickListener(null);
        rlFanhuiView = null;
    }
}
