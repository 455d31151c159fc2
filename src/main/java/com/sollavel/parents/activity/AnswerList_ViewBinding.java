/*
 * Connects an AnswerList screen to its layout. The constructor looks up fourteen views by id,
 * stores each in a field of the target, and sends clicks on five of them to target.onClick through
 * debouncing listeners. unbind undoes this and may run only once after binding: it clears the
 * target's fields and detaches the listeners.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AnswerList_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value here to tell that it
   * has already run.
   */
  private AnswerList target;

  /**
   * The five views that carry listeners are kept here, apart from the target's typed fields, so
   * unbind can still remove their listeners after the target fields are nulled.
   */
  private View rlFanhuiView;
  private View ibSelectDateView;
  private View llAnswerTypeListView;
  private View tvSubjectTypeView;
  private View llRollbackView;

  @UiThread
  public AnswerList_ViewBinding(AnswerList target) {
    // Uses the activity window's decor view as the search root, so every id must be somewhere in
    // the activity's own view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerList_ViewBinding(final AnswerList target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and
    // castView throws when the view is not the requested class, so a layout change that drops or
    // retypes one of these views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    rlFanhuiView = view;
    // All five listeners hand the clicked view to the single target.onClick, which has to tell
    // them apart by id; the debouncing base class drops further clicks until the main thread has
    // run its queued re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_intent_name = Utils.findRequiredViewAsType(source, R.id.tv_intent_name, "field 'tv_intent_name'", TextView.class);
    // The field slhlv is found under R.id.list, so renaming that id in the layout means changing
    // this lookup, not the field.
    target.slhlv = Utils.findRequiredViewAsType(source, R.id.list, "field 'slhlv'", StickyListHeadersListView.class);
    view = Utils.findRequiredView(source, R.id.ib_select_date, "field 'ibSelectDate' and method 'onClick'");
    target.ibSelectDate = Utils.castView(view, R.id.ib_select_date, "field 'ibSelectDate'", ImageButton.class);
    ibSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNotData = Utils.findRequiredViewAsType(source, R.id.iv_not_data, "field 'ivNotData'", ImageView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ivDatitv = Utils.findRequiredViewAsType(source, R.id.datitv, "field 'ivDatitv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_answer_type_list, "field 'llAnswerTypeList' and method 'onClick'");
    target.llAnswerTypeList = Utils.castView(view, R.id.ll_answer_type_list, "field 'llAnswerTypeList'", LinearLayout.class);
    llAnswerTypeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_type, "field 'tvSubjectType' and method 'onClick'");
    target.tvSubjectType = Utils.castView(view, R.id.tv_subject_type, "field 'tvSubjectType'", TextView.class);
    tvSubjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTypeTitle = Utils.findRequiredViewAsType(source, R.id.ll_type_title, "field 'llTypeTitle'", LinearLayout.class);
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rollback, "field 'llRollback' and method 'onClick'");
    target.llRollback = Utils.castView(view, R.id.ll_rollback, "field 'llRollback'", LinearLayout.class);
    llRollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerList target = this.target;
    // A second unbind call lands here because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_fanhui = null;
    target.tv_intent_name = null;
    target.slhlv = null;
    target.ibSelectDate = null;
    target.ivNotData = null;
    target.statusBarView = null;
    target.llNoData = null;
    target.ivDatitv = null;
    target.llAnswerTypeList = null;
    target.tvSubjectType = null;
    target.llTypeTitle = null;
    target.rlRootview = null;
    target.llRollback = null;
    target.tvTypeTitle = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the target.
    rlFanhuiView.setOnClickListener(null);
    rlFanhuiView = null;
    ibSelectDateView.setOnClickListener(null);
    ibSelectDateView = null;
    llAnswerTypeListView.setOnClickListener(null);
    llAnswerTypeListView = null;
    tvSubjectTypeView.setOnClickListener(null);
    tvSubjectTypeView = null;
    llRollbackView.setOnClickListener(null);
    llRollbackView = null;
  }
}
