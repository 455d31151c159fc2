/*
 * Connects a RedFlowerExample screen to its layout. Twenty-nine views are looked up by id and
 * stored in the target's fields, and six of them (rl_click, ibRollback, ibGrade, llCz, llSy, llYc)
 * also get debouncing click listeners that all call target.onClick. unbind, allowed only once,
 * nulls every field and then removes the six listeners through the view references kept in this
 * class.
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

public class RedFlowerExample_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses null here to reject a repeated
   * call.
   */
  private RedFlowerExample target;
  /**
   * Kept only for the six clickable views, because unbind needs the view itself to remove a
   * listener even after the matching target field has been set to null.
   */
  private View rlClickView;
  private View ibRollbackView;
  private View ibGradeView;
  private View llCzView;
  private View llSyView;
  private View llYcView;

  @UiThread
  public RedFlowerExample_ViewBinding(RedFlowerExample target) {
    // Searches the whole decor view of the activity's window, so the ids may sit anywhere under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedFlowerExample_ViewBinding(final RedFlowerExample target, View source) {
    this.target = target;

    View view;
    // statusBarView is bound as a plain View with no cast, so any view class under that id is
    // accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // For clickable views the lookup and the cast are separate steps so the uncast view can be
    // kept for unbind; a missing id or a view of the wrong class throws IllegalStateException
    // here.
    view = Utils.findRequiredView(source, R.id.rl_click, "field 'rl_click' and method 'onClick'");
    target.rl_click = Utils.castView(view, R.id.rl_click, "field 'rl_click'", RelativeLayout.class);
    rlClickView = view;
    // Every listener in this constructor calls the same target.onClick, which must branch on the
    // view id; the debouncing base drops another click until the main thread has run its queued
    // re-enable step, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_rollback, "field 'ibRollback' and method 'onClick'");
    target.ibRollback = Utils.castView(view, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
    ibRollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_grade, "field 'ibGrade' and method 'onClick'");
    target.ibGrade = Utils.castView(view, R.id.ib_grade, "field 'ibGrade'", ImageButton.class);
    ibGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cz, "field 'llCz' and method 'onClick'");
    target.llCz = Utils.castView(view, R.id.ll_cz, "field 'llCz'", LinearLayout.class);
    llCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sy, "field 'llSy' and method 'onClick'");
    target.llSy = Utils.castView(view, R.id.ll_sy, "field 'llSy'", LinearLayout.class);
    llSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yc, "field 'llYc' and method 'onClick'");
    target.llYc = Utils.castView(view, R.id.ll_yc, "field 'llYc'", LinearLayout.class);
    llYcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cznum, synum and ycnum are plain TextViews with no listeners; only the llCz, llSy and llYc
    // containers above react to clicks.
    target.cznum = Utils.findRequiredViewAsType(source, R.id.cznum, "field 'cznum'", TextView.class);
    target.synum = Utils.findRequiredViewAsType(source, R.id.synum, "field 'synum'", TextView.class);
    target.ycnum = Utils.findRequiredViewAsType(source, R.id.ycnum, "field 'ycnum'", TextView.class);
    // The seventeen ImageViews from here down have no listeners; if the layout lacks any of them
    // the constructor throws at that lookup, and the fields assigned before it stay set.
    target.ivTree = Utils.findRequiredViewAsType(source, R.id.iv_tree, "field 'ivTree'", ImageView.class);
    target.ivApple = Utils.findRequiredViewAsType(source, R.id.iv_apple, "field 'ivApple'", ImageView.class);
    target.ivPomegranate = Utils.findRequiredViewAsType(source, R.id.iv_pomegranate, "field 'ivPomegranate'", ImageView.class);
    target.ivPinecone = Utils.findRequiredViewAsType(source, R.id.iv_pinecone, "field 'ivPinecone'", ImageView.class);
    target.ivWheat = Utils.findRequiredViewAsType(source, R.id.iv_wheat, "field 'ivWheat'", ImageView.class);
    target.ivNut = Utils.findRequiredViewAsType(source, R.id.iv_nut, "field 'ivNut'", ImageView.class);
    target.ivHealthy = Utils.findRequiredViewAsType(source, R.id.iv_healthy, "field 'ivHealthy'", ImageView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.ivThink = Utils.findRequiredViewAsType(source, R.id.iv_think, "field 'ivThink'", ImageView.class);
    target.ivCompute = Utils.findRequiredViewAsType(source, R.id.iv_compute, "field 'ivCompute'", ImageView.class);
    target.ivWrite = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'ivWrite'", ImageView.class);
    target.ivInnovate = Utils.findRequiredViewAsType(source, R.id.iv_innovate, "field 'ivInnovate'", ImageView.class);
    target.ivBacground = Utils.findRequiredViewAsType(source, R.id.iv_bacground, "field 'ivBacground'", ImageView.class);
    target.iv5gradeTree = Utils.findRequiredViewAsType(source, R.id.iv_5grade_tree, "field 'iv5gradeTree'", ImageView.class);
    target.iv4gradeTree = Utils.findRequiredViewAsType(source, R.id.iv_4grade_tree, "field 'iv4gradeTree'", ImageView.class);
    target.iv3gradeTree = Utils.findRequiredViewAsType(source, R.id.iv_3grade_tree, "field 'iv3gradeTree'", ImageView.class);
    target.iv2gradeTree = Utils.findRequiredViewAsType(source, R.id.iv_2grade_tree, "field 'iv2gradeTree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedFlowerExample target = this.target;
    // A second call throws IllegalStateException because the first set this.target to null before
    // doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-nine target fields are cleared, including those of the clickable views, whose
    // listener removal below uses the copies held in this class.
    target.statusBarView = null;
    target.rl_click = null;
    target.ibRollback = null;
    target.ibGrade = null;
    target.rlTitleBar = null;
    target.tvGrade = null;
    target.llCz = null;
    target.llSy = null;
    target.llYc = null;
    target.cznum = null;
    target.synum = null;
    target.ycnum = null;
    target.ivTree = null;
    target.ivApple = null;
    target.ivPomegranate = null;
    target.ivPinecone = null;
    target.ivWheat = null;
    target.ivNut = null;
    target.ivHealthy = null;
    target.ivRead = null;
    target.ivThink = null;
    target.ivCompute = null;
    target.ivWrite = null;
    target.ivInnovate = null;
    target.ivBacground = null;
    target.iv5gradeTree = null;
    target.iv4gradeTree = null;
    target.iv3gradeTree = null;
    target.iv2gradeTree = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the target.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    ibRollbackView.setOnClickListener(null);
    ibRollbackView = null;
    ibGradeView.setOnClickListener(null);
    ibGradeView = null;
    llCzView.setOnClickListener(null);
    llCzView = null;
    llSyView.setOnClickListener(null);
    llSyView = null;
    llYcView.setOnClickListener(null);
    llYcView = null;
  }
}
