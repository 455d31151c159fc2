/*
 * Binds the views of a CZ_Activity layout into that activity's fields and sends clicks on four of
 * them to its onClick, then undoes both in unbind. The constructor looks up each id under the
 * source view and checks its type, so a missing or mismatched view fails binding immediately. The
 * four clickable views are kept in the view fields so unbind can detach their listeners later.
 * Build it once after the layout is in place, and call unbind at most once.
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

public class CZ_Activity_ViewBinding implements Unbinder {
  private CZ_Activity target;

  private View view2131296755;

  private View view2131296882;

  private View view2131296422;

  private View view2131296499;

  @UiThread
  public CZ_Activity_ViewBinding(CZ_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CZ_Activity_ViewBinding(final CZ_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_rollback, "field 'ibRollback' and method 'onClick'");
    target.ibRollback = Utils.castView(view, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
    view2131296755 = view;
    // Wrapping in DebouncingOnClickListener collapses rapid repeat taps, so the target's onClick
    // sees one click instead of a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one call and are not kept in
    // this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llShowSpinner = Utils.findRequiredViewAsType(source, R.id.ll_show_spinner, "field 'llShowSpinner'", LinearLayout.class);
    target.slhLv = Utils.findRequiredViewAsType(source, R.id.slh_lv, "field 'slhLv'", StickyListHeadersListView.class);
    target.ivTypeHead = Utils.findRequiredViewAsType(source, R.id.iv_type_head, "field 'ivTypeHead'", ImageView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.ivNone = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'ivNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // ib_grade is bound only for its click, with no activity field, so unbind clears its listener
    // but nulls no target field.
    view = Utils.findRequiredView(source, R.id.ib_grade, "method 'onClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CZ_Activity target = this.target;
    // The target reference doubles as the "still bound" flag, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps it from holding views after unbinding, and makes
    // any later use fail fast.
    target.ibRollback = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.llType = null;
    target.llShowSpinner = null;
    target.slhLv = null;
    target.ivTypeHead = null;
    target.tvTypeTitle = null;
    target.ivNone = null;
    target.rl_fanhui = null;
    target.statusBarView = null;

    // Clearing each listener drops the anonymous classes that capture the target, so the views no
    // longer keep the activity reachable.
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
