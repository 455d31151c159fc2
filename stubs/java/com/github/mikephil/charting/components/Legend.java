package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.x's Legend (the library is not served); the charts draw no legend. */
public class Legend extends ComponentBase {
}
