/*
 * Generated ButterKnife binder for the report list screen. The constructor looks up the back
 * button, title and list views under a root view, stores them in the activity's fields and routes
 * back-button clicks to onViewClicked; unbind reverses all of this.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Health_Report_List_ViewBinding implements Unbinder {
  private Health_Report_List target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view7f090129;

  @UiThread
  public Health_Report_List_ViewBinding(Health_Report_List target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Health_Report_List_ViewBinding(final Health_Report_List target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_rollback, "field 'ibRollback' and method 'onViewClicked'");
    target.ibRollback = Utils.castView(view, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
    view7f090129 = view;
    // DebouncingOnClickListener ignores clicks arriving shortly after one it has delivered, so
    // rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvReportList = Utils.findRequiredViewAsType(source, R.id.rv_Report_List, "field 'rvReportList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Health_Report_List target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibRollback = null;
    target.title = null;
    target.rvReportList = null;

    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
