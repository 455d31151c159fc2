package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 3.x's BarData (the library is not served); bars are 0.85 wide, as in the library. */
public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... sets) {
        super(sets);
    }

    public float getBarWidth() {
        return 0.85f;
    }
}
