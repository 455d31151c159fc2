/*
 * Binds CityList's progress view, back button and status bar placeholder, and routes back-button
 * clicks to the activity's no-argument onClick. unbind nulls the three fields and detaches the one
 * listener it kept.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class CityList_ViewBinding implements Unbinder {
  private CityList target;

  private View view2131296500;

  @UiThread
  public CityList_ViewBinding(CityList target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityList_ViewBinding(final CityList target, View source) {
    this.target = target;

    View view;
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onClick'");
    target.fanhui = Utils.castView(view, R.id.fanhui, "field 'fanhui'", RelativeLayout.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's onClick takes no argument.
        target.onClick();
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CityList target = this.target;
    // The target field marks whether binding is still active, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProgress = null;
    target.fanhui = null;
    target.statusBarView = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
