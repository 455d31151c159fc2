/*
 * Connects the views of a Classroom_Express screen to its fields and routes clicks on ten of them
 * to its onClick(View) method. The constructor looks up each view by id in the source view and
 * fails at once if one is absent or of the wrong type. It keeps the clickable views in its own
 * fields. unbind() reverses this: it clears the screen's view fields and detaches every listener
 * it set. It may run only once per binding, since the first call sets target to null.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Classroom_Express_ViewBinding implements Unbinder {
  /**
   * This is the screen whose fields get filled. It becomes null after unbind, and that null is how
   * a second unbind call is detected.
   */
  private Classroom_Express target;

  /**
   * These are the views that received a click listener, one per clickable view. They are kept so
   * unbind can still reach and detach the listeners after the screen's own fields have been set to
   * null.
   */
  private View rlFanhuiClickView;
  private View tvAnswerSumClickView;
  private View tvCorrectClickView;
  private View tvErrorClickView;
  private View tvNotAnswerClickView;
  private View tvDoubtClickView;
  private View llCzClickView;
  private View llSyClickView;
  private View llYcClickView;
  private View ibCheckingInClickView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   * The window must already hold the content view, or every lookup fails.
   */
  @UiThread
  public Classroom_Express_ViewBinding(Classroom_Express target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field from its description
   * string, if the id is missing from source. A layout change that drops or renames an id
   * therefore fails here instead of leaving a null field to crash later.
   */
  @UiThread
  public Classroom_Express_ViewBinding(final Classroom_Express target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable lookup. It is cast to the field's type, saved
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    rlFanhuiClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onClick once. Every clickable view passes the tapped view along, so
    // onClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statusBarView is bound as a plain View, with no cast and no listener.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.tv_answer_sum, "field 'tvAnswerSum' and method 'onClick'");
    target.tvAnswerSum = Utils.castView(view, R.id.tv_answer_sum, "field 'tvAnswerSum'", TextView.class);
    tvAnswerSumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_correct, "field 'tvCorrect' and method 'onClick'");
    target.tvCorrect = Utils.castView(view, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    tvCorrectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onClick'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_answer, "field 'tvNotAnswer' and method 'onClick'");
    target.tvNotAnswer = Utils.castView(view, R.id.tv_not_answer, "field 'tvNotAnswer'", TextView.class);
    tvNotAnswerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doubt, "field 'tvDoubt' and method 'onClick'");
    target.tvDoubt = Utils.castView(view, R.id.tv_doubt, "field 'tvDoubt'", TextView.class);
    tvDoubtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only labels such as tvCzCount use findRequiredViewAsType, which looks up and casts
    // in one step because no listener has to be attached.
    target.tvCzCount = Utils.findRequiredViewAsType(source, R.id.tv_cz_count, "field 'tvCzCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cz, "field 'llCz' and method 'onClick'");
    target.llCz = Utils.castView(view, R.id.ll_cz, "field 'llCz'", LinearLayout.class);
    llCzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tvSy is bound to id tv_sy_count. The field name and the id differ, so renaming
    // either one needs care here.
    target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy_count, "field 'tvSy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sy, "field 'llSy' and method 'onClick'");
    target.llSy = Utils.castView(view, R.id.ll_sy, "field 'llSy'", LinearLayout.class);
    llSyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYcCount = Utils.findRequiredViewAsType(source, R.id.tv_yc_count, "field 'tvYcCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yc, "field 'llYc' and method 'onClick'");
    target.llYc = Utils.castView(view, R.id.ll_yc, "field 'llYc'", LinearLayout.class);
    llYcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_checking_in, "field 'ibChecking_in' and method 'onClick'");
    target.ibChecking_in = Utils.castView(view, R.id.ib_checking_in, "field 'ibChecking_in'", ImageButton.class);
    ibCheckingInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three star-count labels are display-only. Each lookup is independent, so their order
    // among the lookups does not matter.
    target.tvStarsCount = Utils.findRequiredViewAsType(source, R.id.tv_czStars_count, "field 'tvStarsCount'", TextView.class);
    target.tvSyStarCount = Utils.findRequiredViewAsType(source, R.id.tv_syStar_count, "field 'tvSyStarCount'", TextView.class);
    target.tvYcStarCount = Utils.findRequiredViewAsType(source, R.id.tv_ycStar_count, "field 'tvYcStarCount'", TextView.class);
  }

  /**
   * Call this at most once per binding, because the first call nulls target and a second call then
   * throws. Overrides must call super, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    Classroom_Express target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the remaining steps, so the binding counts as unbound even if a
    // later step throws.
    this.target = null;

    target.rl_fanhui = null;
    target.statusBarView = null;
    target.tvAnswerSum = null;
    target.tvCorrect = null;
    target.tvError = null;
    target.tvNotAnswer = null;
    target.tvDoubt = null;
    target.tvCzCount = null;
    target.llCz = null;
    target.tvSy = null;
    target.llSy = null;
    target.tvYcCount = null;
    target.llYc = null;
    target.ibChecking_in = null;
    target.tvStarsCount = null;
    target.tvSyStarCount = null;
    target.tvYcStarCount = null;

    // Listeners are removed through the saved views rather than the screen's fields, which were
    // just set to null. Removing them ends the anonymous listeners' hold on the screen.
    rlFanhuiClickView.setOnClickListener(null);
    rlFanhuiClickView = null;
    tvAnswerSumClickView.setOnClickListener(null);
    tvAnswerSumClickView = null;
    tvCorrectClickView.setOnClickListener(null);
    tvCorrectClickView = null;
    tvErrorClickView.setOnClickListener(null);
    tvErrorClickView = null;
    tvNotAnswerClickView.setOnClickListener(null);
    tvNotAnswerClickView = null;
    tvDoubtClickView.setOnClickListener(null);
    tvDoubtClickView = null;
    llCzClickView.setOnClickListener(null);
    llCzClickView = null;
    llSyClickView.setOnClickListener(null);
    llSyClickView = null;
    llYcClickView.setOnClickListener(null);
    llYcClickView = null;
    ibCheckingInClickView.setOnClickListener(null);
    ibCheckingInClickView = null;
  }
}
