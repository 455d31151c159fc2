/*
 * Connects Register_User's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view by id, casts it where a type is needed, assigns it to
 * the activity, and attaches debouncing click listeners that forward to onViewClicked. The
 * clickable views are also kept here so that unbind can detach their listeners. After unbind, both
 * the activity's view fields and this binder's own references are null, and a second unbind
 * throws.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Register_User_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the bound-state flag that unbind
   * checks.
   */
  private Register_User target;

  private View rlClickReturnView;

  private View hidenView;

  private View yzmbtnView;

  private View xieyiView;

  private View zcView;

  @UiThread
  public Register_User_ViewBinding(Register_User target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_User_ViewBinding(final Register_User target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy, so a missing view
    // fails here instead of surfacing later as a null field.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.rl_click_return, "field 'rl_click_return' and method 'onViewClicked'");
    target.rl_click_return = Utils.castView(view, R.id.rl_click_return, "field 'rl_click_return'", RelativeLayout.class);
    rlClickReturnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to onViewClicked,
    // which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phone, password, yanzhengma, zcch and statusBarView are plain lookups with no listener. Only
    // the five views named in onViewClicked's annotation get click handling.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hiden, "field 'hiden' and method 'onViewClicked'");
    target.hiden = Utils.castView(view, R.id.hiden, "field 'hiden'", ImageView.class);
    hidenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzmbtn, "field 'yzmbtn' and method 'onViewClicked'");
    target.yzmbtn = Utils.castView(view, R.id.yzmbtn, "field 'yzmbtn'", Button.class);
    yzmbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zcch = Utils.findRequiredViewAsType(source, R.id.zcch, "field 'zcch'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc, "field 'zc' and method 'onViewClicked'");
    target.zc = Utils.castView(view, R.id.zc, "field 'zc'", Button.class);
    zcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Register_User target = this.target;
    // Clears this.target first, so a repeated call hits this check and throws instead of running
    // the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.rl_click_return = null;
    target.phone = null;
    target.password = null;
    target.hiden = null;
    target.yanzhengma = null;
    target.yzmbtn = null;
    target.zcch = null;
    target.xieyi = null;
    target.zc = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer reference the activity.
    rlClickReturnView.setOnClickListener(null);
    rlClickReturnView = null;
    hidenView.setOnClickListener(null);
    hidenView = null;
    yzmbtnView.setOnClickListener(null);
    yzmbtnView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    zcView.setOnClickListener(null);
    zcView = null;
  }
}
