/*
 * Binds the five views of BindStuInfoAdapter.ViewHolder from an inflated row and clears them on
 * unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if an id is
 * missing or the view's class does not match.
 */
package com.sollavel.parents.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class BindStuInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BindStuInfoAdapter.ViewHolder target;

  @UiThread
  public BindStuInfoAdapter$ViewHolder_ViewBinding(BindStuInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The source view must contain all five ids, including the triangle and checkbox, for
    // construction to succeed.
    target.ivBindingPortrait = Utils.findRequiredViewAsType(source, R.id.iv_binding_portrait, "field 'ivBindingPortrait'", ImageView.class);
    target.tvBindingName = Utils.findRequiredViewAsType(source, R.id.tv_binding_name, "field 'tvBindingName'", TextView.class);
    target.tvBindingSchool = Utils.findRequiredViewAsType(source, R.id.tv_binding_school, "field 'tvBindingSchool'", TextView.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindStuInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail on the null check above.
    this.target = null;

    target.ivBindingPortrait = null;
    target.tvBindingName = null;
    target.tvBindingSchool = null;
    target.ivTriangle = null;
    target.checkbox = null;
  }
}
