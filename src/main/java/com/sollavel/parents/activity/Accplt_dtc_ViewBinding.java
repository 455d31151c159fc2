/*
 * Connects the views of Accplt_dtc to its fields and routes clicks to its onClick method. The
 * constructor looks up each view by id in a source hierarchy, checks its type and stores it in the
 * activity. For the five clickable views it also attaches a listener that forwards to onClick. It
 * keeps its own references to those views so unbind can detach the listeners after the activity's
 * fields are set to null. unbind may run once; a second call throws.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Accplt_dtc_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private Accplt_dtc target;

  /**
   * Held apart from the activity fields so unbind can still reach these views to remove their
   * listeners.
   */
  private View topMenuLeftClickView;
  private View kemuLClickView;
  private View zhangLClickView;
  private View jieLClickView;
  private View commitButtonClickView;

  @UiThread
  public Accplt_dtc_ViewBinding(Accplt_dtc target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Accplt_dtc_ViewBinding(final Accplt_dtc target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is absent, and the text passed
    // here becomes part of that message.
    view = Utils.findRequiredView(source, R.id.top_menu_left, "field 'topMenuLeft' and method 'onClick'");
    // castView checks that the found view is a Button and throws if it is not.
    target.topMenuLeft = Utils.castView(view, R.id.top_menu_left, "field 'topMenuLeft'", Button.class);
    topMenuLeftClickView = view;
    // The debouncing listener filters rapid repeat clicks, then calls target.onClick, whose switch
    // on the view id decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.kemuP = Utils.findRequiredViewAsType(source, R.id.kemu_P, "field 'kemuP'", ImageView.class);
    target.kemuT = Utils.findRequiredViewAsType(source, R.id.kemu_T, "field 'kemuT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kemu_L, "field 'kemuL' and method 'onClick'");
    target.kemuL = Utils.castView(view, R.id.kemu_L, "field 'kemuL'", LinearLayout.class);
    kemuLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhangP = Utils.findRequiredViewAsType(source, R.id.zhang_P, "field 'zhangP'", ImageView.class);
    target.zhangT = Utils.findRequiredViewAsType(source, R.id.zhang_T, "field 'zhangT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhang_L, "field 'zhangL' and method 'onClick'");
    target.zhangL = Utils.castView(view, R.id.zhang_L, "field 'zhangL'", LinearLayout.class);
    zhangLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jieP = Utils.findRequiredViewAsType(source, R.id.jie_P, "field 'jieP'", ImageView.class);
    target.jieT = Utils.findRequiredViewAsType(source, R.id.jie_T, "field 'jieT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jie_L, "field 'jieL' and method 'onClick'");
    target.jieL = Utils.castView(view, R.id.jie_L, "field 'jieL'", LinearLayout.class);
    jieLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each radio button is bound on its own, because the activity reads isChecked on each one
    // rather than a group selection.
    target.RadioGroupA = Utils.findRequiredViewAsType(source, R.id.RadioGroup_A, "field 'RadioGroupA'", RadioButton.class);
    target.RadioGroupB = Utils.findRequiredViewAsType(source, R.id.RadioGroup_B, "field 'RadioGroupB'", RadioButton.class);
    target.RadioGroupL = Utils.findRequiredViewAsType(source, R.id.RadioGroup_L, "field 'RadioGroupL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_button, "field 'commitButton' and method 'onClick'");
    target.commitButton = Utils.castView(view, R.id.commit_button, "field 'commitButton'", Button.class);
    commitButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commitButtonL = Utils.findRequiredViewAsType(source, R.id.commit_button_L, "field 'commitButtonL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Accplt_dtc target = this.target;
    // Copying target into a local and clearing the field makes a second unbind fail instead of
    // acting on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topMenuLeft = null;
    target.kemuP = null;
    target.kemuT = null;
    target.kemuL = null;
    target.zhangP = null;
    target.zhangT = null;
    target.zhangL = null;
    target.jieP = null;
    target.jieT = null;
    target.jieL = null;
    target.RadioGroupA = null;
    target.RadioGroupB = null;
    target.RadioGroupL = null;
    target.commitButton = null;
    target.commitButtonL = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so clicks after
    // unbind cannot reach it.
    topMenuLeftClickView.setOnClickListener(null);
    topMenuLeftClickView = null;
    kemuLClickView.setOnClickListener(null);
    kemuLClickView = null;
    zhangLClickView.setOnClickListener(null);
    zhangLClickView = null;
    jieLClickView.setOnClickListener(null);
    jieLClickView = null;
    commitButtonClickView.setOnClickListener(null);
    commitButtonClickView = null;
  }
}
