// Stand-in for MPAndroidChart's CombinedChart: draws the bars of its BarData and, over them, the lines of its LineData.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class CombinedChart extends BarLineChartBase {
    private CombinedData data;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public CombinedData getData() {
        return data;
    }

    @Override
    protected int slotCount() {
        if (data == null) return 0;
        int n = BarChart.slots(data.getBarData());
        if (data.getLineData() != null) {
            for (LineDataSet set : data.getLineData().getDataSets()) {
                for (Entry e : set.getValues()) n = Math.max(n, (int) e.getX() + 1);
            }
        }
        return n;
    }

    @Override
    protected float maxValue() {
        float m = BarChart.max(data.getBarData());
        if (data.getLineData() != null) {
            for (LineDataSet set : data.getLineData().getDataSets()) {
                for (Entry e : set.getValues()) m = Math.max(m, e.getY());
            }
        }
        return m;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (data.getBarData() != null) BarChart.drawBars(this, canvas, data.getBarData());
        if (data.getLineData() == null) return;
        List<LineDataSet> sets = data.getLineData().getDataSets();
        paint.setStrokeWidth(4f);
        for (int s = 0; s < sets.size(); s++) {
            // Line colours come from the fixed palette, since the data sets here carry none.
            paint.setColor(COLORS[(s + 3) % COLORS.length]);
            // Axis dependency is ignored, so every line uses the left axis range, where the
            // library can plot a set against the right axis.
            List<Entry> points = sets.get(s).getValues();
            for (int i = 0; i < points.size(); i++) {
                float x = xOf(points.get(i).getX());
                float y = yOf(points.get(i).getY());
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, 6f, paint);
                if (i > 0) {
                    canvas.drawLine(xOf(points.get(i - 1).getX()), yOf(points.get(i - 1).getY()), x, y, paint);
                }
            }
        }
    }
}
