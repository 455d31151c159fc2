/*
 * Fills and clears the four top-bar fields of WechatMsg_Activity. Each field is found in a view
 * tree by id and type-checked, and a missing or wrongly typed view raises an exception. unbind
 * nulls the fields and may run only once.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class WechatMsg_Activity_ViewBinding implements Unbinder {
  private WechatMsg_Activity target;

  @UiThread
  public WechatMsg_Activity_ViewBinding(WechatMsg_Activity target) {
    // Searches the activity's whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatMsg_Activity_ViewBinding(WechatMsg_Activity target, View source) {
    this.target = target;

    // The description string only shows up in the exception raised when the view is missing or has
    // the wrong class.
    target.topMenuLeft = Utils.findRequiredViewAsType(source, R.id.top_menu_left, "field 'topMenuLeft'", Button.class);
    target.topMenuTitle = Utils.findRequiredViewAsType(source, R.id.top_menu_title, "field 'topMenuTitle'", TextView.class);
    target.topMenuRight = Utils.findRequiredViewAsType(source, R.id.top_menu_right, "field 'topMenuRight'", Button.class);
    target.layoutTopmenu = Utils.findRequiredViewAsType(source, R.id.layout_topmenu, "field 'layoutTopmenu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatMsg_Activity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topMenuLeft = null;
    target.topMenuTitle = null;
    target.topMenuRight = null;
    target.layoutTopmenu = null;
  }
}
