/*
 * Binds views in a NewMainActivity layout to the activity's fields and routes clicks on nine of
 * them to the activity's onClick, using ButterKnife's lookup helpers. The constructor looks each
 * view up under a root view and fails if a required id is missing or has the wrong type. It keeps
 * the click-bearing views in its own fields and gives each a debouncing listener. unbind undoes
 * all of this and may run only once; a second call throws.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class NewMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private NewMainActivity target;

  /**
   * Views that were given a click listener, kept so unbind can detach those listeners; two of
   * them, iv_tp_connect and iv_tp_break, have no matching field on the activity.
   */
  private View rlClickView;
  private View ivTpConnectView;
  private View ivTpBreakView;
  private View llZhClassView;
  private View llClassQuestionView;
  private View llClassFlowerView;
  private View rlSaomiaoView;
  private View rlXiaoxiView;
  private View ivTouxiangView;

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a listener.
    View view;
    // Looks up and casts in one step; the description string only appears in the error raised when
    // the id is absent or the type does not match.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // Looked up once without a cast so the same reference can be stored both in the activity field
    // and in rlClickView, and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_click, "field 'rl_click' and method 'onClick'");
    target.rl_click = Utils.castView(view, R.id.rl_click, "field 'rl_click'", RelativeLayout.class);
    rlClickView = view;
    // The debouncing listener drops a further click that arrives before ButterKnife re-enables
    // clicks on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here forwards to the same onClick, so the activity must tell the views
        // apart by the passed view, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zh_class, "field 'll_zh_class' and method 'onClick'");
    target.ll_zh_class = Utils.castView(view, R.id.ll_zh_class, "field 'll_zh_class'", LinearLayout.class);
    llZhClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_class_all = Utils.findRequiredViewAsType(source, R.id.tv_class_all, "field 'tv_class_all'", TextView.class);
    target.tv_class_today = Utils.findRequiredViewAsType(source, R.id.tv_class_today, "field 'tv_class_today'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_class_question, "field 'll_class_question' and method 'onClick'");
    target.ll_class_question = Utils.castView(view, R.id.ll_class_question, "field 'll_class_question'", LinearLayout.class);
    llClassQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_question_all = Utils.findRequiredViewAsType(source, R.id.tv_question_all, "field 'tv_question_all'", TextView.class);
    target.tv_question_today = Utils.findRequiredViewAsType(source, R.id.tv_question_today, "field 'tv_question_today'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_class_flower, "field 'll_class_flower' and method 'onClick'");
    target.ll_class_flower = Utils.castView(view, R.id.ll_class_flower, "field 'll_class_flower'", LinearLayout.class);
    llClassFlowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_classflower_all = Utils.findRequiredViewAsType(source, R.id.tv_classflower_all, "field 'tv_classflower_all'", TextView.class);
    target.tv_classflower_today = Utils.findRequiredViewAsType(source, R.id.tv_classflower_today, "field 'tv_classflower_today'", TextView.class);
    target.rl_touping = Utils.findRequiredViewAsType(source, R.id.rl_touping, "field 'rl_touping'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_saomiao, "field 'rl_saomiao' and method 'onClick'");
    target.rl_saomiao = Utils.castView(view, R.id.rl_saomiao, "field 'rl_saomiao'", RelativeLayout.class);
    rlSaomiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiaoxi, "field 'rl_xiaoxi' and method 'onClick'");
    target.rl_xiaoxi = Utils.castView(view, R.id.rl_xiaoxi, "field 'rl_xiaoxi'", RelativeLayout.class);
    rlXiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_xiaoxi = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi, "field 'iv_xiaoxi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang' and method 'onClick'");
    target.iv_touxiang = Utils.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    ivTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_lxk_id = Utils.findRequiredViewAsType(source, R.id.tv_lxk_id, "field 'tv_lxk_id'", TextView.class);
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // Listener only: this view and iv_tp_break are not stored on the activity, just in this
    // binding for later cleanup.
    view = Utils.findRequiredView(source, R.id.iv_tp_connect, "method 'onClick'");
    ivTpConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tp_break, "method 'onClick'");
    ivTpBreakView = view;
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
    // target is read and cleared before any other work, so a second unbind throws instead of
    // repeating the cleanup on views that are already null.
    NewMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads as null, so code that runs after unbind
    // must not use these fields.
    target.root_view = null;
    target.rl_click = null;
    target.ll_zh_class = null;
    target.tv_class_all = null;
    target.tv_class_today = null;
    target.ll_class_question = null;
    target.tv_question_all = null;
    target.tv_question_today = null;
    target.ll_class_flower = null;
    target.tv_classflower_all = null;
    target.tv_classflower_today = null;
    target.rl_touping = null;
    target.rl_saomiao = null;
    target.rl_xiaoxi = null;
    target.iv_xiaoxi = null;
    target.iv_touxiang = null;
    target.tv_student_name = null;
    target.tv_school_name = null;
    target.tv_lxk_id = null;
    target.statusBarView = null;

    // Each listener captured the activity, so the listeners are removed before the stored views
    // are dropped; otherwise the views would keep the activity reachable.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    llZhClassView.setOnClickListener(null);
    llZhClassView = null;
    llClassQuestionView.setOnClickListener(null);
    llClassQuestionView = null;
    llClassFlowerView.setOnClickListener(null);
    llClassFlowerView = null;
    rlSaomiaoView.setOnClickListener(null);
    rlSaomiaoView = null;
    rlXiaoxiView.setOnClickListener(null);
    rlXiaoxiView = null;
    ivTouxiangView.setOnClickListener(null);
    ivTouxiangView = null;
    ivTpConnectView.setOnClickListener(null);
    ivTpConnectView = null;
    ivTpBreakView.setOnClickListener(null);
    ivTpBreakView = null;
  }
}
