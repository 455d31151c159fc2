/*
 * Binds the back button and list view of Accplt_dtc_jie and forwards the button's clicks to its
 * onClick. The button is also kept in its own field so unbind can remove its listener after
 * clearing the activity's fields. A second unbind throws IllegalStateException.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Accplt_dtc_jie_ViewBinding implements Unbinder {
  private Accplt_dtc_jie target;

  private View topMenuLeftClickView;

  @UiThread
  public Accplt_dtc_jie_ViewBinding(Accplt_dtc_jie target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Accplt_dtc_jie_ViewBinding(final Accplt_dtc_jie target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_menu_left, "field 'topMenuLeft' and method 'onClick'");
    target.topMenuLeft = Utils.castView(view, R.id.top_menu_left, "field 'topMenuLeft'", Button.class);
    topMenuLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view has no click binding, so it is only looked up and type-checked as a ListView.
    target.kemuxinxi = Utils.findRequiredViewAsType(source, R.id.kemuxinxi, "field 'kemuxinxi'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Accplt_dtc_jie target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topMenuLeft = null;
    target.kemuxinxi = null;

    topMenuLeftClickView.setOnClickListener(null);
    topMenuLeftClickView = null;
  }
}
