/*
 * Wraps a TableView and a score TextView inflated into this FrameLayout, with a TableViewAdapter
 * created and attached in init. setData fills the column headers with each FailAndPass entry's
 * clazz, in input order, and passes them to the adapter together with empty row-header and cell
 * lists. setSearchScoreListener forwards clicks on the score text to the caller's listener.
 */
package com.pelnevel.android.lyyd.score.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrencoskun.tableview.TableView;
import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.adapter.TableViewAdapter;
import com.pelnevel.android.lyyd.score.entity.FailAndPass;

import java.util.ArrayList;
import java.util.List;

public class TableLayout extends FrameLayout {

    private TableView table;
    private TableViewAdapter adapter;

    private TextView tvScore;

    public TableLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(ScoreResources.LayoutIds.mobile_campus_score_view_table, this, true);
        table = findViewById(ScoreResources.IdIds.table);
        tvScore = findViewById(ScoreResources.IdIds.tvScore);
        adapter = new TableViewAdapter(context);
        table.setAdapter(adapter);

    }

    public void setData(ArrayList<FailAndPass> data) {

        ArrayList<String> rowHeaderList = new ArrayList<>();
        ArrayList<String> columnHeaderList = new ArrayList<>();
        ArrayList<List<FailAndPass>> cellList = new ArrayList<>();

        // A null list throws NullPointerException, and an empty one sends three empty lists to the
        // adapter.
        for (FailAndPass data1 : data) {

            columnHeaderList.add(data1.clazz);

        }

        adapter.setAllItems(columnHeaderList, rowHeaderList, cellList);
    }

    /**
     * tvScore is set in init, which every constructor runs, so this can be called straight after
     * construction.
     */
    public void setSearchScoreListener(OnClickListener l) {
        tvScore.setOnClickListener(l);
    }

    private void setFailAndPass() {
    }
}
