// Stand-in for MPAndroidChart's BarEntry: a bar, or a stacked bar whose height is the sum of its values.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {
    private final float[] yVals;
    private final Drawable icon;

    public BarEntry(float x, float y) {
        super(x, y);
        // MPAndroidChart leaves this null for an unstacked bar.
        this.yVals = new float[]{y};
        this.icon = null;
    }

    public BarEntry(float x, float[] vals, Drawable icon) {
        super(x, sum(vals));
        this.yVals = vals;
        this.icon = icon;
    }

    private static float sum(float[] vals) {
        float s = 0;
        for (float v : vals) s += v;
        return s;
    }

    /** The stacked values, bottom first. */
    public float[] getYVals() {
        return yVals;
    }

    public Drawable getIcon() {
        return icon;
    }
}
