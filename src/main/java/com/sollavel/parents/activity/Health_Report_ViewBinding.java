/*
 * Generated ButterKnife binder for the report detail screen. It finds the back button, title,
 * name, description, date, temperature, grid and avatar views under a root view, assigns them to
 * the activity's fields and sends back-button clicks to onViewClicked. unbind sets those fields to
 * null and detaches the listener, and it may run only once.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;
import com.sollavel.parents.widget.CircleImageView;

public class Health_Report_ViewBinding implements Unbinder {
  private Health_Report target;

  /**
   * The back button view is held so that unbind can remove its click listener.
   */
  private View view7f090129;

  @UiThread
  public Health_Report_ViewBinding(Health_Report target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Health_Report_ViewBinding(final Health_Report target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, if the id is not in the layout, so a
    // layout lacking any of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ib_rollback, "field 'ibRollback' and method 'onViewClicked'");
    target.ibRollback = Utils.castView(view, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAnimalHeat = Utils.findRequiredViewAsType(source, R.id.tv_animal_heat, "field 'tvAnimalHeat'", TextView.class);
    target.rvInfoList = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'rvInfoList'", RecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Health_Report target = this.target;
    // target is set to null just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibRollback = null;
    target.title = null;
    target.tvStuName = null;
    target.tvDescription = null;
    target.tvDate = null;
    target.tvAnimalHeat = null;
    target.rvInfoList = null;
    target.ivHead = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the activity after unbinding.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
