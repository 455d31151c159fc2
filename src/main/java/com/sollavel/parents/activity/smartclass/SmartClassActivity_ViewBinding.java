/*
 * Binds SmartClassActivity's annotated fields to views in its layout and routes back and calendar
 * clicks to its onClick. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor does the lookups and keeps the two clickable views, so that unbind can
 * remove their listeners. unbind nulls the fields and detaches the listeners, and a second call
 * throws.
 */
package com.sollavel.parents.activity.smartclass;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class SmartClassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as released.
   */
  private SmartClassActivity target;

  private View rlFanhuiView;
  private View rlCalendarView;

  @UiThread
  public SmartClassActivity_ViewBinding(SmartClassActivity target) {
    // Searches the whole window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartClassActivity_ViewBinding(final SmartClassActivity target, View source) {
    this.target = target;

    // Required lookups fail with the quoted field description when a view is missing or has the
    // wrong type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    rlFanhuiView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar' and method 'onClick'");
    target.rl_calendar = Utils.castView(view, R.id.rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
    rlCalendarView = view;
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
    SmartClassActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewpager = null;
    target.statusBarView = null;
    target.rl_fanhui = null;
    target.rl_calendar = null;

    // Listeners are removed through the kept views, because the target fields were already cleared
    // above.
    rlFanhuiView.setOnClickListener(null);
    rlFanhuiView = null;
    rlCalendarView.setOnClickListener(null);
    rlCalendarView = null;
  }
}
