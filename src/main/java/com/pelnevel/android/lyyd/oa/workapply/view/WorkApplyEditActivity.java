package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.oa.todo.widget.CheckBoxFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.DateFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.FormWidget2;
import com.pelnevel.android.lyyd.oa.todo.widget.MultiSelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.RadioGroupWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SingleTextWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.callbacks.WidgetCallback;
import com.pelnevel.android.lyyd.oa.workapply.util.FormEntityLogger;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyDetail;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;

import java.util.ArrayList;
import java.util.List;

public class WorkApplyEditActivity extends BaseActivityEx {

    private LinearLayout tagContainer;
    private TextView emergencyView;
    private TextView weView;
    private TextView cuibanView;
    private TextView titleView;
    private TextView sureButton;

    /**
     * Header source from the "bean" extra; when it is absent, bindHeader leaves the title and
     * priority badge as the layout has them.
     */
    private RowsBean todoRow;

    /**
     * Read from the "data" extra of getIntent(), not the intent argument; buildFormFields and
     * validateForm read its list directly, so it must be non-null.
     */
    private WorkApplyDetail detail;

    private String subject;// 主题
    private String priority;

    private LinearLayout editContainer;

    /**
     * Keyed by each config's fieldNumber; a later config with the same number replaces the earlier
     * entry, so the earlier widget stays on screen but is no longer validated or logged.
     */
    private SparseArray<FormWidget2> fieldWidgets = new SparseArray<>();
    /**
     * The picker whose selector is currently open; set in the widget callback and read in
     * onActivityResult, so only the most recently tapped picker receives a result.
     */
    private MultiSelectWidget activePicker;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return com.pelnevel.android.lyyd.oa.OaResources.LayoutRes.mobile_campus_oa_activity_workapply_edit;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Always returns true, so a missing extra never stops the page from opening.
        todoRow = (RowsBean) intent.getSerializableExtra("bean");
        detail = (WorkApplyDetail) getIntent().getSerializableExtra("data");
        if (todoRow != null) {
            subject = todoRow.subject;
            priority = todoRow.hj;
        }
        return true;
    }


    private void bindHeader() {
        if (todoRow != null) {
            titleView.setText(subject);
            if (!TextUtils.isEmpty(priority)) {
                setPriority(context, priority, emergencyView);
            }
        }
    }

    /**
     * Each of the five listed levels gets its own background drawable and makes the badge visible;
     * "一般" and any unknown value hide it and leave the background null. For example, "加急" shows
     * with the jaiji shape, while an unknown "X" is set as text but hidden.
     */
    private void setPriority(Context context, String priority1, TextView emergencyView) {
        Drawable background = null;
        switch (priority1) {
            case "特提":
            case "特急":
            case "急件":
            case "加急":
            case "平急":
                // The inner switch only picks the drawable; the outer one groups the visible
                // levels apart from the hidden ones.
                switch (priority1) {
                    case "特提":
                        background = context.getResources().getDrawable(com.pelnevel.android.lyyd.oa.OaResources.OaDrawableRes.mobile_campus_oa_shape_todo_tethys);
                        break;
                    case "特急":
                        background = context.getResources().getDrawable(com.pelnevel.android.lyyd.oa.OaResources.OaDrawableRes.mobile_campus_oa_shape_todo_urgent);
                        break;
                    case "急件":
                        background = context.getResources().getDrawable(com.pelnevel.android.lyyd.oa.OaResources.OaDrawableRes.mobile_campus_oa_shape_todo_jijian);
                        break;
                    case "加急":
                        background = context.getResources().getDrawable(com.pelnevel.android.lyyd.oa.OaResources.OaDrawableRes.mobile_campus_oa_shape_todo_jaiji);
                        break;
                    case "平急":
                        background = context.getResources().getDrawable(com.pelnevel.android.lyyd.oa.OaResources.OaDrawableRes.mobile_campus_oa_shape_todo_pingji);
                        break;
                }
                emergencyView.setVisibility(View.VISIBLE);
                break;
            case "一般":
                emergencyView.setVisibility(View.GONE);
                break;
            default:
                emergencyView.setVisibility(View.GONE);
                break;
        }
        emergencyView.setText(priority1);
        // Runs for every value, so a hidden badge also has its background cleared to null.
        emergencyView.setBackgroundDrawable(background);
    }

    @Override
    public void initView() {
        tagContainer = (LinearLayout) findView(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.header_tag_container);
        emergencyView = (TextView) findView(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.header_emergency);
        weView = (TextView) findView(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.header_wei);
        cuibanView = (TextView) findView(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.header_cuiban);
        titleView = (TextView) findView(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.header_title);

        editContainer = (LinearLayout) findView(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.edit_container);
        sureButton = (TextView) findView(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.btn_sure);

        // The header is bound before the fields are built; both need the views found above.
        bindHeader();
        // 动态创建字段
        buildFormFields(detail);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish with a confirmation; only the sure choice in confirmDiscard
        // closes the page, and it sets no result.
        confirmDiscard();
    }

    /**
     * Passes each built widget's bound entity to FormEntityLogger in config order; configs with no
     * widget, such as unsupported field types, are skipped.
     */
    private void logFormData() {
        if (detail != null) {
            List<WorkApplyDetail.FormFieldConfigListBean> formFieldConfigList = detail.formFieldConfigList;
            if (formFieldConfigList != null && formFieldConfigList.size() > 0) {
                for (WorkApplyDetail.FormFieldConfigListBean bean : detail.formFieldConfigList) {
                    int fieldNumber = bean.fieldNumber;
                    FormWidget2 formWidget2 = fieldWidgets.get(fieldNumber);
                    if (formWidget2 != null) {
                        WorkApplyDetail.FormFieldConfigListBean entity = (WorkApplyDetail.FormFieldConfigListBean) formWidget2.getEntity();
                        FormEntityLogger.logFormEntity("formatData", entity);
                    }
                }
            }
        }
    }

    /**
     * Checks widgets in config order and stops at the first invalid one, toasting its
     * getErrorMessage. For example, if fields 1 and 2 are both invalid, only field 1's message
     * appears. A null or empty config list toasts and returns false, so an empty form cannot be
     * submitted; configs without a widget count as valid.
     */
    private boolean validateForm() {
        List<WorkApplyDetail.FormFieldConfigListBean> formFieldConfigList = detail.formFieldConfigList;
        if (formFieldConfigList != null && formFieldConfigList.size() > 0) {
            for (WorkApplyDetail.FormFieldConfigListBean bean : detail.formFieldConfigList) {
                int fieldNumber = bean.fieldNumber;
                FormWidget2 formWidget2 = fieldWidgets.get(fieldNumber);
                if (formWidget2 != null) {
                    boolean valid = formWidget2.isValid();
                    if (!valid) {
                        YBGToastUtil.showNegativeTimed(context, formWidget2.getErrorMessage(), Toast.LENGTH_SHORT);
                        return false;
                    }
                }
            }

            return true;
        } else {
            YBGToastUtil.showNegativeTimed(context, "数据集为空", Toast.LENGTH_SHORT);
            return false;
        }
    }

    private void buildFormFields(WorkApplyDetail detail) {
        List<WorkApplyDetail.FormFieldConfigListBean> formFieldConfigList = detail.formFieldConfigList;
        if (formFieldConfigList != null && formFieldConfigList.size() > 0) {
            for (WorkApplyDetail.FormFieldConfigListBean bean : formFieldConfigList) {
                FormEntityLogger.logReadOnlyField(bean);
                String fieldType = bean.fieldType;
                FormEntityLogger.logReadOnlyField(bean);
                if (TodoViewType.INPUT.getType().equals(bean.fieldType)) {// 输入框
                    final SingleTextWidget formWidget = new SingleTextWidget<>(WorkApplyEditActivity.this, editContainer);
                    formWidget.bindEditable(bean);
                    fieldWidgets.put(bean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.SELECT.getType().equals(bean.fieldType)) {
                    SelectWidget formWidget = new SelectWidget(WorkApplyEditActivity.this, editContainer);
                    formWidget.bindEditable(bean);
                    fieldWidgets.put(bean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.CHECKBOX.getType().equals(bean.fieldType)) {
                    CheckBoxFormWidget formWidget = new CheckBoxFormWidget(WorkApplyEditActivity.this, editContainer);
                    formWidget.bindEditable(bean);
                    fieldWidgets.put(bean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.Radio.getType().equals(bean.fieldType)) {
                    RadioGroupWidget formWidget = new RadioGroupWidget(WorkApplyEditActivity.this, editContainer);
                    formWidget.bindEditable(bean);
                    fieldWidgets.put(bean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.DATE.getType().equals(bean.fieldType)) {
                    DateFormWidget formWidget = new DateFormWidget(WorkApplyEditActivity.this, editContainer);
                    formWidget.bindEditable(bean);
                    fieldWidgets.put(bean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.TEXTAREA.getType().equals(bean.fieldType)) {
                    TextAreaWidget formWidget = new TextAreaWidget(WorkApplyEditActivity.this, editContainer);
                    formWidget.bindEditable(bean);
                    fieldWidgets.put(bean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.SINGLE_USER_PICKER.getType().equals(bean.fieldType) ||
                        TodoViewType.MULTI_USER_PICKER.getType().equals(bean.fieldType) ||
                        TodoViewType.SINGLE_DEPT_PICKER.getType().equals(bean.fieldType) ||
                        TodoViewType.MULTI_DEPT_PICKER.getType().equals(bean.fieldType) ||
                        TodoViewType.DOC_NUMBER_PICKER.getType().equals(bean.fieldType)) {// 弹窗选择
                    // All five picker types share one widget class; the callback chooses the
                    // selector route and request code from the field type. 1564 is for users, 1565
                    // for departments and 1569 for document numbers, and onActivityResult reads
                    // each result by that code.
                    MultiSelectWidget formWidget = new MultiSelectWidget(WorkApplyEditActivity.this, editContainer, new WidgetCallback() {
                        @Override
                        public void onWidgetSelected(MultiSelectWidget innerWidget) {
                            // Recorded before the selector opens so onActivityResult knows which
                            // widget to fill.
                            activePicker = innerWidget;
                            Bundle bundle = new Bundle();
                            if (TodoViewType.SINGLE_USER_PICKER.getType().equals(bean.fieldType)) {
                                bundle.putString("mode", com.pelnevel.android.lyyd.oa.todo.view.TodoViewType.SINGLE_USER_PICKER.getType());
                                openPageForResult(WorkApplyEditActivity.this, RouteConstants.USER_SELECTOR, bundle, 1564);
                            } else if (TodoViewType.MULTI_USER_PICKER.getType().equals(bean.fieldType)) {
                                bundle.putString("mode", com.pelnevel.android.lyyd.oa.todo.view.TodoViewType.MULTI_USER_PICKER.getType());
                                // Only the multi-user mode also sends currentSize, the number of
                                // entries the widget already holds.
                                bundle.putInt("currentSize", innerWidget.getCount());
                                openPageForResult(WorkApplyEditActivity.this, RouteConstants.USER_SELECTOR, bundle, 1564);
                            } else if (TodoViewType.SINGLE_DEPT_PICKER.getType().equals(bean.fieldType)) {
                                bundle.putString("mode", com.pelnevel.android.lyyd.oa.todo.view.TodoViewType.SINGLE_DEPT_PICKER.getType());
                                openPageForResult(WorkApplyEditActivity.this, RouteConstants.DEPARTMENT_SELECTOR, bundle, 1565);
                            } else if (TodoViewType.MULTI_DEPT_PICKER.getType().equals(bean.fieldType)) {
                                bundle.putString("mode", com.pelnevel.android.lyyd.oa.todo.view.TodoViewType.MULTI_DEPT_PICKER.getType());
                                openPageForResult(WorkApplyEditActivity.this, RouteConstants.DEPARTMENT_SELECTOR, bundle, 1565);
                            } else if (TodoViewType.DOC_NUMBER_PICKER.getType().equals(bean.fieldType)) {
                                // Document-number mode sends the bundle empty, with no mode key.
                                openPageForResult(WorkApplyEditActivity.this, RouteConstants.DOC_NUMBER_SELECTOR, bundle, 1569);
                            }
                        }
                    });
                    formWidget.bindEditable(bean);
                    fieldWidgets.put(bean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else {
                    Log.e("输出不处理的数据", JsonUtils.objectToJsonString(bean));
                }
            }

            // 还可以处理TOP IS_TOP
            FormWidget2 isTopWidget = null, topWidget = null;
            List<WorkApplyDetail.FormFieldConfigListBean> formFieldConfigList2 = detail.formFieldConfigList;// 再次遍历，因为相互依赖
            if (formFieldConfigList2 != null && formFieldConfigList2.size() > 0) {
                for (WorkApplyDetail.FormFieldConfigListBean bean : formFieldConfigList2) {
                    if ("isTop".equals(bean.fieldName)) {
                        isTopWidget = fieldWidgets.get(bean.fieldNumber);
                    } else if ("top".equals(bean.fieldName)) {
                        topWidget = fieldWidgets.get(bean.fieldNumber);
                    }
                }

                if (isTopWidget != null && topWidget != null) {
                    // Linking happens only when top is a single-line text widget and isTop is a
                    // radio group; the radio group becomes the text widget's validator, and
                    // otherwise the two stay independent.
                    if (topWidget instanceof SingleTextWidget && isTopWidget instanceof RadioGroupWidget) {
                        ((SingleTextWidget) topWidget).setValidator((RadioGroupWidget) isTopWidget);
                    }
                }
            }

            // A grey divider is inflated straight into editContainer after the last field.
            LayoutInflater.from(WorkApplyEditActivity.this).inflate(OaResources.LayoutRes.divider_horizontal_grey_normal, editContainer);
        }
    }


    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selections change nothing, and the picker keeps its earlier value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1564:// user-picker
                    if (activePicker != null) {
                        // Selected users arrive in the "list" extra; GH fills ids and XM fills
                        // names, index for index, and setData receives both lists.
                        ArrayList<SubDepartment.ResultDataBean> userList = data.getParcelableArrayListExtra("list");
                        Log.e("输出人员选择的数据", JsonUtils.objectToJsonString(userList));
                        List<String> ids = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        for (SubDepartment.ResultDataBean bean : userList) {
                            ids.add(bean.GH);
                            names.add(bean.XM);
                        }
                        activePicker.setData(ids, names);
                    }
                    break;
                case 1565:// department-picker
                    if (activePicker != null) {
                        // Departments also arrive under "list"; BMDM fills ids and BMMC fills
                        // names, in the same order.
                        ArrayList<Department.DepartmentListBean> departmentList = data.getParcelableArrayListExtra("list");
                        List<String> ids = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        for (Department.DepartmentListBean bean : departmentList) {
                            ids.add(bean.BMDM);
                            names.add(bean.BMMC);
                        }
                        activePicker.setData(ids, names);
                    }
                    break;
                case 1569:
                    if (activePicker != null) {
                        // The document number arrives as one string and replaces the widget's
                        // value through setValue rather than setData.
                        String outputString = data.getStringExtra("docNumber");
                        activePicker.setValue(outputString);
                    }
                    Log.e("文号选择", "文号");
                    break;
            }
        }
    }

    @Override
    public void initData() {
        // Submit path: validate, log, then return the detail object under "data" with RESULT_OK
        // and close; if any field is invalid, the page stays open.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm()) {
                    logFormData();
                    Intent intent = new Intent();
                    intent.putExtra("data", detail);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // The navigation arrow goes through onBackPressed, so it also gets the discard
        // confirmation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onToolbarInit(ToolbarHelper win) {
        super.onToolbarInit(win);
        win.setTitle("业务申请");
    }

    /**
     * Only the sure choice closes the page; cancelling keeps the edits. No result is set, so the
     * caller sees RESULT_CANCELED.
     */
    private void confirmDiscard() {
        SureCancelDialog failDialog = new SureCancelDialog(this, "是否取消修改业务申请？", new SureListener() {
            @Override
            public void onSure() {
                finish();
            }
        });
        failDialog.show();
    }
}
