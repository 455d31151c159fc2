/*
 * Finds ProtectEyeActivity's views under a root view, stores them in its fields, and routes clicks
 * on the back row and the image to its onClick through DebouncingOnClickListener. unbind clears
 * those fields and listeners, and it may run only once.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class ProtectEyeActivity_ViewBinding implements Unbinder {
  private ProtectEyeActivity target;

  private View rlFanhuiView;

  private View ivImageViewView;

  @UiThread
  public ProtectEyeActivity_ViewBinding(ProtectEyeActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtectEyeActivity_ViewBinding(final ProtectEyeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout;
    // the text names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    // The view is kept here so unbind can remove its click listener later.
    rlFanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.rv_no_data_view = Utils.findRequiredViewAsType(source, R.id.rv_show_no_data, "field 'rv_no_data_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_image_view, "field 'iv_image_view' and method 'onClick'");
    target.iv_image_view = Utils.castView(view, R.id.iv_image_view, "field 'iv_image_view'", ImageView.class);
    ivImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtectEyeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_fanhui = null;
    target.statusBarView = null;
    target.rv_no_data_view = null;
    target.iv_image_view = null;

    // Removing the listeners drops the anonymous classes that hold target, then the saved views
    // are released.
    rlFanhuiView.setOnClickListener(null);
    rlFanhuiView = null;
    ivImageViewView.setOnClickListener(null);
    ivImageViewView = null;
  }
}
