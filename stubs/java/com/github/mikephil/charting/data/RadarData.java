package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart 3.x's RadarData (the library is not served). */
public class RadarData extends ChartData<IRadarDataSet> {

    public RadarData(List<IRadarDataSet> sets) {
        super(sets);
    }
}
