/*
 * Loads the form configuration for a process id, builds one widget per known field type, and on
 * submit validates them and passes a parameter bundle to the process-handling page. detail is
 * shared state: the load sets it, the edit page returns an edited copy whose field list replaces
 * it, and validation and bundle building read it. fieldWidgets maps fieldNumber to widget; the
 * attachment layout is in it too but is also kept in uploadLayout, because it is validated with
 * isValid and filled from camera or picker results. Request codes 1563 (edit), 1567 (submit), 1570
 * (picker) and 1571 (camera) route results in onActivityResult.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.todo.TodoHelper;
import com.pelnevel.android.lyyd.oa.todo.entity.ParcelableStringMap;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.oa.todo.widget.CheckBoxFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.DateFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.FileUploadLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.FormWidget2;
import com.pelnevel.android.lyyd.oa.todo.widget.MultiSelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.RadioGroupWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SingleTextWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaWidget;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyDetail;
import com.pelnevel.android.lyyd.oa.workapply.request.WorkApplyRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.CameraIntentFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起业务申请：按流程ID取表单配置并显示，编辑页修改字段，附件在本页添加，提交时转到流程处理页。
 * 流程处理完成后以 RESULT_OK 返回。
 */
public class WorkApplyFormConfigActivity extends BaseActivityEx {

    /**
     * Required: checkIntent rejects an empty id.
     */
    private String processId;
    private String title;
    /**
     * Null until the load succeeds; both button handlers test it before use.
     */
    private WorkApplyDetail detail;
    private WorkApplyRequest workApplyRequest;
    private LinearLayout editContainer;
    private MultiStateView stateView;
    private TextView editButton;
    private TextView submitButton;
    /**
     * Keyed by fieldNumber, so two fields with the same number leave only the later widget.
     */
    private SparseArray<FormWidget2<WorkApplyDetail.FormFieldConfigListBean>> fieldWidgets = new SparseArray<>();
    /**
     * Null when the form has no FILE field; with several, the last one built wins.
     */
    private FileUploadLayout<WorkApplyDetail.FormFieldConfigListBean> uploadLayout;
    /**
     * Target of the camera capture, read back when result 1571 arrives.
     */
    private String capturePath;

    @Override
    public boolean checkIntent(Intent intent) {
        processId = intent.getStringExtra("processid");
        title = intent.getStringExtra("title");
        return !TextUtils.isEmpty(processId);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.mobile_campus_oa_activity_workapply_config;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        // Falls back to a fixed title when the caller gave none.
        toolbarHelper.setTitle(TextUtils.isEmpty(title) ? "业务申请" : title);
    }

    @Override
    public void initView() {
        editContainer = findView(IdRes2.edit_container);
        stateView = findView(IdRes2.common_multi_state_view);
        editButton = findView(IdRes2.todo_detail_edit);
        submitButton = findView(IdRes2.mobile_campus_handle_process);
        workApplyRequest = new WorkApplyRequest();
        // The form is fetched as soon as the views are found.
        loadFormConfig();
    }

    private void loadFormConfig() {
        workApplyRequest.setDetailCallback(new ObjectResponseHandler<WorkApplyDetail>(WorkApplyDetail.class) {
            @Override
            public void onStart(Object tag) {
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String body, WorkApplyDetail data, Object tag) {
                // Stored even when the list is empty, so the edit button can still open the
                // editor.
                detail = data;
                if (data.formFieldConfigList == null || data.formFieldConfigList.isEmpty()) {
                    showEmptyView(stateView);
                    return;
                }
                showFormFields(data);
                bindStateView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                showNegativeToast(msg);
                showErrorView(stateView);
            }
        }).fetchDetail(processId);
    }

    private void showFormFields(WorkApplyDetail detail) {
        editContainer.removeAllViews();
        fieldWidgets.clear();
        for (WorkApplyDetail.FormFieldConfigListBean field : detail.formFieldConfigList) {
            // All fields are decoded before any widget binds, so every widget shows decoded text.
            TodoHelper.processFormField(field);
        }
        for (WorkApplyDetail.FormFieldConfigListBean field : detail.formFieldConfigList) {
            FormWidget2<WorkApplyDetail.FormFieldConfigListBean> widget;
            // Dispatches on the fieldType string; unmatched types get no widget and are skipped
            // below, so they are never validated yet are still submitted unless READ or FILE.
            if (TodoViewType.INPUT.getType().equals(field.fieldType)) {
                widget = new SingleTextWidget<>(this, editContainer);
            } else if (TodoViewType.SELECT.getType().equals(field.fieldType)) {
                widget = new SelectWidget<>(this, editContainer);
            } else if (TodoViewType.CHECKBOX.getType().equals(field.fieldType)) {
                widget = new CheckBoxFormWidget<>(this, editContainer);
            } else if (TodoViewType.Radio.getType().equals(field.fieldType)) {
                widget = new RadioGroupWidget<>(this, editContainer);
            } else if (TodoViewType.DATE.getType().equals(field.fieldType)) {
                widget = new DateFormWidget<>(this, editContainer);
            } else if (TodoViewType.TEXTAREA.getType().equals(field.fieldType)) {
                widget = new TextAreaWidget<>(this, editContainer);
            } else if (TodoViewType.SINGLE_USER_PICKER.getType().equals(field.fieldType)
                    || TodoViewType.MULTI_USER_PICKER.getType().equals(field.fieldType)
                    || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(field.fieldType)
                    || TodoViewType.MULTI_DEPT_PICKER.getType().equals(field.fieldType)) {
                // The four user and department picker types share one multi-select widget.
                widget = new MultiSelectWidget<>(this, editContainer, null);
            } else if (TodoViewType.FILE.getType().equals(field.fieldType)) {
                // 附件不在编辑页处理，在本页直接添加
                uploadLayout = new FileUploadLayout<>(this, editContainer, new FileUploadLayout.FileUploadListener() {
                    @Override
                    public void onUploadClick(FileUploadLayout layout, int viewId) {
                        pickFile(viewId);
                    }
                });
                // The attachment layout is bound with bindEditable rather than bindEntity, so it
                // always starts editable.
                uploadLayout.bindEditable(field);
                fieldWidgets.put(field.fieldNumber, uploadLayout);
                editContainer.addView(uploadLayout.getView());
                continue;
            } else {
                continue;
            }
            widget.bindEntity(field);
            fieldWidgets.put(field.fieldNumber, widget);
            editContainer.addView(widget.getView());
        }
        // A divider is appended after the last field.
        LayoutInflater.from(this).inflate(LayoutRes.divider_horizontal_grey_normal, editContainer);
    }

    private void pickFile(int viewId) {
        if (viewId == IdRes2.btn_camera) {
            capturePath = PathConstants.todoCacheDir + File.separator + System.currentTimeMillis() + ".jpg";
            startActivityForResult(CameraIntentFactory.getCaptureIntent(this, capturePath), 1571);
        } else {
            // uploadLayout is set whenever this runs, because only its listener calls pickFile;
            // maxCount caps how many photos can be picked.
            startActivityForResult(CameraIntentFactory.createIntent(this, uploadLayout.maxCount), 1570);
        }
    }

    /**
     * 第一个未填写完整的字段提示错误并停止
     */
    private boolean validateFields() {
        // Walks the fields in configuration order, so the first incomplete field on screen is the
        // one reported.
        for (WorkApplyDetail.FormFieldConfigListBean field : detail.formFieldConfigList) {
            FormWidget2<WorkApplyDetail.FormFieldConfigListBean> widget = fieldWidgets.get(field.fieldNumber);
            // Attachments are checked with isValid, all other widgets with isReady; fields with no
            // widget always pass.
            if (widget != null && !(widget == uploadLayout ? widget.isValid() : widget.isReady())) {
                YBGToastUtil.showNegativeTimed(context, widget.getErrorMessage(), Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    private String getRelevanceName(WorkApplyDetail.FormFieldConfigListBean field) {
        try {
            // An empty, non-JSON or non-string rule lands in the catch, and the method returns
            // null.
            Map<String, Object> rule = JsonUtils.jsonStringToMap(field.fieldRule);
            if (rule.containsKey("relevance")) {
                // Example: a rule {"relevance":"DEPT_ID"} sends fieldAnotherValue under the key
                // DEPT_ID.
                return (String) rule.get("relevance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 与待办处理相同的提交数据：主题以 SUBJECT 提交，选择类字段同时提交关联域，只读与附件字段不提交
     */
    private Bundle buildSubmitBundle() {
        HashMap<String, String> params = new HashMap<>();
        for (WorkApplyDetail.FormFieldConfigListBean field : detail.formFieldConfigList) {
            // Matched ignoring case and sent only under "SUBJECT", never under its own field name.
            if ("subject".equalsIgnoreCase(field.fieldName)) {
                params.put("SUBJECT", field.fieldValue);
            } else if (TodoViewType.SINGLE_USER_PICKER.getType().equals(field.fieldType)
                    || TodoViewType.MULTI_USER_PICKER.getType().equals(field.fieldType)
                    || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(field.fieldType)
                    || TodoViewType.MULTI_DEPT_PICKER.getType().equals(field.fieldType)
                    || TodoViewType.DOC_NUMBER_PICKER.getType().equals(field.fieldType)) {
                // Picker fields, including the document-number picker, send both the chosen value
                // and, when the rule names one, the related value.
                params.put(field.fieldName, field.fieldValue);
                String relevanceName = getRelevanceName(field);
                if (!TextUtils.isEmpty(relevanceName)) {
                    params.put(relevanceName, field.fieldAnotherValue);
                }
            } else if (!TodoViewType.READ.getType().equalsIgnoreCase(field.fieldType)
                    && !TodoViewType.FILE.getType().equals(field.fieldType)) {
                params.put(field.fieldName, field.fieldValue);
            }
        }
        // Placeholders are replaced only after every value has been collected.
        TodoHelper.replaceDynamicValues(params);
        ParcelableStringMap map = new ParcelableStringMap();
        // Wrapped so the map can travel in the Bundle as a Parcelable.
        map.map = params;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", map);
        bundle.putString("processid", processId);
        if (detail.itemBasicInfoMap != null) {
            // Sent only when the detail carries basic info; otherwise the key is absent.
            bundle.putString("bmpurl", detail.itemBasicInfoMap.bpmRequestRuleUrl);
        }
        ArrayList<SubmitFileBean> files = new ArrayList<>();
        // Attachment paths are joined by commas in fieldValue: "a/x.jpg,b/y.jpg" becomes two beans
        // named x.jpg and y.jpg, both keyed "file1".
        if (uploadLayout != null && !TextUtils.isEmpty(uploadLayout.getEntity().fieldValue)) {
            for (String path : uploadLayout.getEntity().fieldValue.split(",")) {
                SubmitFileBean file = new SubmitFileBean();
                file.setKeyName("file1");
                file.setFilePath(path);
                file.setFileName(new File(path).getName());
                files.add(file);
            }
        }
        // The list is put even when empty.
        bundle.putSerializable("submitFiles", files);
        return bundle;
    }

    @Override
    public void initData() {
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps made before the load has finished.
                if (detail == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", detail);
                // The editor receives the whole detail and returns it under "data" with code 1563.
                openPageForResult(WorkApplyFormConfigActivity.this, RouteConstants.OaApplyEdit, bundle, 1563);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks submission before the load, for an empty form, or when a field fails
                // validation.
                if (detail == null || detail.formFieldConfigList == null || !validateFields()) {
                    return;
                }
                // The result comes back under 1567 once processing is done.
                openPageForResult(WorkApplyFormConfigActivity.this, RouteConstants.TODO_HANDLE_PROCESS, buildSubmitBundle(), 1567);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1563:
                // 编辑页返回修改后的表单，按字段序号重新绑定
                WorkApplyDetail edited = (WorkApplyDetail) data.getSerializableExtra("data");
                // The edited list replaces the stored one, and widgets are rebound by field
                // number; the attachment layout is skipped so files added on this page are kept.
                if (edited != null && edited.formFieldConfigList != null) {
                    detail.formFieldConfigList = edited.formFieldConfigList;
                    for (WorkApplyDetail.FormFieldConfigListBean field : edited.formFieldConfigList) {
                        FormWidget2<WorkApplyDetail.FormFieldConfigListBean> widget = fieldWidgets.get(field.fieldNumber);
                        if (widget != null && widget != uploadLayout) {
                            widget.bindEntity(field);
                        }
                    }
                }
                break;
            case 1567:
                // Passes the completed processing on to this page's caller.
                setResult(RESULT_OK);
                finish();
                break;
            case 1570:
                List<String> photos = data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
                uploadLayout.setFiles(photos, true);
                break;
            case 1571:
                // A camera result carries no path, so the path chosen in pickFile is used.
                uploadLayout.setFiles(Collections.singletonList(capturePath), true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (workApplyRequest != null) {
            // Detaches the response handlers before the activity goes away.
            workApplyRequest.clearCallbacks();
        }
        super.onDestroy();
    }
}
