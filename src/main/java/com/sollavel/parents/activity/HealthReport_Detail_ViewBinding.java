/*
 * Butter Knife view binding for HealthReport_Detail. The constructors look up each bound view by
 * id, cast it to its field's type and assign it into the activity, then attach a debounced click
 * listener to the back button that calls onViewClicked. unbind clears those fields and the
 * listener, and it may be called only once per binding.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.sollavel.parents.R;

public class HealthReport_Detail_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HealthReport_Detail target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View ibRollbackView;

  @UiThread
  public HealthReport_Detail_ViewBinding(HealthReport_Detail target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthReport_Detail_ViewBinding(final HealthReport_Detail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_rollback, "field 'ibRollback' and method 'onViewClicked'");
    // castView checks that the view is an ImageButton and fails with the field name otherwise.
    target.ibRollback = Utils.castView(view, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
    ibRollbackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no listeners and use the one-step find-and-cast helper; each one is
    // required, so a layout lacking any of these ids fails here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rdcShow = Utils.findRequiredViewAsType(source, R.id.rdc_show, "field 'rdcShow'", RadarChart.class);
    target.tvStature = Utils.findRequiredViewAsType(source, R.id.tv_Stature, "field 'tvStature'", TextView.class);
    target.tvStatureState = Utils.findRequiredViewAsType(source, R.id.tv_Stature_State, "field 'tvStatureState'", TextView.class);
    target.tvStatureValue = Utils.findRequiredViewAsType(source, R.id.tv_Stature_Value, "field 'tvStatureValue'", TextView.class);
    target.lcStatureChart = Utils.findRequiredViewAsType(source, R.id.lc_Stature_chart, "field 'lcStatureChart'", LineChart.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWeightState = Utils.findRequiredViewAsType(source, R.id.tv_Weight_State, "field 'tvWeightState'", TextView.class);
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_Weight_Value, "field 'tvWeightValue'", TextView.class);
    target.lcWeightChart = Utils.findRequiredViewAsType(source, R.id.lc_Weight_Chart, "field 'lcWeightChart'", LineChart.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_Temperature, "field 'tvTemperature'", TextView.class);
    target.tvTemperatureState = Utils.findRequiredViewAsType(source, R.id.tv_Temperature_State, "field 'tvTemperatureState'", TextView.class);
    target.tvTemperatureValue = Utils.findRequiredViewAsType(source, R.id.tv_Temperature_Value, "field 'tvTemperatureValue'", TextView.class);
    target.bcTemperatureProgress = Utils.findRequiredViewAsType(source, R.id.bc_Temperature_Progress, "field 'bcTemperatureProgress'", BarChart.class);
    target.tvLeftEye = Utils.findRequiredViewAsType(source, R.id.tv_LeftEye, "field 'tvLeftEye'", TextView.class);
    target.tvLeftEyeState = Utils.findRequiredViewAsType(source, R.id.tv_LeftEye_State, "field 'tvLeftEyeState'", TextView.class);
    target.tvLeftEyeValue = Utils.findRequiredViewAsType(source, R.id.tv_LeftEye_Value, "field 'tvLeftEyeValue'", TextView.class);
    target.lcLeftEyeProgress = Utils.findRequiredViewAsType(source, R.id.lc_LeftEye_Progress, "field 'lcLeftEyeProgress'", LineChart.class);
    target.tvRightEye = Utils.findRequiredViewAsType(source, R.id.tv_RightEye, "field 'tvRightEye'", TextView.class);
    target.tvRightEyeState = Utils.findRequiredViewAsType(source, R.id.tv_RightEye_State, "field 'tvRightEyeState'", TextView.class);
    target.tvRightEyeValue = Utils.findRequiredViewAsType(source, R.id.tv_RightEye_Value, "field 'tvRightEyeValue'", TextView.class);
    target.lcRightProgress = Utils.findRequiredViewAsType(source, R.id.lc_Right_Progress, "field 'lcRightProgress'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthReport_Detail target = this.target;
    // A second unbind reaches this check because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views after unbinding.
    target.ibRollback = null;
    target.title = null;
    target.rdcShow = null;
    target.tvStature = null;
    target.tvStatureState = null;
    target.tvStatureValue = null;
    target.lcStatureChart = null;
    target.tvWeight = null;
    target.tvWeightState = null;
    target.tvWeightValue = null;
    target.lcWeightChart = null;
    target.tvTemperature = null;
    target.tvTemperatureState = null;
    target.tvTemperatureValue = null;
    target.bcTemperatureProgress = null;
    target.tvLeftEye = null;
    target.tvLeftEyeState = null;
    target.tvLeftEyeValue = null;
    target.lcLeftEyeProgress = null;
    target.tvRightEye = null;
    target.tvRightEyeState = null;
    target.tvRightEyeValue = null;
    target.lcRightProgress = null;

    // Removing the listener breaks the link from the back button to the activity through the
    // anonymous listener.
    ibRollbackView.setOnClickListener(null);
    ibRollbackView = null;
  }
}
