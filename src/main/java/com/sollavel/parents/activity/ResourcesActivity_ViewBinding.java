/*
 * Fills ResourcesActivity's five view fields from a root view, routes back-button clicks to its
 * onClick, and clears everything in unbind. Only the back button gets a listener, so it alone is
 * also kept in view7f090123 for removal. Each lookup throws if its view is missing or has the
 * wrong type.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class ResourcesActivity_ViewBinding implements Unbinder {
  private ResourcesActivity target;

  private View view7f090123;

  @UiThread
  public ResourcesActivity_ViewBinding(ResourcesActivity target) {
    // Uses the decor view as root, so the whole window content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesActivity_ViewBinding(final ResourcesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back_resources, "field 'ib_back_resources' and method 'onClick'");
    target.ib_back_resources = Utils.castView(view, R.id.ib_back_resources, "field 'ib_back_resources'", ImageButton.class);
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned here; the activity sets the tab labels' click listeners itself
    // in onCreate.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.iv_online_banner = Utils.findRequiredViewAsType(source, R.id.iv_online_banner, "field 'iv_online_banner'", ImageView.class);
    target.vp_details = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'vp_details'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back_resources = null;
    target.tv_question = null;
    target.tv_points = null;
    target.iv_online_banner = null;
    target.vp_details = null;

    // Removes the debouncing listener so the button no longer holds a reference back to the
    // activity.
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
  }
}
