package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart 3.x's BarDataSet (the library is not served): bars, coloured in turn by the set's colours. */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
