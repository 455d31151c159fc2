/*
 * Connects BindingLxk to its layout through ButterKnife. The constructor looks up each view by id
 * and assigns it to the activity's package-visible fields. It gives the five clickable views
 * debouncing listeners that all forward to BindingLxk.onClick. Those views are also kept in this
 * object's own fields, so unbind can detach their listeners after clearing the activity's fields.
 * unbind may run only once.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class BindingLxk_ViewBinding implements Unbinder {
  private BindingLxk target;

  /**
   * Kept only so that unbind can remove the listener after the activity's field has been nulled.
   */
  private View llGobackView;

  private View llSwitchSchoolView;

  private View llSwitchStudentView;

  private View llSwitchRelationView;

  private View btBindingView;

  @UiThread
  public BindingLxk_ViewBinding(BindingLxk target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingLxk_ViewBinding(final BindingLxk target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.ll_goback, "field 'llGoback' and method 'onClick'");
    target.llGoback = Utils.castView(view, R.id.ll_goback, "field 'llGoback'", LinearLayout.class);
    llGobackView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A display-only view; findRequiredViewAsType also checks that the view has the expected type.
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch_school, "field 'llSwitchSchool' and method 'onClick'");
    target.llSwitchSchool = Utils.castView(view, R.id.ll_switch_school, "field 'llSwitchSchool'", LinearLayout.class);
    llSwitchSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tvStudent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch_student, "field 'llSwitchStudent' and method 'onClick'");
    target.llSwitchStudent = Utils.castView(view, R.id.ll_switch_student, "field 'llSwitchStudent'", LinearLayout.class);
    llSwitchStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch_relation, "field 'llSwitchRelation' and method 'onClick'");
    target.llSwitchRelation = Utils.castView(view, R.id.ll_switch_relation, "field 'llSwitchRelation'", LinearLayout.class);
    llSwitchRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'etID'", EditText.class);
    target.etAffirmID = Utils.findRequiredViewAsType(source, R.id.et_affirm_ID, "field 'etAffirmID'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_binding, "field 'btBinding' and method 'onClick'");
    target.btBinding = Utils.castView(view, R.id.bt_binding, "field 'btBinding'", Button.class);
    btBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View because the activity only resizes it.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingLxk target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoback = null;
    target.tvSchool = null;
    target.llSwitchSchool = null;
    target.tvStudent = null;
    target.llSwitchStudent = null;
    target.tvRelation = null;
    target.llSwitchRelation = null;
    target.etID = null;
    target.etAffirmID = null;
    target.etPhone = null;
    target.btBinding = null;
    target.statusBarView = null;

    // Listeners are removed through the stored views because the target's fields are already null.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    llSwitchSchoolView.setOnClickListener(null);
    llSwitchSchoolView = null;
    llSwitchStudentView.setOnClickListener(null);
    llSwitchStudentView = null;
    llSwitchRelationView.setOnClickListener(null);
    llSwitchRelationView = null;
    btBindingView.setOnClickListener(null);
    btBindingView = null;
  }
}
