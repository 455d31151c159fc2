/*
 * Binds the six views of BabyCenterAdapter.ViewHolder from an inflated row and releases them on
 * unbind. ButterKnife's findRequiredViewAsType throws when a required id is absent or its view is
 * not of the expected class. The field names in the strings make that error point at the failing
 * field.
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

public class BabyCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyCenterAdapter.ViewHolder target;

  @UiThread
  public BabyCenterAdapter$ViewHolder_ViewBinding(BabyCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids must all exist in the row layout passed as source, or construction fails at the
    // first missing one.
    target.ivBindingPortrait = Utils.findRequiredViewAsType(source, R.id.iv_binding_portrait, "field 'ivBindingPortrait'", ImageView.class);
    target.tvBindingName = Utils.findRequiredViewAsType(source, R.id.tv_binding_name, "field 'tvBindingName'", TextView.class);
    target.tvBindingSchool = Utils.findRequiredViewAsType(source, R.id.tv_binding_school, "field 'tvBindingSchool'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_devices = Utils.findRequiredViewAsType(source, R.id.tv_devices, "field 'tv_devices'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyCenterAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target reference was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled on the holder itself, so the views are no longer referenced through it
    // after unbinding.
    target.ivBindingPortrait = null;
    target.tvBindingName = null;
    target.tvBindingSchool = null;
    target.checkbox = null;
    target.tv_phone = null;
    target.tv_devices = null;
  }
}
