/*
 * Fills each view field of SmartClassFragment by looking up its id in the inflated view and
 * checking it against the field's type, then sets those fields back to null on unbind. The
 * constructor runs when onCreateView calls ButterKnife.bind(this, view), and the binding holds the
 * fragment until unbind.
 */
package com.sollavel.parents.activity.smartclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;
import com.sollavel.parents.customview.NoScrollViewPager;

public class SmartClassFragment_ViewBinding implements Unbinder {
  private SmartClassFragment target;

  @UiThread
  public SmartClassFragment_ViewBinding(SmartClassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name is used in that error message.
    target.tab_viewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tab_viewpager'", NoScrollViewPager.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.ll_no_answer = Utils.findRequiredViewAsType(source, R.id.ll_no_answer, "field 'll_no_answer'", LinearLayout.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    target.txt_all = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txt_all'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.txt_right = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txt_right'", TextView.class);
    target.img_error = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'img_error'", ImageView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.img_no_answer = Utils.findRequiredViewAsType(source, R.id.img_no_answer, "field 'img_no_answer'", ImageView.class);
    target.txt_no_answer = Utils.findRequiredViewAsType(source, R.id.txt_no_answer, "field 'txt_no_answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets the views be collected while the fragment object itself stays
    // alive.
    target.tab_viewpager = null;
    target.ll_all = null;
    target.ll_right = null;
    target.ll_error = null;
    target.ll_no_answer = null;
    target.img_all = null;
    target.txt_all = null;
    target.img_right = null;
    target.txt_right = null;
    target.img_error = null;
    target.txt_error = null;
    target.img_no_answer = null;
    target.txt_no_answer = null;
  }
}
