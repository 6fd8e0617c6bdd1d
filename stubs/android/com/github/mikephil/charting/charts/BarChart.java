// Stand-in for MPAndroidChart's BarChart: draws each data set's bars side by side in their x slots.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase {
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    static int slots(BarData data) {
        int n = 0;
        if (data == null) return 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) n = Math.max(n, (int) set.getEntryForIndex(i).getX() + 1);
        }
        return n;
    }

    static float max(BarData data) {
        float m = 0;
        if (data == null) return 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) m = Math.max(m, set.getEntryForIndex(i).getY());
        }
        return m;
    }

    /** Draws the bars of data; a stacked entry is drawn as its parts one on another. */
    static void drawBars(BarLineChartBase chart, Canvas canvas, BarData data) {
        int sets = data.getDataSets().size();
        float width = chart.slotWidth() * 0.8f / Math.max(sets, 1);
        for (int s = 0; s < sets; s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // Each data set gets its own strip of the slot, so the bars sit side by side; the
                // library draws every set's bars at the same x unless groupBars is called.
                float left = chart.xOf(e.getX()) - chart.slotWidth() * 0.4f + s * width;
                float base = 0;
                float[] parts = e.getYVals();
                for (int p = 0; p < parts.length; p++) {
                    chart.paint.setColor(COLORS[(parts.length > 1 ? p : s) % COLORS.length]);
                    canvas.drawRect(left, chart.yOf(base + parts[p]), left + width * 0.9f, chart.yOf(base), chart.paint);
                    base += parts[p];
                }
            }
        }
    }

    @Override
    protected int slotCount() {
        return slots(data);
    }

    @Override
    protected float maxValue() {
        return max(data);
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawBars(this, canvas, data);
    }
}
