/*
 * Connects CommittedActivityDetails's annotated fields to views in its layout and routes clicks on
 * rl_fanhui to its onClick. The constructor looks up each view by id under the source view. unbind
 * nulls those fields and removes the click listener, and it works only once per instance.
 */
package com.sollavel.parents.activity.myhomework.commited;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class CommittedActivityDetails_ViewBinding implements Unbinder {
    private CommittedActivityDetails target;

    private View rlFanhuiView;

    @UiThread
    public CommittedActivityDetails_ViewBinding(CommittedActivityDetails target) {
        // Without an explicit source, views are looked up from the activity's window decor view,
        // so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommittedActivityDetails_ViewBinding(final CommittedActivityDetails target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.statusBarView = view;
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
        target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
        // Kept separately so unbind can still remove the click listener after the target's field
        // has been nulled.
        rlFanhuiView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so onClick does
        // not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_project_title = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tv_project_title'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_tea_content = Utils.findRequiredViewAsType(source, R.id.tv_tea_content, "field 'tv_tea_content'", TextView.class);
        target.tv_commit_time = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tv_commit_time'", TextView.class);
        target.tv_parents_content = Utils.findRequiredViewAsType(source, R.id.tv_parents_content, "field 'tv_parents_content'", TextView.class);
        target.rv_teacher_list = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'rv_teacher_list'", RecyclerView.class);
        target.rv_parents_list = Utils.findRequiredViewAsType(source, R.id.rv_parents_list, "field 'rv_parents_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommittedActivityDetails target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.rl_fanhui = null;
        target.tv_project_title = null;
        target.tv_teacher_name = null;
        target.tv_time = null;
        target.tv_tea_content = null;
        target.tv_commit_time = null;
        target.tv_parents_content = null;
        target.rv_teacher_list = null;
        target.rv_parents_list = null;

        rlFanhuiView.setOnClickListener(null);
        rlFanhuiView = null;
    }
}
