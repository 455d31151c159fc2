/*
 * Binds SelectBindStudent's list, back area and status bar placeholder by id from the given root,
 * which is the window's decor view by default, throwing if any is missing or of the wrong type.
 * Taps on the back area go through a debouncing listener to onClick. unbind clears the fields and
 * that listener, and it throws if called twice.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class SelectBindStudent_ViewBinding implements Unbinder {
  private SelectBindStudent target;

  /**
   * Held so unbind can detach the click listener it was given.
   */
  private View rlFanhuiClickView;

  @UiThread
  public SelectBindStudent_ViewBinding(SelectBindStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBindStudent_ViewBinding(final SelectBindStudent target, View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    rlFanhuiClickView = view;
    // Debounced so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBindStudent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.rl_fanhui = null;
    target.statusBarView = null;

    rlFanhuiClickView.setOnClickListener(null);
    rlFanhuiClickView = null;
  }
}
