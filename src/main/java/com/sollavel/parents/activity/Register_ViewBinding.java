/*
 * Connects a Register activity's fields and its onClick(View) handler to views in a layout. Each
 * required id is looked up under the source view and, where a type is needed, cast and assigned to
 * the activity. Six views get a debouncing listener forwarding to onClick, including the zcch
 * checkbox and the top-left menu button, and the binder keeps those six views. unbind nulls the
 * activity's ten view fields, removes the six listeners and may run only once.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Register_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; while null, the binding is considered released.
   */
  private Register target;

  private View topMenuLeftView;

  private View hidenView;

  private View yzmbtnView;

  private View zcchView;

  private View xieyiView;

  private View zcView;

  @UiThread
  public Register_ViewBinding(Register target) {
    // Searches from the decor view, so it assumes the activity's layout has already been inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_ViewBinding(final Register target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler method, and appears in the
    // exception text if the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.top_menu_left, "field 'topMenuLeft' and method 'onClick'");
    target.topMenuLeft = Utils.castView(view, R.id.top_menu_left, "field 'topMenuLeft'", Button.class);
    topMenuLeftView = view;
    // Clicks are debounced, then handed to the activity's single onClick, which has to tell the
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, the phone, password and code fields are looked up and typed, but get no listener.
    target.topMenuTitle = Utils.findRequiredViewAsType(source, R.id.top_menu_title, "field 'topMenuTitle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hiden, "field 'hiden' and method 'onClick'");
    target.hiden = Utils.castView(view, R.id.hiden, "field 'hiden'", ImageView.class);
    hidenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzmbtn, "field 'yzmbtn' and method 'onClick'");
    target.yzmbtn = Utils.castView(view, R.id.yzmbtn, "field 'yzmbtn'", Button.class);
    yzmbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the Register_User binding, the agreement checkbox here also forwards its clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.zcch, "field 'zcch' and method 'onClick'");
    target.zcch = Utils.castView(view, R.id.zcch, "field 'zcch'", CheckBox.class);
    zcchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc, "field 'zc' and method 'onClick'");
    target.zc = Utils.castView(view, R.id.zc, "field 'zc'", Button.class);
    zcView = view;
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
    Register target = this.target;
    // A second unbind throws IllegalStateException because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topMenuLeft = null;
    target.topMenuTitle = null;
    target.phone = null;
    target.password = null;
    target.hiden = null;
    target.yanzhengma = null;
    target.yzmbtn = null;
    target.zcch = null;
    target.xieyi = null;
    target.zc = null;

    // Each stored view has its listener removed before the reference is dropped, which ends the
    // chain from view to listener to activity.
    topMenuLeftView.setOnClickListener(null);
    topMenuLeftView = null;
    hidenView.setOnClickListener(null);
    hidenView = null;
    yzmbtnView.setOnClickListener(null);
    yzmbtnView = null;
    zcchView.setOnClickListener(null);
    zcchView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    zcView.setOnClickListener(null);
    zcView = null;
  }
}
