/*
 * Connects a Register_xieyi activity's view fields and its onClick(View) handler to views in a
 * layout. Two views, rl_fanhui and top_menu_left, get debouncing click listeners forwarding to
 * onClick and are kept for unbinding; the other four are only looked up and assigned. unbind nulls
 * all six fields, detaches the two listeners and throws if called twice.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Register_xieyi_ViewBinding implements Unbinder {
  private Register_xieyi target;

  private View rlFanhuiView;

  private View topMenuLeftView;

  @UiThread
  public Register_xieyi_ViewBinding(Register_xieyi target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_xieyi_ViewBinding(final Register_xieyi target, View source) {
    this.target = target;

    View view;
    // Both the return area and the top-left button forward to the same onClick, which has to
    // branch on view id.
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    rlFanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.top_menu_left, "field 'topMenuLeft' and method 'onClick'");
    target.topMenuLeft = Utils.castView(view, R.id.top_menu_left, "field 'topMenuLeft'", Button.class);
    topMenuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lxkxy, the title and the right menu button are typed lookups without listeners; a missing id
    // or a wrong view type throws here.
    target.lxkxy = Utils.findRequiredViewAsType(source, R.id.lxkxy, "field 'lxkxy'", TextView.class);
    target.topMenuTitle = Utils.findRequiredViewAsType(source, R.id.top_menu_title, "field 'topMenuTitle'", TextView.class);
    target.topMenuRight = Utils.findRequiredViewAsType(source, R.id.top_menu_right, "field 'topMenuRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register_xieyi target = this.target;
    // The null target marks a binding already released; releasing it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_fanhui = null;
    target.statusBarView = null;
    target.topMenuLeft = null;
    target.lxkxy = null;
    target.topMenuTitle = null;
    target.topMenuRight = null;

    // Only the two views that received listeners need them removed here.
    rlFanhuiView.setOnClickListener(null);
    rlFanhuiView = null;
    topMenuLeftView.setOnClickListener(null);
    topMenuLeftView = null;
  }
}
