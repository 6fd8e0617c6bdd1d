/*
 * Renders one process action button. bindButton sets its caption from a button config and a left
 * icon chosen by buttonId, and onChecked switches whether it is enabled. bindViews must have run
 * before either call, since both use the inflated TextView.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.view.CheckedChangeListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

/**
 * 带图标的流程操作按钮(保存/回退等)
 */

public class ProcedureSaveButton extends BaseWidget implements CheckedChangeListener {
    private TextView saveButton;

    public ProcedureSaveButton(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_simple_btn, root, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        saveButton = (TextView) view.findViewById(OaResources.IdRes2.procedure_temp_save);
    }

    public void bindButton(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean jsonObj) {
        saveButton.setText(jsonObj.buttonName);
        Drawable drawable = null;
        // Only BU1002, BU1004, BU1008 and BU1006 get an icon, with BU1004 and BU1008 sharing one;
        // any other id leaves drawable null.
        switch (jsonObj.buttonId) {
            case "BU1002":
                drawable = context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_save);
                break;
            case "BU1004":
            case "BU1008":
                drawable = context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_fallback);
                break;
            case "BU1006":
                drawable = context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_backtob);
                break;
        }
        // Passing null for the left slot clears any icon set by an earlier bind; a drawable is
        // sized to its intrinsic bounds.
        saveButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onChecked(boolean checked) {
        // The button is clickable only while the reported state is checked.
        saveButton.setEnabled(checked);
    }
}
