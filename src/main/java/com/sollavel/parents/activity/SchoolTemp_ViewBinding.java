/*
 * Binds SchoolTemp's xwalk field to the view with that id, searching the window's decor view by
 * default and throwing if it is missing. unbind clears the field, and calling it twice throws
 * IllegalStateException.
 */
package com.sollavel.parents.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;
import com.sollavel.parents.utils.MyXwalkView;

public class SchoolTemp_ViewBinding implements Unbinder {
  private SchoolTemp target;

  @UiThread
  public SchoolTemp_ViewBinding(SchoolTemp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolTemp_ViewBinding(SchoolTemp target, View source) {
    this.target = target;

    target.xwalk = Utils.findRequiredViewAsType(source, R.id.xwalk, "field 'xwalk'", MyXwalkView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolTemp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above fail on a repeat call.
    this.target = null;

    target.xwalk = null;
  }
}
