/*
 * Binds a Mlow screen to its layout: alvList and statusBarView are looked up by id, rl_fanhui is
 * looked up and its clicks are sent to target.onClick, and unbind later clears all three fields
 * and detaches that listener.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;
import com.sollavel.parents.widget.AutoListView;

public class Mlow_ViewBinding implements Unbinder {
  private Mlow target;

  /**
   * Holds the rl_fanhui view separately so unbind can remove its click listener after the target
   * field is cleared.
   */
  private View view7f0902c2;

  @UiThread
  public Mlow_ViewBinding(Mlow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mlow_ViewBinding(final Mlow target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if alv_list is missing or is not an AutoListView.
    target.alvList = Utils.findRequiredViewAsType(source, R.id.alv_list, "field 'alvList'", AutoListView.class);
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    view7f0902c2 = view;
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
    Mlow target = this.target;
    // A second unbind call throws because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alvList = null;
    target.rl_fanhui = null;
    target.statusBarView = null;

    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
