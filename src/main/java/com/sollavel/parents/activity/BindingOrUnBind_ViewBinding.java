/*
 * Fills BindingOrUnBind's view fields from a root view and sends taps on the back button, the add
 * row, the unbind row and the confirm button to the activity's onClick. Those four listeners are
 * DebouncingOnClickListeners, which drop rapid repeat taps. References to the clickable views are
 * kept so that unbind can detach their listeners. unbind also nulls the activity's fields, and it
 * throws if it is called a second time.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

//已经绑定的学生信息
public class BindingOrUnBind_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    private BindingOrUnBind target;

    /**
     * One of four references kept only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View view7f0901d5;

    private View view7f090073;

    private View view7f090129;

    private View view7f09020d;

    @UiThread
    public BindingOrUnBind_ViewBinding(BindingOrUnBind target) {
        // The activity's window decor view is used as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingOrUnBind_ViewBinding(final BindingOrUnBind target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that quotes the description string if the id is
        // not found under the root.
        view = Utils.findRequiredView(source, R.id.ib_rollback, "field 'ibRollback' and method 'onClick'");
        target.ibRollback = Utils.castView(view, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
        view7f090129 = view;
        // Taps are routed to target.onClick, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvBaby = Utils.findRequiredViewAsType(source, R.id.lv_baby, "field 'lvBaby'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_binding, "field 'llAddBinding' and method 'onClick'");
        target.llAddBinding = Utils.castView(view, R.id.ll_add_binding, "field 'llAddBinding'", LinearLayout.class);
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_unbind, "field 'llUnbind' and method 'onClick'");
        target.llUnbind = Utils.castView(view, R.id.ll_unbind, "field 'llUnbind'", LinearLayout.class);
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_affirm, "field 'btAffirm' and method 'onClick'");
        target.btAffirm = Utils.castView(view, R.id.bt_affirm, "field 'btAffirm'", Button.class);
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views are only assigned to fields and get no click handling.
        target.llBtAffirm = Utils.findRequiredViewAsType(source, R.id.ll_bt_affirm, "field 'llBtAffirm'", LinearLayout.class);
        target.llNotFound = Utils.findRequiredViewAsType(source, R.id.ll_not_found, "field 'llNotFound'", LinearLayout.class);
        target.llUnbindProgress = Utils.findRequiredViewAsType(source, R.id.ll_unbind_progress, "field 'llUnbindProgress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingOrUnBind target = this.target;
        // target is cleared before the fields, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibRollback = null;
        target.lvBaby = null;
        target.llAddBinding = null;
        target.llUnbind = null;
        target.btAffirm = null;
        target.llBtAffirm = null;
        target.llNotFound = null;
        target.llUnbindProgress = null;

        // Each listener is removed before its reference is dropped.
        view7f090129.setOnClickListener(null);
        view7f090129 = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
    }
}
