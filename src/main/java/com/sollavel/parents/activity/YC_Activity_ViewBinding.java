/*
 * Binds YC_Activity's thirteen view fields from a view tree and sends clicks on ib_rollback and
 * rl_fanhui to YC_Activity.onClick. Both click handlers are DebouncingOnClickListener instances,
 * which drop rapid repeat clicks. The two clickable views are kept in fields of their own so
 * unbind can remove their listeners. A missing or wrongly typed view makes construction throw.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class YC_Activity_ViewBinding implements Unbinder {
  private YC_Activity target;

  /**
   * These are held only so unbind can detach the listeners; by that point the target's own fields
   * are already null.
   */
  private View viewIbRollback;
  private View viewRlFanhui;

  @UiThread
  public YC_Activity_ViewBinding(YC_Activity target) {
    // Searches the whole decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YC_Activity_ViewBinding(final YC_Activity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the raw view is also needed to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.ib_rollback, "field 'ibRollback' and method 'onClick'");
    target.ibRollback = Utils.castView(view, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
    viewIbRollback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, whose id selects the branch in onClick.
        target.onClick(p0);
      }
    });
    target.ibGrade = Utils.findRequiredViewAsType(source, R.id.ib_grade, "field 'ibGrade'", ImageButton.class);
    target.ivTypeHead = Utils.findRequiredViewAsType(source, R.id.iv_type_head, "field 'ivTypeHead'", ImageView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.llShowSpinner = Utils.findRequiredViewAsType(source, R.id.ll_show_spinner, "field 'llShowSpinner'", LinearLayout.class);
    target.slhLv = Utils.findRequiredViewAsType(source, R.id.slh_lv, "field 'slhLv'", StickyListHeadersListView.class);
    target.lvYc = Utils.findRequiredViewAsType(source, R.id.lv_yc, "field 'lvYc'", ListView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", LinearLayout.class);
    target.ivNone = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'ivNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fanhui, "field 'rl_fanhui' and method 'onClick'");
    target.rl_fanhui = Utils.castView(view, R.id.rl_fanhui, "field 'rl_fanhui'", RelativeLayout.class);
    viewRlFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statusBarView is a plain View, so no cast is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YC_Activity target = this.target;
    // A null target marks the binding as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibRollback = null;
    target.ibGrade = null;
    target.ivTypeHead = null;
    target.tvTypeTitle = null;
    target.tvDescription = null;
    target.llType = null;
    target.llShowSpinner = null;
    target.slhLv = null;
    target.lvYc = null;
    target.detail = null;
    target.ivNone = null;
    target.rl_fanhui = null;
    target.statusBarView = null;

    // Clearing the listeners drops the references they hold to the activity, along with the saved
    // view fields.
    viewIbRollback.setOnClickListener(null);
    viewIbRollback = null;
    viewRlFanhui.setOnClickListener(null);
    viewRlFanhui = null;
  }
}
