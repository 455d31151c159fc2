/*
 * Binds PhysicalHealthActivity's annotated view fields and click handlers to the views of its
 * layout, and releases them again. The constructors look up each id under the given root and raise
 * an error if a required view is missing. Clicks on the back and standard views go to the
 * activity's onClick through a debouncing listener. unbind may run once; it nulls the fields and
 * detaches the two click listeners it kept.
 */
package com.sollavel.parents.activity.physicalhealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class PhysicalHealthActivity_ViewBinding implements Unbinder {
  private PhysicalHealthActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View rlFanhuiView;

  private View rlStandardView;

  @UiThread
  public PhysicalHealthActivity_ViewBinding(PhysicalHealthActivity target) {
    // Uses the window's decor view as root, so the layout must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysicalHealthActivity_ViewBinding(final PhysicalHealthActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // The text names the field and the method in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    rlFanhuiView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself on the main thread,
    // so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_standard, "field 'rl_standard' and method 'onClick'");
    target.rl_standard = Utils.castView(view, R.id.rl_standard, "field 'rl_standard'", RelativeLayout.class);
    rlStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_fragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vp_fragments'", ViewPager.class);
    target.ll_health_report = Utils.findRequiredViewAsType(source, R.id.ll_health_report, "field 'll_health_report'", LinearLayout.class);
    target.ll_health_monitor = Utils.findRequiredViewAsType(source, R.id.ll_health_monitor, "field 'll_health_monitor'", LinearLayout.class);
    target.tv_health_report = Utils.findRequiredViewAsType(source, R.id.tv_health_report, "field 'tv_health_report'", TextView.class);
    target.tv_red_point = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tv_red_point'", TextView.class);
    target.tv_health_monitor = Utils.findRequiredViewAsType(source, R.id.tv_health_monitor, "field 'tv_health_monitor'", TextView.class);
    target.iv_physical_banner = Utils.findRequiredViewAsType(source, R.id.iv_physical_banner, "field 'iv_physical_banner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalHealthActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.rl_fanhui = null;
    target.rl_standard = null;
    target.vp_fragments = null;
    target.ll_health_report = null;
    target.ll_health_monitor = null;
    target.tv_health_report = null;
    target.tv_red_point = null;
    target.tv_health_monitor = null;
    target.iv_physical_banner = null;

    // Removes the listeners, which hold target, so the views no longer call into the activity.
    rlFanhuiView.setOnClickListener(null);
    rlFanhuiView = null;
    rlStandardView.setOnClickListener(null);
    rlStandardView = null;
  }
}
