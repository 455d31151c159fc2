/*
 * Binds a LoginRecordAdapter.ViewHolder's text field and delete icon to views found under a source
 * view, and clears both fields again on unbind.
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

public class LoginRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginRecordAdapter.ViewHolder target;

  @UiThread
  public LoginRecordAdapter$ViewHolder_ViewBinding(LoginRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find the id as the stated view type, and the quoted field name is used in
    // the error when it does not.
    target.tvUserRecord = Utils.findRequiredViewAsType(source, R.id.tv_user_record, "field 'tvUserRecord'", TextView.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRecordAdapter.ViewHolder target = this.target;
    // unbind may run only once because target is nulled first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserRecord = null;
    target.ibDelete = null;
  }
}
