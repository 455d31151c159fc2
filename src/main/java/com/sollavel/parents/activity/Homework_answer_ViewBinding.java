/*
 * Binds the activity's views to its single onClick handler. The constructor looks up four required
 * views under a root view. It wraps each in a debouncing listener that passes the clicked view to
 * target.onClick, and keeps the views so unbind can detach those listeners later. Construction
 * must run on the UI thread after the layout is set, and unbind may run only once.
 */
package com.sollavel.parents.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Homework_answer_ViewBinding implements Unbinder {
  private Homework_answer target;

  private View viewTopMenuLeft;

  private View viewTupian;

  private View viewTijiaozuoye;

  private View viewFresco;

  @UiThread
  public Homework_answer_ViewBinding(Homework_answer target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Homework_answer_ViewBinding(final Homework_answer target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is absent from the
    // layout, so all four ids are mandatory.
    view = Utils.findRequiredView(source, R.id.top_menu_left, "method 'onClick'");
    viewTopMenuLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tupian, "method 'onClick'");
    viewTupian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tijiaozuoye, "method 'onClick'");
    viewTijiaozuoye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fresco, "method 'onClick'");
    viewFresco = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTopMenuLeft.setOnClickListener(null);
    viewTopMenuLeft = null;
    viewTupian.setOnClickListener(null);
    viewTupian = null;
    viewTijiaozuoye.setOnClickListener(null);
    viewTijiaozuoye = null;
    viewFresco.setOnClickListener(null);
    viewFresco = null;
  }
}
