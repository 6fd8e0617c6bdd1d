/*
 * Renders a process state button whose caption comes from a button config and whose enabled state
 * follows onChecked. It shows no icon, and clicks are attached through setOnClickListener.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.view.CheckedChangeListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

/**
 * 流程状态按钮
 */

public class ProcedureStateButton extends BaseWidget implements CheckedChangeListener {
    private TextView stateButton;

    public ProcedureStateButton(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_state_btn, root, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        stateButton = (TextView) view.findViewById(OaResources.IdRes2.procedureBtn);
    }

    public void bindButton(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean jsonObj) {
        // Only the caption is taken from the config; buttonId is not read here.
        stateButton.setText(jsonObj.buttonName);
    }

    @Override
    public void onChecked(boolean checked) {
        stateButton.setEnabled(checked);
    }

    /**
     * Attaches the listener to the inner TextView, not the widget's root view, so bindViews must
     * have run first.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.stateButton.setOnClickListener(listener);
    }
}
