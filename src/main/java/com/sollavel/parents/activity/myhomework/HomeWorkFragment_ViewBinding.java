/*
 * Binds each view field of HomeWorkFragment to the view with the matching id under a source view,
 * and clears those fields again on unbind. The constructor fails in findRequiredViewAsType if an
 * id is missing or its view has a different type, so the layout must contain all ten views.
 */
package com.sollavel.parents.activity.myhomework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;
import com.sollavel.parents.customview.NoScrollViewPager;

public class HomeWorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private HomeWorkFragment target;

  @UiThread
  public HomeWorkFragment_ViewBinding(HomeWorkFragment target, View source) {
    this.target = target;

    target.tab_viewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tab_viewpager'", NoScrollViewPager.class);
    target.ll_incomplete = Utils.findRequiredViewAsType(source, R.id.ll_incomplete, "field 'll_incomplete'", LinearLayout.class);
    target.ll_commit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
    target.ll_review = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'll_review'", LinearLayout.class);
    target.txt_incomplete = Utils.findRequiredViewAsType(source, R.id.txt_incomplete, "field 'txt_incomplete'", TextView.class);
    target.txt_commit = Utils.findRequiredViewAsType(source, R.id.txt_commit, "field 'txt_commit'", TextView.class);
    target.txt_review = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'txt_review'", TextView.class);
    target.tv_red_point_incomplete = Utils.findRequiredViewAsType(source, R.id.tv_red_point_incomplete, "field 'tv_red_point_incomplete'", TextView.class);
    target.tv_red_point_commit = Utils.findRequiredViewAsType(source, R.id.tv_red_point_commit, "field 'tv_red_point_commit'", TextView.class);
    target.tv_red_point_review = Utils.findRequiredViewAsType(source, R.id.tv_red_point_review, "field 'tv_red_point_review'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkFragment target = this.target;
    // A second unbind finds target already null and throws here. After this check, the fields are
    // set to null so the fragment no longer holds views from the released layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_viewpager = null;
    target.ll_incomplete = null;
    target.ll_commit = null;
    target.ll_review = null;
    target.txt_incomplete = null;
    target.txt_commit = null;
    target.txt_review = null;
    target.tv_red_point_incomplete = null;
    target.tv_red_point_commit = null;
    target.tv_red_point_review = null;
  }
}
