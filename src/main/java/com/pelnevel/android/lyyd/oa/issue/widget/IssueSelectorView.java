/*
 * Labeled grid of chosen people, backed by a SelectorCallback adapter. addData appends picker
 * results and rebuilds the list without duplicates. getUserIDList and getUserNameList join the GH
 * or XM fields in list order. getDataCount gives the count the push page passes to the user
 * picker.
 */
package com.pelnevel.android.lyyd.oa.issue.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.issue.adapter.SelectorCallback;
import com.pelnevel.android.lyyd.oa.todo.widget.GridRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IssueSelectorView extends FrameLayout {

    private TextView text_name;
    private GridRecyclerView recyclerView;

    private SelectorCallback adapter;

    public IssueSelectorView(@NonNull Context context) {
        super(context);
        init();
    }

    public IssueSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_issue_view_person, this, true);
        text_name = findViewById(OaResources.IdRes2.text_name);
        recyclerView = findViewById(OaResources.IdRes2.recyclerView);
        text_name.setText("列席人员");
        adapter = new SelectorCallback();
        recyclerView.setAdapter(adapter);
    }

    public void setTextName(String text) {
        text_name.setText(text);
    }

    public void setData(ArrayList<SubDepartment.ResultDataBean> list) {
        adapter.setItems(list);
    }

    public void addData(ArrayList<SubDepartment.ResultDataBean> list) {
        // The raw List cast lets the typed ResultDataBean list pass to appendItems. The dedupe
        // that follows rebuilds the list as a new ArrayList, whose order follows the HashSet
        // rather than the picking order.
        adapter.appendItems((List) list);
        adapter.setItems(removeDupliById(adapter.getItems()));
    }

    /**
     * Equality here comes from ResultDataBean's equals and hashCode.
     */
    public ArrayList<SubDepartment.ResultDataBean> removeDupliById(ArrayList<SubDepartment.ResultDataBean> list) {
        Set<SubDepartment.ResultDataBean> set = new HashSet<>();
        set.addAll(list);
        return new ArrayList<SubDepartment.ResultDataBean>(set);
    }


    /**
     * One less than the adapter's item count. This is the value sent as currentSize when the user
     * picker opens.
     */
    public int getDataCount() {
        return adapter.getItemCount() - 1;
    }

    /**
     * For example, GH values 1001 and 1002 give "1001,1002". No people gives "", which the push
     * page reads as nobody chosen.
     */
    public String getUserIDList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            stringBuilder.append(adapter.getItems().get(i).GH);
            if (i != adapter.getItems().size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public String getUserNameList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            stringBuilder.append(adapter.getItems().get(i).XM);
            if (i != adapter.getItems().size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public void setOnAddClickListener(SelectorCallback.AddClickListener callback) {
        adapter.setOnAddClickListener(callback);
    }


}
