package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 3.x's BarEntry (the library is not served): one bar at x of height y. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
