/*
 * Butter Knife view binding for About_menu_yinsi. The constructor finds three required views,
 * stores them in the activity's fields, and routes clicks on the back row to onClick. unbind
 * clears those fields and the listener, and may run only once.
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

public class About_menu_yinsi_ViewBinding implements Unbinder {
  private About_menu_yinsi target;

  private View rlFanhuiView;

  @UiThread
  public About_menu_yinsi_ViewBinding(About_menu_yinsi target) {
    // Uses the activity's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public About_menu_yinsi_ViewBinding(final About_menu_yinsi target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view has the wrong type.
    target.wenzi = Utils.findRequiredViewAsType(source, R.id.wenzi, "field 'wenzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    // Keeps the raw view so unbind can detach its listener.
    rlFanhuiView = view;
    // Debouncing drops a rapid second tap, so a double tap does not call onClick twice.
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
    About_menu_yinsi target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wenzi = null;
    target.rl_fanhui = null;
    target.statusBarView = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // activity alive.
    rlFanhuiView.setOnClickListener(null);
    rlFanhuiView = null;
  }
}
