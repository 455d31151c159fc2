/*
 * Connects YC_Details's four view fields to views found by id in its layout, and routes
 * back-button clicks to its onClick. unbind undoes all of this. Each lookup is required, so a
 * missing id or wrong view type fails at bind time.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;
import com.sollavel.parents.widget.AutoListView;

public class YC_Details_ViewBinding implements Unbinder {
  private YC_Details target;

  private View ibRollbackView;

  @UiThread
  public YC_Details_ViewBinding(YC_Details target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YC_Details_ViewBinding(final YC_Details target, View source) {
    this.target = target;

    View view;
    target.lvDetails = Utils.findRequiredViewAsType(source, R.id.lv_details, "field 'lvDetails'", AutoListView.class);
    view = Utils.findRequiredView(source, R.id.ib_rollback, "field 'ibRollback' and method 'onClick'");
    target.ibRollback = Utils.castView(view, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
    ibRollbackView = view;
    // Rapid repeat clicks are filtered before target.onClick runs, and that call finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivTypeHead = Utils.findRequiredViewAsType(source, R.id.iv_type_head, "field 'ivTypeHead'", ImageView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YC_Details target = this.target;
    // unbind may run once only. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDetails = null;
    target.ibRollback = null;
    target.ivTypeHead = null;
    target.tvTypeTitle = null;

    // The listener is detached so the button no longer references the activity.
    ibRollbackView.setOnClickListener(null);
    ibRollbackView = null;
  }
}
