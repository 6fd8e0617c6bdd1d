/*
 * Fills a table view in which column headers and row headers are plain strings and each cell is a
 * FailAndPass entry. The base AbstractTableAdapter creates and binds the cells, column headers,
 * row headers and corner by calling these hooks. A cell shows two numbers, the pass count and the
 * fail count taken from the entity's subject data. Every region uses a single view type, so each
 * onBind hook can cast the holder to the type its onCreate hook returns.
 */
package com.pelnevel.android.lyyd.score.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.entity.FailAndPass;

/**
 * @describe: 成绩统计表
 */
public class TableViewAdapter extends AbstractTableAdapter<String, String, FailAndPass> {

    public TableViewAdapter(Context context) {
        super(context);
    }

    /**
     * Each cell row uses one layout holding both the pass view and the fail view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_view_table_cell, parent, false);
        return new PassFailViewHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object o, int columnPosition, int rowPosition) {
        // This cast holds because getCellItemViewType always returns 0, so every cell holder comes
        // from onCreateCellViewHolder.
        PassFailViewHolder viewHolder = (PassFailViewHolder) holder;
        FailAndPass entity = (FailAndPass) o;
        // String.valueOf turns the counts into text; handing an int straight to setText would be
        // read as a resource id. The subject and its data must be non-null.
        viewHolder.passView.setText(String.valueOf(entity.subject.data.pass));
        viewHolder.failView.setText(String.valueOf(entity.subject.data.fail));
    }

    @Override
    public RecyclerView.ViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_view_table_column_header, parent, false);
        return new ClassNameViewHolder(layout);
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object o, int column) {
        ClassNameViewHolder className = (ClassNameViewHolder) holder;
        // Column header items are Strings, as the first generic parameter declares.
        String name = (String) o;
        className.classNameView.setText(name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_view_table_row_header, parent, false);
        return new CourseNameViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object o, int row) {
        CourseNameViewHolder courseNameHolder = (CourseNameViewHolder) holder;
        // Row header items are Strings, as the second generic parameter declares.
        String courseName = (String) o;
        courseNameHolder.courseNameView.setText(courseName);
    }

    @Override
    public View onCreateCornerView() {
        // Inflated with no parent and mContext from the base class, because the base adds the
        // corner view itself.
        return LayoutInflater.from(mContext).inflate(ScoreResources.LayoutIds.mobile_campus_score_view_table_coner, null, false);
    }

    @Override
    public int getColumnHeaderItemViewType(int column) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int row) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int x_y) {
        return 0;
    }

    static class PassFailViewHolder extends AbstractViewHolder {
        private TextView passView;
        private TextView failView;

        /**
         * Casting findViewById's result keeps the holder working where findViewById returns View
         * rather than a generic type.
         */
        public PassFailViewHolder(View itemView) {
            super(itemView);
            passView = (TextView) itemView.findViewById(ScoreResources.IdIds.tvPass);
            failView = (TextView) itemView.findViewById(ScoreResources.IdIds.tvFail);
        }
    }

    static class ClassNameViewHolder extends AbstractViewHolder {
        private TextView classNameView;

        public ClassNameViewHolder(View itemView) {
            super(itemView);
            classNameView = (TextView) itemView.findViewById(ScoreResources.IdIds.tvClassName);
        }
    }

    static class CourseNameViewHolder extends AbstractViewHolder {
        private TextView courseNameView;

        public CourseNameViewHolder(View itemView) {
            super(itemView);
            courseNameView = (TextView) itemView.findViewById(ScoreResources.IdIds.tvCourseName);
        }
    }
}
