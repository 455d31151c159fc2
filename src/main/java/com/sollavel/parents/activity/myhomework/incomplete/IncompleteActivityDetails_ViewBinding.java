/*
 * Binds the incomplete-homework detail screen's views to the fields of an
 * IncompleteActivityDetails instance and routes taps on the back row and the submit text to its
 * onClick. The constructor finds each view by id under a root view and stores it in the matching
 * target field. It keeps the two clickable views so that unbind can detach their listeners later.
 * unbind clears the target's fields and may run only once per binding.
 */
package com.sollavel.parents.activity.myhomework.incomplete;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class IncompleteActivityDetails_ViewBinding implements Unbinder {
  private IncompleteActivityDetails target;

  private View fanhuiClickView;

  private View submitClickView;

  @UiThread
  public IncompleteActivityDetails_ViewBinding(IncompleteActivityDetails target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncompleteActivityDetails_ViewBinding(final IncompleteActivityDetails target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    View view;
    // findRequiredView throws if the id is absent. The description string only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    // The clickable view is kept here so unbind can remove its listener, because the target field
    // itself is nulled first.
    fanhuiClickView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_project_title = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tv_project_title'", TextView.class);
    // The submit view is wired like the back row and also goes to target.onClick, which must tell
    // the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_submit_data, "field 'tv_submit_data' and method 'onClick'");
    target.tv_submit_data = Utils.castView(view, R.id.tv_submit_data, "field 'tv_submit_data'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_input_content = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'et_input_content'", EditText.class);
    target.tv_max_length = Utils.findRequiredViewAsType(source, R.id.tv_max_length, "field 'tv_max_length'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_tea_content = Utils.findRequiredViewAsType(source, R.id.tv_tea_content, "field 'tv_tea_content'", TextView.class);
    target.rv_teacher_list = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'rv_teacher_list'", RecyclerView.class);
    target.rv_parents_list = Utils.findRequiredViewAsType(source, R.id.rv_parents_list, "field 'rv_parents_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncompleteActivityDetails target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.rl_fanhui = null;
    target.tv_project_title = null;
    target.tv_submit_data = null;
    target.et_input_content = null;
    target.tv_max_length = null;
    target.tv_teacher_name = null;
    target.tv_time = null;
    target.tv_tea_content = null;
    target.rv_teacher_list = null;
    target.rv_parents_list = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    fanhuiClickView.setOnClickListener(null);
    fanhuiClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
