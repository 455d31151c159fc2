package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.x's Description (the library is not served); the charts draw no description text. */
public class Description extends ComponentBase {
}
