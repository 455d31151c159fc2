/*
 * Binds UnBindStudentActivity's annotated view fields from a view tree and wires the back button
 * to its onClick; unbind undoes both. Each lookup is required, so a layout missing one of these
 * ids fails while binding rather than leaving a null field.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class UnBindStudentActivity_ViewBinding implements Unbinder {
  private UnBindStudentActivity target;

  private View rlFanhuiView;

  @UiThread
  public UnBindStudentActivity_ViewBinding(UnBindStudentActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindStudentActivity_ViewBinding(final UnBindStudentActivity target, View source) {
    this.target = target;

    View view;
    target.rv_student_list = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'rv_student_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    rlFanhuiView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.rv_show_no_data = Utils.findRequiredViewAsType(source, R.id.rv_show_no_data, "field 'rv_show_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindStudentActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_student_list = null;
    target.rl_fanhui = null;
    target.statusBarView = null;
    target.rv_show_no_data = null;

    // The click view is kept in its own field so its listener can still be removed here after the
    // activity's fields are nulled.
    rlFanhuiView.setOnClickListener(null);
    rlFanhuiView = null;
  }
}
