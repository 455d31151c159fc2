/*
 * Binds the back button, title and RecyclerView fields of a BodyConstitutionStandard to views by
 * id, searching the window's decor view when only the activity is given. unbind clears its own
 * target before nulling the three fields, so a second unbind throws IllegalStateException.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class BodyConstitutionStandard_ViewBinding implements Unbinder {
  private BodyConstitutionStandard target;

  @UiThread
  public BodyConstitutionStandard_ViewBinding(BodyConstitutionStandard target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyConstitutionStandard_ViewBinding(BodyConstitutionStandard target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type.
    target.ibRollback = Utils.findRequiredViewAsType(source, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyConstitutionStandard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibRollback = null;
    target.title = null;
    target.rlvList = null;
  }
}
