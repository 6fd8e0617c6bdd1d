/*
 * Lets the user pick one department from a dialog and one or more grid items, then returns both to
 * the caller. initView fills the dialog asynchronously through getDepartmentList. Choices are held
 * in selectedDepartment and in selectedDjj, a comma-joined string of the adapter's selected items.
 * The department and item listeners each re-evaluate whether submit is enabled, which needs a
 * department shown and at least one item checked. On submit, the result intent carries the
 * department under "bjData" and the joined string under "djj".
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseFilterAdapter;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;
import com.pelnevel.android.lyyd.supervise.entity.DepartmentList;
import com.pelnevel.android.lyyd.supervise.widget.SuperviseFilterDialog;

import java.util.ArrayList;

/**
 * desc   : 搜索课程
 */

public class SuperviseFilterActivity extends BaseActivityEx {

    private TextView schoolView;
    private TextView majorView;
    private GridView gridView;

    private SuperviseFilterDialog dialog;
    private SuperviseFilterAdapter adapter;

    private SuperviseCallbacks repository;
    private TextView submitView;
    private String selectedDjj;
    private DepartmentList selectedDepartment;

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return SuperviseResource.Layout.mobile_campus_supervise_activity_supervise_filter;
    }

    @Override
    public void initView() {
        schoolView = (TextView) findViewById(SuperviseResource.Id.tvSchool);
        majorView = (TextView) findViewById(SuperviseResource.Id.tvMajor);
        gridView = (GridView) findViewById(SuperviseResource.Id.gridView);
        submitView = (TextView) findViewById(SuperviseResource.Id.superviseSubmit);
        adapter = new SuperviseFilterAdapter();
        gridView.setAdapter(adapter);
        repository = new SuperviseCallbacks();
        dialog = new SuperviseFilterDialog(context);
        // Called after the dialog is created, because the success handler writes the departments
        // into it.
        loadDepartments();
    }

    private void loadDepartments() {
        repository.setDepartmentListCallback(new SimpleCallback<DepartmentList>(DepartmentList.class) {
            @Override
            public void onSuccess(String errorCode, String message, String state, ArrayList<DepartmentList> dataList, Object origin) {
                // dataList is handed over as received; in this screen the dialog is the only
                // holder of the department list.
                dialog.setDepartments(dataList);
            }
        }).getDepartmentList();
    }

    @Override
    public void initData() {
        schoolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
        majorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.setOnDepartmentSelectListener(new SuperviseFilterDialog.OnDepartmentSelectListener() {
            @Override
            public void onDepartmentSelected(DepartmentList department) {
                selectedDepartment = department;
                schoolView.setText(department.BMMC);
                // Picking a department also re-evaluates submit, so checking items first and
                // choosing the department second still enables it. Example: selected items "1" and
                // "3" give selectedDjj "1,3".
                if (adapter.getSelected().size() > 0) {
                    submitView.setEnabled(true);
                    selectedDjj = TextUtils.join(",", adapter.getSelected());
                } else {
                    submitView.setEnabled(false);
                }
            }
        });
        adapter.setOnChecListener(new SuperviseFilterAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int position, View view) {
                // Both conditions are needed because items can be checked before any department is
                // picked; trimming makes a blank label count as no department.
                if (adapter.getSelected().size() > 0 && !TextUtils.isEmpty(schoolView.getText().toString().trim())) {
                    submitView.setEnabled(true);
                    SpannableStringBuilder spannable = new SpannableStringBuilder();
                    // Builds the same comma-separated string as TextUtils.join, with no separator
                    // after the last item.
                    for (int i = 0; i < adapter.getSelected().size(); i++) {
                        spannable.append(adapter.getSelected().get(i));
                        if (i != adapter.getSelected().size() - 1) {
                            spannable.append(",");
                        }
                    }
                    selectedDjj = spannable.toString();
                } else {
                    // selectedDjj keeps its previous value here, but it is only read on submit,
                    // which is disabled in this branch.
                    submitView.setEnabled(false);
                }


            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // DepartmentList is Parcelable, which is what lets it travel in the result intent.
                intent.putExtra("bjData", selectedDepartment);
                intent.putExtra("djj", selectedDjj);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog before the activity goes away avoids leaking a window
        // tied to a destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("搜索");
    }
}
