// Stand-in for MPAndroidChart's LineData: the line data sets of one chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public void addDataSet(LineDataSet d) {
        dataSets.add(d);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
