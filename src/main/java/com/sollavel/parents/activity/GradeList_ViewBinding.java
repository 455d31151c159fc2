/*
 * Binds GradeList's eight view fields from its layout and wires fanhui to onClick; fanhui is the
 * only clickable view bound here. unbind clears all eight fields and that one listener, and it may
 * run only once.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.ustc.sortlistviewdemo.SideBar;
import com.sollavel.parents.R;

public class GradeList_ViewBinding implements Unbinder {
  private GradeList target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View fanhuiView;

  @UiThread
  public GradeList_ViewBinding(GradeList target) {
    // Searches the whole activity window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeList_ViewBinding(final GradeList target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the given description, when the
    // layout lacks that id; the typed variant also checks the view class.
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onClick'");
    target.fanhui = Utils.castView(view, R.id.fanhui, "field 'fanhui'", RelativeLayout.class);
    fanhuiView = view;
    // Ignores repeat clicks until the main thread runs its posted re-enable, so a double tap calls
    // finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.searchCity = Utils.findRequiredViewAsType(source, R.id.search_city, "field 'searchCity'", EditText.class);
    target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", ListView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeList target = this.target;
    // A repeated unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProgress = null;
    target.fanhui = null;
    target.statusBarView = null;
    target.title = null;
    target.searchCity = null;
    target.lvCountry = null;
    target.tvDialog = null;
    target.sideBar = null;

    // Detaching the listener removes the view's reference back to the activity.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
