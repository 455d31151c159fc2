package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 3.x's LineData (the library is not served). */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
