package com.pelnevel.android.lyyd.oa.todo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.FormWidget2;
import com.pelnevel.android.lyyd.oa.todo.widget.CheckBoxFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.DateFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.MultiSelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.RadioGroupWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SingleTextWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.callbacks.WidgetCallback;
import com.pelnevel.android.lyyd.oa.workapply.util.FormEntityLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;

import java.util.ArrayList;
import java.util.List;

public class EditTodoDetailActivity extends BaseActivityEx {

    private TextView headerEmergencyText;
    private TextView headerWeiText;
    private TextView headerCuibanText;
    private TextView headerTitleText;
    private TextView headerDateText;
    private TextView headerNodeText;
    private LinearLayout editContainer;
    private TextView confirmButton;
    private String subject;
    private String nodeName;
    private String startTime;
    private String processStage;
    private RowsBean rowsBean;
    private DataTodoBean dataTodoBean;
    /**
     * Maps fieldNumber to its widget, including widgets of read-only fields that are never shown,
     * so those still take part in validation and logging; a second field with the same fieldNumber
     * replaces the earlier widget here.
     */
    private SparseArray<FormWidget2> fieldViews = new SparseArray<>();
    /**
     * Set when a picker widget is tapped and read in onActivityResult, so a selector's result
     * always goes to the most recently tapped picker.
     */
    private MultiSelectWidget currentPicker;
    private TodoDetail todoDetail;
    private LinearLayout headerTagContainer;
    private LinearLayout createTimeContainer;
    private LinearLayout processNameContainer;

    /**
     * The "data" extra must be present, because initFormFields reads its form config list without
     * a null check; the method always returns true.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        rowsBean = (RowsBean) intent.getSerializableExtra("bean");
        todoDetail = (TodoDetail) getIntent().getSerializableExtra("data");
        dataTodoBean = (DataTodoBean) intent.getSerializableExtra("mainBean");
        // The "bean" extra takes priority; "mainBean" is read only when it is absent, and that
        // branch dereferences it directly, so at least one of the two must be supplied.
        if (rowsBean != null) {
            subject = rowsBean.subject;
            nodeName = rowsBean.nodeName;
            startTime = rowsBean.startTime;
            processStage = rowsBean.hj;
        } else {
            subject = dataTodoBean.subject;
            nodeName = dataTodoBean.nodeName;
            startTime = dataTodoBean.startTime;
            processStage = dataTodoBean.hj;
        }
        return true;
    }

    /**
     * All views are looked up first because bindHeader and initFormFields both write into them.
     */
    @Override
    public void initView() {
        headerTagContainer = (LinearLayout) findView(R.id.header_tag_container);
        createTimeContainer = (LinearLayout) findView(R.id.create_time_container);
        processNameContainer = (LinearLayout) findView(R.id.process_name_container);
        headerEmergencyText = (TextView) findView(R.id.header_emergency);
        headerWeiText = (TextView) findView(R.id.header_wei);
        headerCuibanText = (TextView) findView(R.id.header_cuiban);
        headerTitleText = (TextView) findView(R.id.header_title);
        headerDateText = (TextView) findView(R.id.header_date);
        headerNodeText = (TextView) findView(R.id.header_node);
        editContainer = (LinearLayout) findView(R.id.edit_container);
        confirmButton = (TextView) findView(R.id.btn_sure);
        bindHeader();
        initFormFields(todoDetail);
    }

    /**
     * Only the title is filled, with an empty string when the subject is null or empty; the tag,
     * create-time and process-name rows stay hidden on this screen.
     */
    private void bindHeader() {
        headerTitleText.setText(TextUtils.isEmpty(subject) ? "" : subject);
        headerTagContainer.setVisibility(View.GONE);
        createTimeContainer.setVisibility(View.GONE);
        processNameContainer.setVisibility(View.GONE);
    }

    /**
     * System back goes through the confirmation dialog instead of closing at once; the toolbar
     * navigation button is routed here as well in initData.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    /**
     * Passes each registered widget's entity to FormEntityLogger under the "formatData" tag, in
     * config-list order; fields of unhandled types have no widget and are skipped. The cast throws
     * ClassCastException if a widget's entity is not a FormFieldConfigListBean.
     */
    private void formatFormData() {
        if (todoDetail != null) {
            List<TodoDetail.FormFieldConfigListBean> formFieldConfigList = todoDetail.formFieldConfigList;
            if (formFieldConfigList != null && formFieldConfigList.size() > 0) {
                for (TodoDetail.FormFieldConfigListBean bean : formFieldConfigList) {
                    int fieldNumber = bean.fieldNumber;
                    FormWidget2 formWidget = fieldViews.get(fieldNumber);
                    if (formWidget != null) {
                        FormEntityLogger.logFormEntity("formatData", (TodoDetail.FormFieldConfigListBean) formWidget.getEntity());
                    }
                }
            }
        }
    }


    /**
     * Walks the config list in order and stops at the first failing field, showing one toast and
     * returning false; a null or empty list returns true, so the form is accepted without checks.
     */
    private boolean validateFormFields() {
        List<TodoDetail.FormFieldConfigListBean> formFieldConfigList = todoDetail.formFieldConfigList;
        if (formFieldConfigList != null && formFieldConfigList.size() > 0) {
            for (TodoDetail.FormFieldConfigListBean bean : todoDetail.formFieldConfigList) {
                int fieldNumber = bean.fieldNumber;
                FormWidget2 formWidget = fieldViews.get(fieldNumber);
                if (formWidget != null) {
                    // The widget's own rule runs first and supplies its own message, so a field
                    // produces at most one toast.
                    if (!formWidget.isValid()) {
                        YBGToastUtil.showNegativeTimed(context, formWidget.getErrorMessage(), 0);
                        // 非法.
                        return false;
                    }
                    // The pattern check only runs after the widget's own check passes; its message
                    // names the field by fieldScreenName.
                    if (!checkFieldFormat(formWidget.getEntity())) {
                        YBGToastUtil.showNegativeTimed(context, "输入的" + bean.fieldScreenName + "格式错误", 0);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * An empty pattern or an empty value passes, so a blank field is never rejected by its
     * pattern. Otherwise String.matches needs the whole value to match: with the pattern "\d{3}",
     * "123" passes but "1234" fails. A malformed pattern throws PatternSyntaxException.
     */
    private boolean checkFieldFormat(FormEntity formEntity) {
        if (TextUtils.isEmpty(formEntity.fieldCheck) || TextUtils.isEmpty(formEntity.fieldValue)) {
            return true;
        }
        return formEntity.fieldValue.matches(formEntity.fieldCheck);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_edit_todoitem;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("编辑");
    }

    /**
     * Chooses a widget class by fieldType, binds the config bean and registers the widget before
     * deciding visibility, so hidden fields are still validated. Types that match no branch get no
     * widget and are only logged as JSON. A null or empty list adds nothing, not even the trailing
     * divider.
     */
    private void initFormFields(TodoDetail todoDetail) {
        List<TodoDetail.FormFieldConfigListBean> formFieldConfigList = todoDetail.formFieldConfigList;
        if (formFieldConfigList != null && formFieldConfigList.size() > 0) {
            for (final TodoDetail.FormFieldConfigListBean field : formFieldConfigList) {
                String fieldType = field.fieldType;
                if (TodoViewType.INPUT.getType().equals(field.fieldType)) {// 单行输入
                    SingleTextWidget<FormEntity> widget = new SingleTextWidget<>(this, editContainer);
                    widget.bindEditable(field);
                    fieldViews.put(field.fieldNumber, widget);
                    // Only the exact string "true" hides the field, so "TRUE" or any other value
                    // shows it, and a null fieldReadOnly throws NullPointerException; every branch
                    // below applies the same rule.
                    if (!field.fieldReadOnly.equals("true")) {
                        editContainer.addView(widget.getView());
                    }
                } else if (TodoViewType.SELECT.getType().equals(field.fieldType)) {// 选择框
                    SelectWidget<FormEntity> widget = new SelectWidget<>(this, editContainer);
                    widget.bindEditable(field);
                    fieldViews.put(field.fieldNumber, widget);
                    if (!field.fieldReadOnly.equals("true")) {
                        editContainer.addView(widget.getView());
                    }
                } else if (TodoViewType.CHECKBOX.getType().equals(field.fieldType)) {//多选框
                    CheckBoxFormWidget<FormEntity> widget = new CheckBoxFormWidget<>(this, editContainer);
                    widget.bindEditable(field);
                    fieldViews.put(field.fieldNumber, widget);
                    if (!field.fieldReadOnly.equals("true")) {
                        editContainer.addView(widget.getView());
                    }
                } else if (TodoViewType.Radio.getType().equals(field.fieldType)) {// 单选框
                    RadioGroupWidget<FormEntity> widget = new RadioGroupWidget<>(this, editContainer);
                    widget.bindEditable(field);
                    widget.getView().setTag(field);
                    fieldViews.put(field.fieldNumber, widget);
                    if (!field.fieldReadOnly.equals("true")) {
                        editContainer.addView(widget.getView());
                    }
                } else if (TodoViewType.DATE.getType().equals(field.fieldType)) {// 日期
                    DateFormWidget<FormEntity> widget = new DateFormWidget<>(this, editContainer);
                    widget.bindEditable(field);
                    fieldViews.put(field.fieldNumber, widget);
                    if (!field.fieldReadOnly.equals("true")) {
                        editContainer.addView(widget.getView());
                    }
                } else if (TodoViewType.TEXTAREA.getType().equals(field.fieldType)) {// 多行输入
                    TextAreaWidget<FormEntity> widget = new TextAreaWidget<>(this, editContainer);
                    widget.bindEditable(field);
                    fieldViews.put(field.fieldNumber, widget);
                    if (!field.fieldReadOnly.equals("true")) {
                        editContainer.addView(widget.getView());
                    }
                } else if (TodoViewType.SINGLE_USER_PICKER.getType().equals(field.fieldType)//单人选择
                        || TodoViewType.MULTI_USER_PICKER.getType().equals(field.fieldType)//多人选择
                        || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(field.fieldType)//单部门选择
                        || TodoViewType.MULTI_DEPT_PICKER.getType().equals(field.fieldType)//多部门选择
                        || TodoViewType.DOC_NUMBER_PICKER.getType().equals(field.fieldType)//文号选择
                        ) {
                    // The callback stores the tapped widget in currentPicker before launching, so
                    // the result can find it. User pickers open USER_SELECTOR with
                    // START_SELECT_ITEM, department pickers open DEPARTMENT_SELECTOR with
                    // START_SELECT_DEPARTMENT_ITEM, and the doc-number picker opens
                    // DOC_NUMBER_SELECTOR with START_SELECT_DOCNUMBER_ITEM.
                    MultiSelectWidget<FormEntity> widget = new MultiSelectWidget<>(this, editContainer, new WidgetCallback() {
                        @Override
                        public void onWidgetSelected(MultiSelectWidget picker) {
                            currentPicker = picker;
                            Bundle bundle = new Bundle();
                            if (TodoViewType.SINGLE_USER_PICKER.getType().equals(field.fieldType)) {
                                bundle.putString("mode", TodoViewType.SINGLE_USER_PICKER.getType());
                                openPageForResult(EditTodoDetailActivity.this, RouteConstants.USER_SELECTOR, bundle, START_SELECT_ITEM);
                            } else if (TodoViewType.MULTI_USER_PICKER.getType().equals(field.fieldType)) {
                                bundle.putString("mode", TodoViewType.MULTI_USER_PICKER.getType());
                                // Only the multi-user mode also sends the picker's current count
                                // as "currentSize"; the multi-department mode sends just the mode.
                                bundle.putInt("currentSize", picker.getCount());
                                openPageForResult(EditTodoDetailActivity.this, RouteConstants.USER_SELECTOR, bundle, START_SELECT_ITEM);
                            } else if (TodoViewType.SINGLE_DEPT_PICKER.getType().equals(field.fieldType)) {
                                bundle.putString("mode", TodoViewType.SINGLE_DEPT_PICKER.getType());
                                openPageForResult(EditTodoDetailActivity.this, RouteConstants.DEPARTMENT_SELECTOR, bundle, START_SELECT_DEPARTMENT_ITEM);
                            } else if (TodoViewType.MULTI_DEPT_PICKER.getType().equals(field.fieldType)) {
                                bundle.putString("mode", TodoViewType.MULTI_DEPT_PICKER.getType());
                                openPageForResult(EditTodoDetailActivity.this, RouteConstants.DEPARTMENT_SELECTOR, bundle, START_SELECT_DEPARTMENT_ITEM);
                            } else if (TodoViewType.DOC_NUMBER_PICKER.getType().equals(field.fieldType)) {
                                // The doc-number selector receives an empty bundle with no "mode"
                                // entry.
                                openPageForResult(EditTodoDetailActivity.this, RouteConstants.DOC_NUMBER_SELECTOR, bundle, START_SELECT_DOCNUMBER_ITEM);
                            }
                        }
                    });
                    widget.bindEditable(field);
                    fieldViews.put(field.fieldNumber, widget);
                    if (!field.fieldReadOnly.equals("true")) {
                        editContainer.addView(widget.getView());
                    }
                } else {
                    Log.e("输出不处理的数据", JsonUtils.objectToJsonString(field));
                }
            }
            List<TodoDetail.FormFieldConfigListBean> fieldConfigList2 = todoDetail.formFieldConfigList;
            if (fieldConfigList2 != null && fieldConfigList2.size() > 0) {
                // 将"isTop"单选项与"top"输入项关联
                FormWidget2 isTopWidget = null, topWidget = null;
                // If several fields share the name "isTop" or "top", the last one in the list
                // wins.
                for (TodoDetail.FormFieldConfigListBean bean : fieldConfigList2) {
                    if ("isTop".equals(bean.fieldName)) {
                        isTopWidget = fieldViews.get(bean.fieldNumber);
                    } else if ("top".equals(bean.fieldName)) {
                        topWidget = fieldViews.get(bean.fieldNumber);
                    }
                }
                // The link is made only when both widgets exist with these exact types; otherwise
                // each field validates on its own.
                if (isTopWidget != null && topWidget != null && topWidget instanceof SingleTextWidget && isTopWidget instanceof RadioGroupWidget) {
                    ((SingleTextWidget) topWidget).setValidator((RadioGroupWidget) isTopWidget);
                }
            }
            // The divider is appended after all field widgets, so it always ends the form.
            LayoutInflater.from(this).inflate(R.layout.divider_horizontal_grey_normal, editContainer);
        }
    }

    /**
     * Single and multi user pickers share one code, and both department pickers share another, so
     * the code only picks the result's parsing and currentPicker picks the target widget.
     */
    private static final int START_SELECT_ITEM = 1564;
    private static final int START_SELECT_DOCNUMBER_ITEM = 1569;
    private static final int START_SELECT_DEPARTMENT_ITEM = 1565;

    /**
     * Only RESULT_OK is handled, so a cancelled selector leaves the picker unchanged, and a result
     * with no current picker is dropped. User and department results expect a "list" parcelable
     * extra and turn it into two parallel lists in selection order, ids first and names second,
     * which go to setData. The doc-number result expects a "docNumber" string, which goes to
     * setValue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case START_SELECT_ITEM:
                    if (currentPicker != null) {
                        ArrayList<SubDepartment.ResultDataBean> selectedUsers = data.getParcelableArrayListExtra("list");
                        Log.e("输出人员选择的数据", JsonUtils.objectToJsonString(selectedUsers));
                        List<String> IdList = new ArrayList<>();//工号
                        List<String> userNameList = new ArrayList<>();//姓名
                        // A missing "list" extra makes this loop throw NullPointerException; an
                        // empty list clears the picker to empty lists.
                        for (SubDepartment.ResultDataBean user : selectedUsers) {
                            IdList.add(user.GH);
                            userNameList.add(user.XM);
                        }
                        currentPicker.setData(IdList, userNameList);
                    }
                    break;
                case START_SELECT_DEPARTMENT_ITEM:// 部门选择
                    if (currentPicker != null) {
                        ArrayList<Department.DepartmentListBean> selectedUsers = data.getParcelableArrayListExtra("list");
                        List<String> IdList = new ArrayList<>();
                        List<String> userNameList = new ArrayList<>();
                        for (Department.DepartmentListBean user : selectedUsers) {
                            // Departments fill the same id and name lists from BMDM and BMMC, in
                            // the same order as the user case.
                            IdList.add(user.BMDM);
                            userNameList.add(user.BMMC);
                        }
                        currentPicker.setData(IdList, userNameList);
                    }
                    break;
                case START_SELECT_DOCNUMBER_ITEM:// 文号选择
                    if (currentPicker != null) {
                        String docNumber = data.getStringExtra("docNumber");
                        currentPicker.setValue(docNumber);
                    }
                    Log.e("文号选择", "文号");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initData() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFormFields()) {
                    formatFormData();
                    Intent data = new Intent();
                    data.putExtra("data", todoDetail);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
        // The toolbar arrow shares the back path, so both exits ask before discarding edits.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Only the confirm action finishes, and it sets no result, so the caller receives
     * RESULT_CANCELED. Dismissing the dialog keeps the edits on screen.
     */
    private void showCancelDialog() {
        new SureCancelDialog(this, "是否取消修改待办？", new SureListener() {
            @Override
            public void onSure() {
                finish();
            }
        }).show();
    }
}
