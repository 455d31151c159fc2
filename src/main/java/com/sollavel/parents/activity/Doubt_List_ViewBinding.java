/*
 * Connects Doubt_List's annotated fields to views in its layout and sends clicks on the back area,
 * the date button and the subject title to target.onClick. The one-argument constructor looks the
 * views up in the activity window's decor view. unbind nulls the fields and removes the three
 * listeners, and a second call throws IllegalStateException.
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

public class Doubt_List_ViewBinding implements Unbinder {
  private Doubt_List target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View rlFanhuiView;
  private View ibSelectDateView;
  private View tvSubjectTypeView;

  @UiThread
  public Doubt_List_ViewBinding(Doubt_List target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Doubt_List_ViewBinding(final Doubt_List target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is not found under source.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    rlFanhuiView = view;
    // The debouncing listener drops a click that comes right after another, so one double tap
    // cannot open two pickers or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAnswerTypeList = Utils.findRequiredViewAsType(source, R.id.ll_answer_type_list, "field 'llAnswerTypeList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_select_date, "field 'ibSelectDate' and method 'onClick'");
    target.ibSelectDate = Utils.castView(view, R.id.ib_select_date, "field 'ibSelectDate'", ImageButton.class);
    ibSelectDateView = view;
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
    // The typed lookup also checks the view's class and names the field if it does not match.
    target.slhlv = Utils.findRequiredViewAsType(source, R.id.list, "field 'slhlv'", StickyListHeadersListView.class);
    target.ivNotData = Utils.findRequiredViewAsType(source, R.id.iv_not_data, "field 'ivNotData'", ImageView.class);
    target.llTypeTitle = Utils.findRequiredViewAsType(source, R.id.ll_type_title, "field 'llTypeTitle'", LinearLayout.class);
    target.datitv = Utils.findRequiredViewAsType(source, R.id.datitv, "field 'datitv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Doubt_List target = this.target;
    // The target is cleared first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.rl_fanhui = null;
    target.llAnswerTypeList = null;
    target.ibSelectDate = null;
    target.tvSubjectType = null;
    target.slhlv = null;
    target.ivNotData = null;
    target.llTypeTitle = null;
    target.datitv = null;

    // Listeners are removed so the views no longer call back into the released activity.
    rlFanhuiView.setOnClickListener(null);
    rlFanhuiView = null;
    ibSelectDateView.setOnClickListener(null);
    ibSelectDateView = null;
    tvSubjectTypeView.setOnClickListener(null);
    tvSubjectTypeView = null;
  }
}
