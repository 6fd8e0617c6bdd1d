// Stand-in for TableView's TableView: lays out the corner and column headers in the first row, then one row per row header with its cells.
package com.evrencoskun.tableview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.List;

public class TableView extends LinearLayout {
    private AbstractTableAdapter adapter;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        refresh();
    }

    /** Rebuilds the rows from the adapter's items. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        // Unlike the library's TableView, which recycles header and cell views in RecyclerViews
        // and scrolls them, this stub creates and binds a view for every header and cell at once,
        // with no scrolling or recycling.
        removeAllViews();
        if (adapter == null) return;
        List<Object> columns = adapter.getColumnHeaderItems();
        List<Object> rows = adapter.getRowHeaderItems();
        List<List<Object>> cells = adapter.getCellItems();

        LinearLayout header = newRow();
        View corner = adapter.onCreateCornerView();
        if (corner != null) header.addView(corner);
        for (int c = 0; c < columns.size(); c++) {
            RecyclerView.ViewHolder holder = adapter.onCreateColumnHeaderViewHolder(header, adapter.getColumnHeaderItemViewType(c));
            adapter.onBindColumnHeaderViewHolder((AbstractViewHolder) holder, columns.get(c), c);
            header.addView(holder.itemView);
        }
        for (int r = 0; r < rows.size(); r++) {
            LinearLayout row = newRow();
            RecyclerView.ViewHolder rowHeader = adapter.onCreateRowHeaderViewHolder(row, adapter.getRowHeaderItemViewType(r));
            adapter.onBindRowHeaderViewHolder((AbstractViewHolder) rowHeader, rows.get(r), r);
            row.addView(rowHeader.itemView);
            List<Object> line = r < cells.size() ? cells.get(r) : null;
            for (int c = 0; line != null && c < line.size(); c++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(row, adapter.getCellItemViewType(c));
                adapter.onBindCellViewHolder((AbstractViewHolder) cell, line.get(c), c, r);
                row.addView(cell.itemView);
            }
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }
}
