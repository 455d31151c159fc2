package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Stand-in for MPAndroidChart 3.x's IAxisValueFormatter (the library is not served): an axis label for a value. */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
