package com.pelnevel.android.lyyd.score.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.mikephil.charting.b.d;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.b;
import com.github.mikephil.charting.data.c;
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
        LayoutInflater.from(getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_view_bar_chart, this, true);
        barChart= findViewById(ScoreResources.IdIds.barChart);
    }

    /**
     * Builds one bar data set per SubAndCls, using its name as both the set label and the x-axis
     * label, and hands the result to the chart.
     */
    public void setData(ArrayList<SubAndCls> data) throws Exception {
        // Appends the list to itself, so every element appears twice and the loop below creates
        // two data sets and two labels per entry.
        data.addAll(data);
        //x轴设置显示位置，默认是top
        ArrayList<String> labels = new ArrayList<>();
        XAxis xAxis = barChart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        //x轴
        xAxis.a(false);

        YAxis leftYAxis = barChart.getAxisLeft();

        // Left axis labels are the raw float formatted with String.valueOf, e.g. 80.0 rather than
        // 80.
        leftYAxis.a(new d() {
            @Override
            public String a(float value, com.github.mikephil.charting.components.a axis) {
                return String.valueOf(value);
            }
        });
        // Left axis minimum pinned at 0 so bars start from zero.
        leftYAxis.a(0f);

        YAxis rightYAxis = barChart.getAxisRight();
        //右边Y轴
        rightYAxis.b(false);


        ArrayList<com.github.mikephil.charting.d.b.a> sets = new ArrayList<>();
        for(SubAndCls summary: data) {
            labels.add(summary.name);
            ArrayList<c> yVals = getDataSet(summary);
            b barDataSet = new b(yVals, summary.name);
            sets.add(barDataSet);
        }


        //设置x轴显示标签数

        xAxis.a(new XAxisLabelFormatter(labels));
        // Label count follows the number of labels, which is twice the original list size because
        // of the duplication above.
        xAxis.b(labels.size());
        //设置柱形图数据
        com.github.mikephil.charting.data.a barData = new com.github.mikephil.charting.data.a(sets);

        //给统计图设置数据

        barChart.setData(barData);

    }

    /**
     * One entry per item in summary.data, keyed by its index k; every bar height is the constant
     * 100, whatever the item holds.
     */
    private ArrayList<c> getDataSet(SubAndCls summary) {

        ArrayList<c> mss = new ArrayList<c>();

        for(int k=0;k<summary.data.size();k++){
            SubAndCls.DataBean  pscShow = summary.data.get(k);
            c entry = new c(k,100f);
            mss.add(entry);
        }
        return mss;
    }

    /**
     * Maps an x-axis value to a label by truncating it to an int index; a value outside
     * 0..labels.size()-1 throws IndexOutOfBoundsException.
     */
    static class XAxisLabelFormatter implements d {

        private ArrayList<String> labels;

        public XAxisLabelFormatter(ArrayList<String> labels) {
            this.labels = labels;
        }

        @Override
        public String a(float value, com.github.mikephil.charting.components.a axis) {
            return labels.get((int) value);

        }
    }
}
