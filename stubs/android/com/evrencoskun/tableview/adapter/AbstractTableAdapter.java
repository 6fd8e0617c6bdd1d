// Stand-in for TableView's AbstractTableAdapter: holds the column headers, row headers and cells, and makes their views.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    protected Context mContext;
    private List<CH> columnHeaderItems = new ArrayList<>();
    private List<RH> rowHeaderItems = new ArrayList<>();
    private List<List<C>> cellItems = new ArrayList<>();
    private TableView tableView;

    public AbstractTableAdapter(Context context) {
        mContext = context;
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition);

    public abstract RecyclerView.ViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition);

    public abstract RecyclerView.ViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView();

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getRowHeaderItemViewType(int position);

    public abstract int getCellItemViewType(int position);

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    /** Replaces all items and redraws the table it is set on. */
    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        // Unlike the library, which hands the lists to its RecyclerView adapters, this stub makes
        // TableView.refresh rebuild every view of the table on each call.
        this.columnHeaderItems = columnHeaderItems == null ? new ArrayList<CH>() : columnHeaderItems;
        this.rowHeaderItems = rowHeaderItems == null ? new ArrayList<RH>() : rowHeaderItems;
        this.cellItems = cellItems == null ? new ArrayList<List<C>>() : cellItems;
        if (tableView != null) {
            tableView.refresh();
        }
    }

    public List<CH> getColumnHeaderItems() {
        return columnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return rowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return cellItems;
    }
}
