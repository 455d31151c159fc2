/*
 * Connects Accplt_explain's rl_return layout and statusBarView to views found in a given tree and
 * forwards debounced taps on rl_return to the activity's onClick. unbind nulls both fields,
 * detaches the listener and refuses a second call.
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

public class Accplt_explain_ViewBinding implements Unbinder {
  private Accplt_explain target;

  /**
   * Held separately because unbind must still reach the clicked view after target.rl_return is set
   * to null.
   */
  private View rlReturnView;

  @UiThread
  public Accplt_explain_ViewBinding(Accplt_explain target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Accplt_explain_ViewBinding(final Accplt_explain target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rl_return' and method 'onClick'");
    target.rl_return = Utils.castView(view, R.id.rl_return, "field 'rl_return'", RelativeLayout.class);
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // statusBarView is kept as a plain View, so no cast is made and a view of any type with this
    // id is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Accplt_explain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_return = null;
    target.statusBarView = null;

    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
