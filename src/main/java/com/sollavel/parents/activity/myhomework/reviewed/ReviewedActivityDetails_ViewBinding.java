/*
 * Connects the annotated fields of ReviewedActivityDetails to views in its layout and routes
 * rl_fanhui clicks to its onClick. The constructor looks up every view by id and throws at once if
 * one is missing or has the wrong type. unbind reverses this by nulling the fields and removing
 * the click listener, and it may run only once per binding.
 */
package com.sollavel.parents.activity.myhomework.reviewed;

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

public class ReviewedActivityDetails_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the bindings as already released.
     */
    private ReviewedActivityDetails target;

    /**
     * Keeps the rl_fanhui view so unbind can still remove its click listener after the target's
     * field has been nulled.
     */
    private View view7f0902c2;

    @UiThread
    public ReviewedActivityDetails_ViewBinding(ReviewedActivityDetails target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewedActivityDetails_ViewBinding(ReviewedActivityDetails target, View source) {
        this.target = target;

        View view;
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        // The description string goes into the exception raised when the id is not found or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
        target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
        view7f0902c2 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick only once.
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
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_teacher_remark = Utils.findRequiredViewAsType(source, R.id.tv_teacher_remark, "field 'tv_teacher_remark'", TextView.class);
        target.rv_teacher_list = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'rv_teacher_list'", RecyclerView.class);
        target.rv_parents_list = Utils.findRequiredViewAsType(source, R.id.rv_parents_list, "field 'rv_parents_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewedActivityDetails target = this.target;
        // A second unbind throws instead of passing silently.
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
        target.tv_score = null;
        target.tv_teacher_remark = null;
        target.rv_teacher_list = null;
        target.rv_parents_list = null;

        // Detaching the listener drops its reference to the activity, which it captured through
        // target.
        view7f0902c2.setOnClickListener(null);
        view7f0902c2 = null;
    }
}
