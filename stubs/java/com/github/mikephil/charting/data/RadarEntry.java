package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 3.x's RadarEntry (the library is not served): the value on one spoke. */
public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
