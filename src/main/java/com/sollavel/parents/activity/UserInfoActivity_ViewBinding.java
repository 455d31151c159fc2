/*
 * Binds UserInfoActivity's ten annotated view fields from a view tree and routes clicks on its six
 * clickable views to the activity's onClick; unbind clears them all. Every lookup is required, so
 * a layout missing any of these ids fails during binding. Clickable views are also kept in fields
 * of their own, so unbind can detach their listeners after the activity fields are nulled.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each of these six fields holds a view whose listener forwards to onClick; unbind removes that
   * listener and clears the field.
   */
  private View rlClickReturnView;

  private View rlClickChangeView;

  private View rlClickAddView;

  private View rlClickUnbundlingView;

  private View rlClickAboutView;

  private View llExitLoginView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // Clickable views are fetched as plain views first and then cast, so one lookup serves both
    // the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_click_return, "field 'rl_click_return' and method 'onClick'");
    target.rl_click_return = Utils.castView(view, R.id.rl_click_return, "field 'rl_click_return'", RelativeLayout.class);
    rlClickReturnView = view;
    // Each listener is debounced, dropping rapid repeat taps, and passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.iv_parent = Utils.findRequiredViewAsType(source, R.id.iv_parent, "field 'iv_parent'", ImageView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_stu_name = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tv_stu_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_click_change, "field 'rl_click_change' and method 'onClick'");
    target.rl_click_change = Utils.castView(view, R.id.rl_click_change, "field 'rl_click_change'", LinearLayout.class);
    rlClickChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_add, "field 'rl_click_add' and method 'onClick'");
    target.rl_click_add = Utils.castView(view, R.id.rl_click_add, "field 'rl_click_add'", LinearLayout.class);
    rlClickAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_unbundling, "field 'rl_click_unbundling' and method 'onClick'");
    target.rl_click_unbundling = Utils.castView(view, R.id.rl_click_unbundling, "field 'rl_click_unbundling'", LinearLayout.class);
    rlClickUnbundlingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_about, "field 'rl_click_about' and method 'onClick'");
    target.rl_click_about = Utils.castView(view, R.id.rl_click_about, "field 'rl_click_about'", LinearLayout.class);
    rlClickAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit_login, "field 'll_exit_login' and method 'onClick'");
    target.ll_exit_login = Utils.castView(view, R.id.ll_exit_login, "field 'll_exit_login'", LinearLayout.class);
    llExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.statusBarView = null;
    target.rl_click_return = null;
    target.iv_parent = null;
    target.tv_phone_number = null;
    target.tv_stu_name = null;
    target.rl_click_change = null;
    target.rl_click_add = null;
    target.rl_click_unbundling = null;
    target.rl_click_about = null;
    target.ll_exit_login = null;

    // Removing the listeners stops clicks on these views from reaching the activity after
    // unbinding.
    rlClickReturnView.setOnClickListener(null);
    rlClickReturnView = null;
    rlClickChangeView.setOnClickListener(null);
    rlClickChangeView = null;
    rlClickAddView.setOnClickListener(null);
    rlClickAddView = null;
    rlClickUnbundlingView.setOnClickListener(null);
    rlClickUnbundlingView = null;
    rlClickAboutView.setOnClickListener(null);
    rlClickAboutView = null;
    llExitLoginView.setOnClickListener(null);
    llExitLoginView = null;
  }
}
