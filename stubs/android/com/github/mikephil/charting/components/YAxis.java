// Stand-in for MPAndroidChart's YAxis (value labels on the left or right side).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
