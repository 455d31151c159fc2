/*
 * Binds Mlod2's view fields and the rl_fanhui click handler by looking up each view by ID in a
 * source view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the source. Every lookup is required, so a layout that lacks one of these IDs fails at
 * binding time. unbind may run only once: it clears the target, nulls each bound field and
 * detaches the click listener.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Mlod2_ViewBinding implements Unbinder {
  private Mlod2 target;

  /**
   * Holds the rl_fanhui view so unbind can remove the click listener set on it.
   */
  private View view7f0902c2;

  @UiThread
  public Mlod2_ViewBinding(Mlod2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mlod2_ViewBinding(final Mlod2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    view7f0902c2 = view;
    // Forwards clicks to Mlod2.onClick through ButterKnife's debouncing listener, which drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    target.fl_show = Utils.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mlod2 target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_fanhui = null;
    target.statusBarView = null;
    target.webView = null;
    target.rl_show = null;
    target.fl_show = null;

    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
