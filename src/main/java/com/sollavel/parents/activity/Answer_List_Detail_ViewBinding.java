/*
 * Connects the Answer_List_Detail views to its fields and click handler, and later undoes this.
 * The constructor finds each view by id under a root view and casts it to the field's type. For
 * the three clickable views it also keeps the view and sets a listener that forwards to
 * target.onClick. unbind may run only once: it clears the target's fields, then removes those
 * three listeners and drops the kept views.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.FrameLayout;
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

public class Answer_List_Detail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings are cleared.
   */
  private Answer_List_Detail target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View llRollbackView;
  private View ivTopicImgView;
  private View ivAmplificationView;

  @UiThread
  public Answer_List_Detail_ViewBinding(Answer_List_Detail target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Answer_List_Detail_ViewBinding(final Answer_List_Detail target, View source) {
    this.target = target;

    View view;
    // If the id is missing this throws, and the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_rollback, "field 'll_rollback' and method 'onClick'");
    target.ll_rollback = Utils.castView(view, R.id.ll_rollback, "field 'll_rollback'", LinearLayout.class);
    llRollbackView = view;
    // Filters rapid repeat clicks, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.bhtitle = Utils.findRequiredViewAsType(source, R.id.bhtitle, "field 'bhtitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopicNumber = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'tvTopicNumber'", TextView.class);
    target.tvTopicType = Utils.findRequiredViewAsType(source, R.id.tv_topic_type, "field 'tvTopicType'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_topic_img, "field 'ivTopicImg' and method 'onClick'");
    target.ivTopicImg = Utils.castView(view, R.id.iv_topic_img, "field 'ivTopicImg'", ImageView.class);
    ivTopicImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zuoxiatupian = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'zuoxiatupian'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.ivTimeImg = Utils.findRequiredViewAsType(source, R.id.iv_time_img, "field 'ivTimeImg'", ImageView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvRightResult = Utils.findRequiredViewAsType(source, R.id.tv_right_result, "field 'tvRightResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_amplification, "field 'ivAmplification' and method 'onClick'");
    target.ivAmplification = Utils.castView(view, R.id.iv_amplification, "field 'ivAmplification'", ImageView.class);
    ivAmplificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAmplification = Utils.findRequiredViewAsType(source, R.id.ll_amplification, "field 'llAmplification'", RelativeLayout.class);
    target.flNumber = Utils.findRequiredViewAsType(source, R.id.fl_number, "field 'flNumber'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Answer_List_Detail target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call is detected.
    this.target = null;

    target.ll_rollback = null;
    target.bhtitle = null;
    target.tvTitle = null;
    target.tvTopicNumber = null;
    target.tvTopicType = null;
    target.tvAnswerTime = null;
    target.tvTimeLimit = null;
    target.ivTopicImg = null;
    target.zuoxiatupian = null;
    target.tvResult = null;
    target.ivTimeImg = null;
    target.tvTotalTime = null;
    target.tvRightResult = null;
    target.ivAmplification = null;
    target.llAmplification = null;
    target.flNumber = null;

    // Removing the listeners drops the references the anonymous listeners hold to the target.
    llRollbackView.setOnClickListener(null);
    llRollbackView = null;
    ivTopicImgView.setOnClickListener(null);
    ivTopicImgView = null;
    ivAmplificationView.setOnClickListener(null);
    ivAmplificationView = null;
  }
}
