/*
 * Looks up the four views of one doubt-list row inside a source view and stores them on a
 * DoubtList_Adapter.ViewHolder, and unbind later clears them again.
 */
package com.sollavel.parents.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class DoubtList_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private DoubtList_Adapter.ViewHolder target;

  @UiThread
  public DoubtList_Adapter$ViewHolder_ViewBinding(DoubtList_Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class, and the quoted field name shows up in that error.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_screenshot, "field 'ivScreenshot'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubtList_Adapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder no longer references the row views once they are released.
    target.tvNumber = null;
    target.ivScreenshot = null;
    target.tvType = null;
    target.tvDate = null;
  }
}
