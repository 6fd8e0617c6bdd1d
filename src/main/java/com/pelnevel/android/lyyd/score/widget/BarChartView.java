/*
 * Wraps an MPAndroidChart BarChart inflated from a layout and fills it from a list of SubAndCls
 * summaries. setData styles the axes, with x at the bottom and no grid lines, left y starting at
 * zero, and right y hidden. It then builds one BarDataSet per summary, named after that summary,
 * with one bar per element of the summary's data list. The x-axis labels are the summary names,
 * looked up through XAxisLabelFormatter by the truncated x value.
 */
package com.pelnevel.android.lyyd.score.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.entity.SubAndCls;

import java.util.ArrayList;

public class BarChartView extends FrameLayout {

    private BarChart barChart;

    public BarChartView(@NonNull Context context) {
        super(context);
        init();
    }

    public BarChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes this FrameLayout the parent of the layout, so
        // findViewById on the next line finds the chart among its own children.
        LayoutInflater.from(getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_view_bar_chart, this, true);
        barChart= findViewById(ScoreResources.IdIds.barChart);
    }

    /**
     * Axis styling is reapplied on every call. A null list throws NullPointerException in the
     * loop, and an empty list gives empty BarData with no labels.
     */
    public void setData(ArrayList<SubAndCls> data) throws Exception {
        //x轴设置显示位置，默认是top
        ArrayList<String> labels = new ArrayList<>();
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴
        xAxis.setDrawGridLines(false);

        YAxis leftYAxis = barChart.getAxisLeft();

        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // String.valueOf on a float keeps the decimal, so a tick at 100 is shown as
                // "100.0".
                return String.valueOf(value);
            }
        });
        leftYAxis.setAxisMinimum(0f);

        YAxis rightYAxis = barChart.getAxisRight();
        //右边Y轴
        rightYAxis.setEnabled(false);


        ArrayList<IBarDataSet> sets = new ArrayList<>();
        // Labels and sets grow in the same order, so label i is the name of set i.
        for(SubAndCls summary: data) {
            labels.add(summary.name);
            ArrayList<BarEntry> yVals = getDataSet(summary);
            BarDataSet barDataSet = new BarDataSet(yVals, summary.name);
            sets.add(barDataSet);
        }


        //设置x轴显示标签数

        xAxis.setValueFormatter(new XAxisLabelFormatter(labels));
        // Label count follows the number of labels, one per summary.
        xAxis.setLabelCount(labels.size());
        //设置柱形图数据
        BarData barData = new BarData(sets);

        //给统计图设置数据

        barChart.setData(barData);

    }

    /**
     * Builds one entry per item of summary.data, with x equal to the item's position k and a fixed
     * y of 100, so a summary with three items yields (0,100), (1,100), (2,100).
     */
    private ArrayList<BarEntry> getDataSet(SubAndCls summary) {

        ArrayList<BarEntry> mss = new ArrayList<BarEntry>();

        for(int k=0;k<summary.data.size();k++){
            SubAndCls.DataBean  pscShow = summary.data.get(k);
            BarEntry entry = new BarEntry(k,100f);
            mss.add(entry);
        }
        return mss;
    }

    /**
     * Maps an x-axis value to a label by truncating it to an int index; a value outside
     * 0..labels.size()-1 yields an empty label.
     */
    static class XAxisLabelFormatter implements IAxisValueFormatter {

        private ArrayList<String> labels;

        public XAxisLabelFormatter(ArrayList<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates toward zero, so 1.9 maps to index 1 and -0.5 maps to 0, which
            // passes the bounds check.
            int index = (int) value;
            if (index < 0 || index >= labels.size()) {
                return "";
            }
            return labels.get(index);

        }
    }
}
