/*
 * Binds CZ_DataAdapter.ViewHolder's five fields to the row's child views by id.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls
 * those fields and the stored target, so a second call fails the guard and throws
 * IllegalStateException.
 */
package com.sollavel.parents.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class CZ_DataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CZ_DataAdapter.ViewHolder target;

  @UiThread
  public CZ_DataAdapter$ViewHolder_ViewBinding(CZ_DataAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llIvshowStar = Utils.findRequiredViewAsType(source, R.id.ll_ivshow_star, "field 'llIvshowStar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CZ_DataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any repeat unbind call throw.
    this.target = null;

    target.tvNumber = null;
    target.tvType = null;
    target.tvTeacher = null;
    target.tvTime = null;
    target.llIvshowStar = null;
  }
}
