/*
 * Draws one combined chart for a single argument string: stacked bars of pass and fail counts per
 * class, and one line of averages across the classes. newInstance stores the string in the
 * arguments, onCreate reads it back and makes the presenter, and initView finds the chart and then
 * starts the load. When the list arrives, the bar layer is set first and the line layer is then
 * added to that same CombinedData, so both layers share one x position per list index.
 */
package com.pelnevel.android.lyyd.score.view;

import android.os.Bundle;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.entity.SubScore;
import com.pelnevel.android.lyyd.score.presenter.ScoreTabPresenter;

import java.util.ArrayList;

/**
 * 合并图表
 *
 */
public class CombinedChartFragment extends BaseFragmentEx {

    private static final String DATA_KEY = "data";
    private CombinedChart chart;
    private String dataArg;
    private ScoreTabPresenter presenter;

    /**
     * Passes the argument through a Bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static CombinedChartFragment newInstance(String param) {
        CombinedChartFragment fragment = new CombinedChartFragment();
        Bundle args = new Bundle();
        args.putString(DATA_KEY, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built without newInstance, dataArg
        // stays null and is still handed to loadSubScores.
        if (getArguments() != null) {
            dataArg = getArguments().getString(DATA_KEY);
        }
        presenter = new ScoreTabPresenter();
    }

    @Override
    protected int getLayoutId() {
        return ScoreResources.LayoutIds.mobile_campus_score_fragment_combined_chart;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Accepts any arguments, because onCreate already copes with them being absent.
        return true;
    }


    @Override
    public void initView() {
        chart = (CombinedChart) findView(ScoreResources.IdIds.combinedChart);
        // Called after the chart lookup, because the success callback draws into chart.
        loadScores();
    }

    private void showBarChart(ArrayList<SubScore> subScores){
        // 获取该学科条形图数据
        CombinedData barLineData = new CombinedData();
        BarData barData = buildBarData(subScores);
        barLineData.setData(barData);
        chart.setData(barLineData);
    }

    private void showLineChart(ArrayList<SubScore> subScores){
        // 获取该学科折线图数据
        CombinedData lineData = chart.getData() != null ? chart.getData() : new CombinedData();
        LineData subLineData = buildLineData(subScores);
        lineData.setData(subLineData);
        chart.setData(lineData);
    }

    /**
     * 加载成绩列表
     */
    private void loadScores() {
        presenter.setSubScoreCallback(new ListResponseHandler<SubScore>(SubScore.class) {
            @Override
            public void onSuccess(String tag, String code, String msg, ArrayList<SubScore> data, Object mark) {
                // Order matters: showLineChart builds on the data that showBarChart set, whereas
                // showBarChart always starts a new CombinedData and would drop a line layer that
                // was set before it.
                showBarChart(data);
                showLineChart(data);
            }
        }).loadSubScores(dataArg);
    }

    /**
     * 构建柱状图数据源
     * @param subScores 接口返回源数据
     * @return BarData
     */
    private BarData buildBarData(ArrayList<SubScore> subScores) {
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < subScores.size(); i++) {
            SubScore subject = subScores.get(i);
            ArrayList<BarEntry> entries = new ArrayList<>();
            // One stacked entry at x = i, with pass below and fail on top, both parsed from
            // strings; for example pass "30" and fail "5" make a bar 30 high with 5 stacked on it.
            // A non-numeric string makes Float.valueOf throw NumberFormatException.
            entries.add(new BarEntry(i, new float[]{Float.valueOf(subject.pass), Float.valueOf(subject.fail)},
                    getResources().getDrawable(ScoreResources.DrawableIds.icon)));
            // A data set is added per class, each holding only that class's entry.
            dataSets.add(new BarDataSet(entries, subject.clzz));
        }

        return new BarData(dataSets);
    }

    /**
     * 构建折线图数据源
     * @param subScores 接口源数据
     * @return LineData
     */
    private LineData buildLineData(ArrayList<SubScore> subScores) {
        LineData data = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < subScores.size(); i++) {
            SubScore subject = subScores.get(i);
            // x is the list index, so the point sits over the bar for the same class; y is avg
            // parsed from its string, for example "78.5" becomes 78.5f.
            entries.add(new Entry(i, Float.valueOf(subject.avg)));
        }
        LineDataSet dataSet = new LineDataSet(entries, "平均分");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        data.addDataSet(dataSet);
        return data;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
