/*
 * Connects BabyCenterActivity's annotated fields to views found under a root view and forwards
 * clicks on seven of them to its onClick. The constructor looks up each id, casts it to the
 * field's type, keeps the clickable views in its own fields and gives them debouncing listeners.
 * unbind later clears the activity's fields and detaches those listeners. A missing or wrongly
 * typed view makes construction fail with the quoted field description.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class BabyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BabyCenterActivity target;

  /**
   * Kept only so unbind can detach their listeners; views without click handling are not stored
   * here.
   */
  private View rlSwitchBabyView;
  private View rlFanhuiView;
  private View llAddBindingView;
  private View llUnbindView;
  private View btAffirmView;
  private View llExitView;
  private View tvAboutLxkView;

  @UiThread
  public BabyCenterActivity_ViewBinding(BabyCenterActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyCenterActivity_ViewBinding(final BabyCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent and castView fails if the view is not a
    // RelativeLayout; the description strings name the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.rl_switch_baby, "field 'rl_switch_baby' and method 'onClick'");
    target.rl_switch_baby = Utils.castView(view, R.id.rl_switch_baby, "field 'rl_switch_baby'", RelativeLayout.class);
    rlSwitchBabyView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    rlFanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which looks up and casts in one
    // call.
    target.lvBaby = Utils.findRequiredViewAsType(source, R.id.lv_baby, "field 'lvBaby'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_binding, "field 'llAddBinding' and method 'onClick'");
    target.llAddBinding = Utils.castView(view, R.id.ll_add_binding, "field 'llAddBinding'", LinearLayout.class);
    llAddBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unbind, "field 'llUnbind' and method 'onClick'");
    target.llUnbind = Utils.castView(view, R.id.ll_unbind, "field 'llUnbind'", LinearLayout.class);
    llUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_unbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tv_unbind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_affirm, "field 'btAffirm' and method 'onClick'");
    target.btAffirm = Utils.castView(view, R.id.bt_affirm, "field 'btAffirm'", Button.class);
    btAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBtAffirm = Utils.findRequiredViewAsType(source, R.id.ll_bt_affirm, "field 'llBtAffirm'", LinearLayout.class);
    target.rl_about_function = Utils.findRequiredViewAsType(source, R.id.rl_about_function, "field 'rl_about_function'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'll_exit' and method 'onClick'");
    target.ll_exit = Utils.castView(view, R.id.ll_exit, "field 'll_exit'", LinearLayout.class);
    llExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_lxk, "field 'tv_about_lxk' and method 'onClick'");
    target.tv_about_lxk = Utils.castView(view, R.id.tv_about_lxk, "field 'tv_about_lxk'", TextView.class);
    tvAboutLxkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNotFound = Utils.findRequiredViewAsType(source, R.id.ll_not_found, "field 'llNotFound'", LinearLayout.class);
    target.llUnbindProgress = Utils.findRequiredViewAsType(source, R.id.ll_unbind_progress, "field 'llUnbindProgress'", LinearLayout.class);
    // Left as a plain View, matching the field's type, so no cast is applied.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyCenterActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call fails the check above.
    this.target = null;

    // Nulls every field the constructor assigned, the same fourteen views.
    target.rl_switch_baby = null;
    target.rl_fanhui = null;
    target.lvBaby = null;
    target.llAddBinding = null;
    target.llUnbind = null;
    target.tv_unbind = null;
    target.btAffirm = null;
    target.llBtAffirm = null;
    target.rl_about_function = null;
    target.ll_exit = null;
    target.tv_about_lxk = null;
    target.llNotFound = null;
    target.llUnbindProgress = null;
    target.statusBarView = null;

    // Detaching each listener means the views no longer hold listeners that call into target.
    rlSwitchBabyView.setOnClickListener(null);
    rlSwitchBabyView = null;
    rlFanhuiView.setOnClickListener(null);
    rlFanhuiView = null;
    llAddBindingView.setOnClickListener(null);
    llAddBindingView = null;
    llUnbindView.setOnClickListener(null);
    llUnbindView = null;
    btAffirmView.setOnClickListener(null);
    btAffirmView = null;
    llExitView.setOnClickListener(null);
    llExitView = null;
    tvAboutLxkView.setOnClickListener(null);
    tvAboutLxkView = null;
  }
}
