/*
 * Shows key/value entries in a grid list backed by ProcedureLeaderAdapter, with a text view in its
 * place when there is nothing to show. Listeners and edit mode pass straight to the adapter, which
 * holds the entries. getEntryList reads the keys back as one comma-separated string.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.adapter.ProcedureLeaderAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用表达组件
 */
public class SelectorLayout extends FrameLayout {

    private GridRecyclerView recyclerView;
    private ProcedureLeaderAdapter adapter;
    private TextView empty_view;

    public SelectorLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public SelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated into this frame, so both child views can be found on it right after.
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_layout_selector, this, true);
        recyclerView = (GridRecyclerView) findViewById(OaResources.IdRes2.recyclerView);
        empty_view = (TextView) findViewById(OaResources.IdRes2.empty_text);
        adapter = new ProcedureLeaderAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setOnDeleteListener(ProcedureLeaderAdapter.OnItemRemoveListener listener) {
        adapter.setOnItemRemoveListener(listener);
    }

    public void setOnAddClickListener(ProcedureLeaderAdapter.OnAddClickListener listener) {
        adapter.setOnAddClickListener(listener);
    }

    public void setData(List<KeyValueEntity> datas) {

        // && binds before ||, so the empty text shows for a null list, or for an empty list only
        // outside edit mode; an empty list while editable still shows the grid. Edit mode is read
        // here, so setEditable should be called before setData.
        if (datas == null || datas.isEmpty() && !getEditable()) {
            recyclerView.setVisibility(GONE);
            empty_view.setVisibility(VISIBLE);
            // A null list is replaced by a new empty list, so the adapter never receives null.
            adapter.setEntries(datas == null ? new ArrayList<KeyValueEntity>() : datas);
        } else {
            recyclerView.setVisibility(VISIBLE);
            empty_view.setVisibility(GONE);
            // Entries are handed to the adapter in both branches; when the empty text is shown,
            // the adapter is given an empty list.
            adapter.setEntries(datas);
        }
    }

    public int getTotalCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    public boolean getEditable() {
        return adapter.isEditMode();
    }

    public void setEditable(boolean editable) {
        adapter.setEditMode(editable);
    }

    /**
     * @return 以逗号分隔的所有条目 key
     */
    public String getEntryList() {
        // Appends a comma after each key, then removes the last comma: keys "a" and "b" give
        // "a,b", and no items give "".
        StringBuilder stringBuilder = new StringBuilder();
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                stringBuilder.append(adapter.getEntry(i).key);
                stringBuilder.append(",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

}
