package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.x's YAxis (the library is not served): the value axis, with space above and below the data in percent. */
public class YAxis extends AxisBase {

    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public float[] range(float dataMin, float dataMax) {
        return range(dataMin, dataMax, mSpacePercentTop, mSpacePercentBottom);
    }
}
