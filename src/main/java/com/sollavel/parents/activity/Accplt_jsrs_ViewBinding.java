/*
 * Binds nine Accplt_jsrs fields to views found in a view tree and attaches debounced click
 * listeners to three of them: top_menu_left, time_L and commit_button. All three call the
 * activity's single onClick, which switches on the view id. unbind clears each field and listener
 * and throws if the bindings were already cleared.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Accplt_jsrs_ViewBinding implements Unbinder {
  private Accplt_jsrs target;

  /**
   * The three listener views are kept in their own fields so unbind can detach the listeners after
   * the activity's fields are nulled.
   */
  private View topMenuLeftView;

  private View timeLView;

  private View commitButtonView;

  @UiThread
  public Accplt_jsrs_ViewBinding(Accplt_jsrs target) {
    // Uses the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Accplt_jsrs_ViewBinding(final Accplt_jsrs target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is looked up once, cast into the typed field,
    // remembered, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.top_menu_left, "field 'topMenuLeft' and method 'onClick'");
    target.topMenuLeft = Utils.castView(view, R.id.top_menu_left, "field 'topMenuLeft'", Button.class);
    topMenuLeftView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topMenuTitle = Utils.findRequiredViewAsType(source, R.id.top_menu_title, "field 'topMenuTitle'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_L, "field 'timeL' and method 'onClick'");
    target.timeL = Utils.castView(view, R.id.time_L, "field 'timeL'", LinearLayout.class);
    timeLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.isfalse = Utils.findRequiredViewAsType(source, R.id.isfalse, "field 'isfalse'", RadioButton.class);
    target.isture = Utils.findRequiredViewAsType(source, R.id.isture, "field 'isture'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.commit_button, "field 'commitButton' and method 'onClick'");
    target.commitButton = Utils.castView(view, R.id.commit_button, "field 'commitButton'", Button.class);
    commitButtonView = view;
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
    Accplt_jsrs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.topMenuLeft = null;
    target.topMenuTitle = null;
    target.subject = null;
    target.time = null;
    target.timeL = null;
    target.isfalse = null;
    target.isture = null;
    target.group = null;
    target.commitButton = null;

    topMenuLeftView.setOnClickListener(null);
    topMenuLeftView = null;
    timeLView.setOnClickListener(null);
    timeLView = null;
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
  }
}
