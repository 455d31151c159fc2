/*
 * Binds Mlod's topMenuLeft button, webView and flShow by looking up each view by ID in a source
 * view, and wires the button's click to Mlod.onClick. The one-argument constructor uses the
 * window's decor view as the source. Each lookup is required, so a missing ID fails at binding
 * time. unbind runs once, nulling the fields and removing the click listener.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Mlod_ViewBinding implements Unbinder {
  private Mlod target;

  /**
   * Holds the topMenuLeft view so unbind can detach its click listener.
   */
  private View view7f090388;

  @UiThread
  public Mlod_ViewBinding(Mlod target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mlod_ViewBinding(final Mlod target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_menu_left, "field 'topMenuLeft' and method 'onClick'");
    target.topMenuLeft = Utils.castView(view, R.id.top_menu_left, "field 'topMenuLeft'", Button.class);
    view7f090388 = view;
    // Debounced forwarding to Mlod.onClick, so rapid repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.flShow = Utils.findRequiredViewAsType(source, R.id.fl_show, "field 'flShow'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mlod target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topMenuLeft = null;
    target.webView = null;
    target.flShow = null;

    view7f090388.setOnClickListener(null);
    view7f090388 = null;
  }
}
