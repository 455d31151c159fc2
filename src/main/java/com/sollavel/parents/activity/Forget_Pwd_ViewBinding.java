/*
 * Connects a Forget_Pwd instance to its layout. The constructor looks up each view by id and
 * assigns it to the activity's field. For the five clickable views it also attaches a debouncing
 * listener that forwards to onViewClicked. Those five views are kept in fields so that unbind can
 * detach their listeners and clear every activity field it set. unbind may run only once.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Forget_Pwd_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind is detected.
   */
  private Forget_Pwd target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the other view fields
   * below.
   */
  private View rlClickReturnView;

  private View yzmbtnView;

  private View hidenView;

  private View hidennewView;

  private View zcView;

  @UiThread
  public Forget_Pwd_ViewBinding(Forget_Pwd target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forget_Pwd_ViewBinding(final Forget_Pwd target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the given description when the id is
    // missing, so a layout that lacks any of these ids fails at binding time.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.rl_click_return, "field 'rl_click_return' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws with the quoted description
    // if the class differs.
    target.rl_click_return = Utils.castView(view, R.id.rl_click_return, "field 'rl_click_return'", RelativeLayout.class);
    rlClickReturnView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a quick double tap does not send two code or reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzmbtn, "field 'yzmbtn' and method 'onViewClicked'");
    target.yzmbtn = Utils.castView(view, R.id.yzmbtn, "field 'yzmbtn'", Button.class);
    yzmbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hiden, "field 'hiden' and method 'onViewClicked'");
    target.hiden = Utils.castView(view, R.id.hiden, "field 'hiden'", ImageView.class);
    hidenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordnew = Utils.findRequiredViewAsType(source, R.id.passwordnew, "field 'passwordnew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hidennew, "field 'hidennew' and method 'onViewClicked'");
    target.hidennew = Utils.castView(view, R.id.hidennew, "field 'hidennew'", ImageView.class);
    hidennewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc, "field 'zc' and method 'onViewClicked'");
    target.zc = Utils.castView(view, R.id.zc, "field 'zc'", Button.class);
    zcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Forget_Pwd target = this.target;
    // A second call throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.rl_click_return = null;
    target.phone = null;
    target.yanzhengma = null;
    target.yzmbtn = null;
    target.password = null;
    target.hiden = null;
    target.passwordnew = null;
    target.hidennew = null;
    target.zc = null;

    // Removing the listeners drops the references from these views back to the activity.
    rlClickReturnView.setOnClickListener(null);
    rlClickReturnView = null;
    yzmbtnView.setOnClickListener(null);
    yzmbtnView = null;
    hidenView.setOnClickListener(null);
    hidenView = null;
    hidennewView.setOnClickListener(null);
    hidennewView = null;
    zcView.setOnClickListener(null);
    zcView = null;
  }
}
