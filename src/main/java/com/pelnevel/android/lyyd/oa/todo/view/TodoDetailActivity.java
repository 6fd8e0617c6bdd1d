/*
 * Shows one workflow item on a single screen. It takes the item from the launching intent and
 * draws a header, then asks a presenter for the full detail and builds form widgets, the process
 * history and an attachment list into one scrolling container. When the detail arrives it
 * overwrites the header fields, chooses which buttons to show from the returned type, and decides
 * whether the form or the history comes first. Widgets are kept by field number, so validation,
 * submission and results from the edit page can reach them. Presenter callbacks are cleared when
 * the screen is destroyed.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.download.FileRequestCallback;
import com.pelnevel.android.lyyd.oa.OaResources.OaDrawableRes;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.todo.TodoHelper;
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.oa.todo.entity.ParcelableStringMap;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.RunProcess;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.presenter.TodoPresenter;
import com.pelnevel.android.lyyd.oa.todo.widget.AttachmentLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.CheckBoxFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.DateFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.FormWidget2;
import com.pelnevel.android.lyyd.oa.todo.widget.MultiSelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.ProcedureLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.RadioGroupWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SingleTextWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.callbacks.AttachmentCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodoDetailActivity extends BaseActivityEx {

    private TextView emergencyView;
    /**
     * Seeded from the intent beans and later replaced by the loaded detail. The attachment handler
     * trims it and uses it, followed by "--", as the prefix for cached file names.
     */
    private String subject;
    private String nodeName;
    private String authorName;
    private String startTime;
    private String hj;
    private String unid;
    private String processId;
    private TextView weiView;
    private TextView cuibanView;
    private TextView titleView;
    private TextView dateView;
    private TextView nodeView;
    private LinearLayout tagContainer;
    private LinearLayout editContainer;
    private ImageView backIcon;
    private TextView editButton;
    private NestedScrollView scroller;
    private TextView toolbarTitle;
    private TextView recoveryButton;
    /**
     * Bottom edge of the large title in pixels, measured after the first layout pass. It stays 0
     * until then, so before that any positive scroll shows the toolbar title.
     */
    private int titleBottom;
    /**
     * Keyed by fieldNumber. If two fields share a number, the later widget replaces the earlier
     * one in this map, but both views stay in the container.
     */
    private SparseArray<FormWidget2<TodoDetail.FormFieldConfigListBean>> formViews =
            new SparseArray<>();
    /**
     * Null until loadDetail succeeds, and replaced by the edited copy returned from the edit page.
     * The submit path checks for null before using it.
     */
    private TodoDetail detail;
    private RowsBean rowsBean;
    private DataTodoBean dataBean;
    private TextView handleProcessView;
    private AppInfo appInfo;
    private TodoPresenter presenter;
    /**
     * Replaced by the intent's "type" extra in checkIntent, and again by the loaded detail's own
     * type.
     */
    private String processType = "db";//db 待办，dy 待阅，yb 已办，jb 经办
    /**
     * Maps fieldName to "true" for read-only fields. Its size is compared with the field count to
     * decide whether editing is possible, so fields with duplicate names count once.
     */
    private HashMap<String, String> readOnlyFields = new HashMap<>();
    /**
     * Set while a download runs so that repeated attachment taps start no second request. It is
     * cleared in the download's onFinish.
     */
    private boolean downloading = false;

    @Override
    public boolean checkIntent(Intent intent) {
        rowsBean = (RowsBean) intent.getSerializableExtra("bean");
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        dataBean = (DataTodoBean) intent.getSerializableExtra("mainBean");
        // Read before the bean checks so that it is set in every branch, including the
        // AppInfo-only one.
        processType = intent.getStringExtra("type");
        if (rowsBean != null) {
            subject = rowsBean.subject;
            nodeName = rowsBean.nodeName;
            authorName = rowsBean.author_cn;
            startTime = rowsBean.startTime;
            hj = rowsBean.hj;
            processId = rowsBean.processId;
            unid = rowsBean.orUnid;
        } else if (dataBean != null) {
            subject = dataBean.subject;
            nodeName = dataBean.nodeName;
            authorName = dataBean.author_cn;
            startTime = dataBean.startTime;
            hj = dataBean.hj;
            processId = dataBean.processId;
            unid = dataBean.orUnid;
        } else if (appInfo == null) {
            return false;
        } else {
            unid = appInfo.getXLH();
        }
        return true;
    }

    /**
     * 这些仍然可以显示
     */
    private void bindHeader() {
        // Both titles get the same text. The toolbar copy stays invisible until the scroll
        // listener in initData passes titleBottom.
        toolbarTitle.setText(subject);
        titleView.setText(subject);
        // Only the node name is mapped from null to an empty string. The other fields go to
        // setText as they are.
        nodeView.setText(TextUtils.isEmpty(nodeName) ? "" : nodeName);
        dateView.setText(startTime);
        showPriority(context, hj, emergencyView);
    }

    /**
     * 显示重要程度
     */
    private void showPriority(Context context, String hj, TextView tv) {
        // The five labels in the switch each get a visible badge with their own shape drawable,
        // while "一般" and any other value hide the view. For example, "加急" selects the jaiji shape
        // and shows it. Text and background are set after the switch in every non-empty case, so
        // hidden badges get a null background.
        if (TextUtils.isEmpty(hj)) {//这个暂时不显示
            tv.setVisibility(View.GONE);
            return;
        }
        Drawable drawable = null;
        switch (hj) {
            case "特急":
                drawable =
                        context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_urgent);
                tv.setVisibility(View.VISIBLE);
                break;
            case "加急":
                drawable =
                        context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_jaiji);
                tv.setVisibility(View.VISIBLE);
                break;
            case "急件":
                drawable =
                        context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_jijian);
                tv.setVisibility(View.VISIBLE);
                break;
            case "平急":
                drawable =
                        context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_pingji);
                tv.setVisibility(View.VISIBLE);
                break;
            case "特提":
                drawable =
                        context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_tethys);
                tv.setVisibility(View.VISIBLE);
                break;
            case "一般":
                tv.setVisibility(View.GONE);
                break;
            default:
                tv.setVisibility(View.GONE);
                break;
        }
        tv.setText(hj);
        tv.setBackgroundDrawable(drawable);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.mobile_campus_oa_activity_todoitem_detail;
    }

    @Override
    public void initView() {
        tagContainer = (LinearLayout) findView(IdRes2.header_tag_container);
        emergencyView = (TextView) findView(IdRes2.header_emergency);
        weiView = (TextView) findView(IdRes2.header_wei);
        cuibanView = (TextView) findView(IdRes2.header_cuiban);
        titleView = (TextView) findView(IdRes2.header_title);
        dateView = (TextView) findView(IdRes2.header_date);
        nodeView = (TextView) findView(IdRes2.header_node);
        editContainer = (LinearLayout) findView(IdRes2.edit_container);
        scroller = (NestedScrollView) findView(IdRes2.scroller);
        toolbarTitle = (TextView) findView(IdRes2.toolBar_title);
        editButton = (TextView) findView(IdRes2.todo_detail_edit);
        recoveryButton = (TextView) findView(IdRes2.todo_detail_recovery);
        backIcon = (ImageView) findView(IdRes2.back_icon);
        handleProcessView = (TextView) findView(IdRes2.mobile_campus_handle_process);

        // Created before loadDetail, because loadDetail installs its callback on this presenter.
        presenter = new TodoPresenter();

        //一般都是显示的
        bindHeader();

        // Uses the unid chosen in checkIntent, which comes from a bean or from AppInfo.
        loadDetail(unid);

        // Posted so that it runs after layout, when getBottom returns the real position instead of
        // 0.
        scroller.post(new Runnable() {
            @Override
            public void run() {
                titleBottom = titleView.getBottom();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    /**
     * 构建提交需要的数据
     */
    private Bundle buildSubmitBundle() {
        Bundle bundle = new Bundle();
        // Returns an empty bundle, with no data, processid or unid, when nothing has loaded yet.
        if (detail == null) {
            return bundle;
        }
        // Collects field name to value pairs in list order. A later field with the same name
        // overwrites an earlier one.
        HashMap<String, String> submitMaps = new HashMap<>();
        List<TodoDetail.FormFieldConfigListBean> configListBeans = detail.formFieldConfigList;
        if (configListBeans != null && configListBeans.size() > 0) {
            for (TodoDetail.FormFieldConfigListBean configListBean : configListBeans) {
                //保存SUBJECT
                if ("subject".equals(configListBean.fieldName.toLowerCase())) {
                    submitMaps.put("SUBJECT", configListBean.fieldValue);
                } else {
                    // Picker fields send two entries: their own value under fieldName, and
                    // fieldAnotherValue under the field named by the "relevance" key of fieldRule.
                    // When that key is absent the second key is null, which HashMap accepts.
                    if (TodoViewType.SINGLE_USER_PICKER.getType().equals(configListBean.fieldType)
                            || TodoViewType.MULTI_USER_PICKER.getType().equals(configListBean.fieldType)
                            || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(configListBean.fieldType)
                            || TodoViewType.MULTI_DEPT_PICKER.getType().equals(configListBean.fieldType)
                            || TodoViewType.DOC_NUMBER_PICKER.getType().equals(configListBean.fieldType)) {
                        String relevanceName = getRelevanceName(configListBean);
                        submitMaps.put(configListBean.fieldName, configListBean.fieldValue);
                        submitMaps.put(relevanceName, configListBean.fieldAnotherValue);
                    } else if (TodoViewType.READ.getType().equals(configListBean.fieldType.toLowerCase())) {
                        //隐藏域也要不提交
                    } else {
                        submitMaps.put(configListBean.fieldName, configListBean.fieldValue);
                    }
                }
            }
        }
        //动态替换
        TodoHelper.replaceDynamicValues(submitMaps);
        // Wrapped in ParcelableStringMap so that the map can travel in the bundle under "data",
        // next to processid and unid.
        ParcelableStringMap maps = new ParcelableStringMap();
        maps.map = submitMaps;
        bundle.putParcelable("data", maps);
        bundle.putString("processid", processId);
        bundle.putString("unid", unid);
        return bundle;
    }

    /**
     * 是否全部默认域值都填写完整了
     */
    private boolean validateFields() {
        // Reads detail without a null check. The handle button calls this only after checking that
        // detail is not null.
        List<TodoDetail.FormFieldConfigListBean> formFieldConfigList = detail.formFieldConfigList;
        if (formFieldConfigList == null || formFieldConfigList.size() <= 0) {
            return true;
        }
        // Checks fields in list order and stops at the first widget that is not ready, so only
        // that widget's error message is shown. Fields that got no widget, such as hidden or
        // unhandled types, are skipped.
        for (TodoDetail.FormFieldConfigListBean listBean : detail.formFieldConfigList) {
            int fieldNumber = listBean.fieldNumber;
            FormWidget2<TodoDetail.FormFieldConfigListBean> formWidget = formViews.get(fieldNumber);
            if (formWidget != null) {
                if (formWidget.isReady()) {
                    //ok
                } else {
                    String errorMessage = formWidget.getErrorMessage();
                    YBGToastUtil.showNegativeTimed(context, errorMessage, Toast.LENGTH_SHORT);
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void initData() {

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //已办流程-点击撤回操作
        recoveryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current processId, which the loaded detail replaces once it arrives.
                undoProcess(processId, unid);
            }
        });
        handleProcessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the detail has loaded.
                if (detail == null) {
                    return;
                }
                if (!validateFields()) {
                    return;
                }
                Bundle bundle = buildSubmitBundle();
                // Request code 1567 makes onActivityResult close this screen with RESULT_OK once
                // handling succeeds.
                openPageForResult(TodoDetailActivity.this, RouteConstants.TODO_HANDLE_PROCESS, bundle, 1567);
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", rowsBean);
                bundle.putSerializable("mainBean", dataBean);
                bundle.putSerializable("data", detail);
                openPageForResult(TodoDetailActivity.this, RouteConstants.TODO_EDIT, bundle, 1563);
            }
        });
        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int i, int i1,
                                       int i2, int i3) {
                // i1 is the new vertical scroll offset. With titleBottom at 300, an offset of 301
                // shows the toolbar title and 300 hides it.
                if (i1 > titleBottom) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                } else {
                    toolbarTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 已办-待阅-撤回
     */
    private void undoProcess(String processId, String unid) {
        // Installs the callback first and then asks the presenter to run the "Undo" action on this
        // process and item, passing empty strings for the remaining arguments.
        presenter.setRunProcessCallback(new SimpleDataCallback<RunProcess>(RunProcess.class) {
            @Override
            public void onSuccess(String unid, String type, String runflag, RunProcess runProcess,
                                  Object tag) {
                Log.e("输出返回结果", JsonUtils.objectToJsonString(runProcess));
                // Only a non-null result counts as success. A null result shows no toast and
                // leaves the screen open.
                if (runProcess != null) {
                    YBGToastUtil.showPositiveTimed(context, "撤回成功", Toast.LENGTH_SHORT);
                    //延迟0.5秒，退出页面
                    backIcon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            }

            @Override
            public void onFailure(String unid, String type, String runflag, Object tag) {
                YBGToastUtil.showNegativeTimed(context, "撤回失败", Toast.LENGTH_SHORT);
            }
        }).runProcess("", "Undo", processId, unid, "", "", "");
    }

    /**
     * 显示流程历史
     */
    private void showProcedure(TodoDetail detail) {
        // Does nothing when the detail is null, and adds nothing when there is no history.
        if (detail == null) {
            return;
        }
        List<TodoDetail.ProcessFlowDocListBean> processFlowDocListBean =
                detail.processFlowDocList;
        Log.e("输出流程数据", JsonUtils.objectToJsonString(detail.processFlowDocList));
        if (processFlowDocListBean != null && processFlowDocListBean.size() > 0) {
            ProcedureLayout procedureLayout;
            // Items of type "jb" draw the history with the END flow type, and every other type
            // uses FLOWING.
            if (processType.equals("jb")) {
                procedureLayout =
                        new ProcedureLayout<>(this, editContainer, ProcedureLayout.FLOW_TYPE.END,
                                TodoDetail.ProcessFlowDocListBean.class);
            } else {
                procedureLayout = new ProcedureLayout<>(this, editContainer,
                        ProcedureLayout.FLOW_TYPE.FLOWING, TodoDetail.ProcessFlowDocListBean.class);
            }

            //预测下一节点的名称
            TodoDetail.ProcessFlowDocListBean nextBean =
                    processFlowDocListBean.get(processFlowDocListBean.size() - 1);
            if (TextUtils.isEmpty(nextBean.nextNodeName)) {
                nextBean.nextNodeName = TextUtils.isEmpty(nodeView.getText().toString()) ? "审核" :
                        nextBean.nodeName;
            }
            procedureLayout.setData(processFlowDocListBean, false);
            // Inflating with a root attaches the divider to editContainer, so it lands after the
            // history views.
            LayoutInflater.from(this)
                    .inflate(LayoutRes.divider_horizontal_grey_normal, editContainer);
        }
    }

    /**
     * 显示表单列表
     */
    private void showFormFields(TodoDetail detail) {
        // Reads detail without a null check. Its only caller passes the freshly loaded detail.
        List<TodoDetail.FormFieldConfigListBean> formFieldConfigLists =
                detail.formFieldConfigList;
        if (formFieldConfigLists != null && formFieldConfigLists.size() > 0) {
            //处理表单内容
            for (TodoDetail.FormFieldConfigListBean configListBean : formFieldConfigLists) {
                TodoHelper.processFormField(configListBean);
            }
            //解析
            for (TodoDetail.FormFieldConfigListBean configListBean : formFieldConfigLists) {
                if (TextUtils.isEmpty(configListBean.fieldValue) && "true".equals(configListBean.fieldNullable)) {
                }
                //关键字值就需要存放readOnly了
                if (configListBean.fieldReadOnly.equals("true")) {
                    readOnlyFields.put(configListBean.fieldName, configListBean.fieldReadOnly);
                }
                // Each recognised type follows the same four steps: create the widget, bind the
                // field, register it by fieldNumber, and append its view in list order.
                if (TodoViewType.INPUT.getType().equals(configListBean.fieldType)) {
                    SingleTextWidget formWidget = new SingleTextWidget(this, editContainer);
                    formWidget.bindEntity(configListBean);
                    formViews.put(configListBean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.SELECT.getType().equals(configListBean.fieldType)) {
                    SelectWidget formWidget = new SelectWidget(this, editContainer);
                    formWidget.bindEntity(configListBean);
                    formViews.put(configListBean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.CHECKBOX.getType().equals(configListBean.fieldType)) {
                    CheckBoxFormWidget formWidget = new CheckBoxFormWidget(this, editContainer);
                    formWidget.bindEntity(configListBean);
                    formViews.put(configListBean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.Radio.getType().equals(configListBean.fieldType)) {
                    RadioGroupWidget formWidget = new RadioGroupWidget(this, editContainer);
                    formWidget.bindEntity(configListBean);
                    formViews.put(configListBean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.DATE.getType().equals(configListBean.fieldType)) {
                    DateFormWidget formWidget = new DateFormWidget(this, editContainer);
                    formWidget.bindEntity(configListBean);
                    formViews.put(configListBean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.TEXTAREA.getType().equals(configListBean.fieldType)) {
                    TextAreaWidget formWidget = new TextAreaWidget(this, editContainer);
                    formWidget.bindEntity(configListBean);
                    formViews.put(configListBean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else if (TodoViewType.SINGLE_USER_PICKER.getType().equals(configListBean.fieldType)
                        || TodoViewType.MULTI_USER_PICKER.getType().equals(configListBean.fieldType)
                        || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(configListBean.fieldType)
                        || TodoViewType.MULTI_DEPT_PICKER.getType().equals(configListBean.fieldType)
                        ) {
                    // Before binding, the related field's value is copied into fieldAnotherValue
                    // so that the widget gets both values.
                    linkRelevanceValue(configListBean, detail);
                    MultiSelectWidget formWidget = new MultiSelectWidget(this, editContainer, null);
                    formWidget.bindEntity(configListBean);
                    formViews.put(configListBean.fieldNumber, formWidget);
                    editContainer.addView(formWidget.getView());
                } else {
                    // Unhandled types get no widget. As a result, validation and fillFieldValues
                    // skip them, although buildSubmitBundle still sends their values.
                    Log.e("输出不处理的数据", JsonUtils.objectToJsonString(configListBean));
                }
            }
            // Editing is hidden when every field is read-only, for example 4 fields with 4
            // read-only. This runs after updateButtonVisibility, so it overrides the "db" case.
            if (formFieldConfigLists.size() == readOnlyFields.size()) {
                editButton.setVisibility(View.GONE);
            }
            LayoutInflater.from(this)
                    .inflate(LayoutRes.divider_horizontal_grey_normal, editContainer);

        } else {
            //没有字段时不可编辑
            editButton.setVisibility(View.GONE);
        }

        //处理附件
        List<TodoDetail.BpmAttachListBean> attachments = detail.bpmAttachList;
        Log.e("输出附件数据", JsonUtils.objectToJsonString(detail.bpmAttachList));
        if (attachments != null && attachments.size() > 0) {
            AttachmentLayout attachmentLayout =
                    new AttachmentLayout<TodoDetail.BpmAttachListBean>(this, editContainer,
                            new AttachmentCallback<TodoDetail.BpmAttachListBean>() {
                                @Override
                                public void onAttachment(TodoDetail.BpmAttachListBean item) {
                                    String realFileName = item.realFileName;
                                    String downloadUrl = item.downloadUrl;
                                    String fileSize = item.fileSize;
                                    // Names are rewritten only when they contain "--" and a
                                    // download URL exists. The part after the first "--" is kept.
                                    if (!TextUtils.isEmpty(realFileName) && realFileName.contains("--") &&
                                            !TextUtils.isEmpty(downloadUrl)) {
                                        //检查下主题
                                        if (!TextUtils.isEmpty(subject)) {
                                            // Trims the shared subject field, which changes the
                                            // prefix used for every later attachment too.
                                            subject = subject.trim();
                                        }
                                        // indexOf moves past the two-character marker. For
                                        // "a--report.docx" it goes from 1 to 3, so the kept part
                                        // starts at "report".
                                        int indexOf = realFileName.indexOf("--");
                                        indexOf += 2;
                                        // URLs with this conversion parameter yield a PDF, so the
                                        // extension is swapped. "a--report.docx" gives
                                        // substring(3, 9) = "report", which becomes "report.pdf".
                                        if (downloadUrl.contains("wf_num=R_convertPDF_B011")) {
                                            int end = realFileName.lastIndexOf(".");
                                            // When the last dot is missing (-1) or at or before
                                            // the start of the kept part, the name is left
                                            // unchanged and no empty base name is made.
                                            if (end > indexOf && end <= realFileName.length()) {
                                                String originFileName = realFileName.substring(indexOf, end);
                                                originFileName += ".pdf";
                                                // The new name goes to FileUtil.truncateFileName
                                                // together with the cache directory and subject plus
                                                // "--" as the prefix.
                                                originFileName =
                                                        FileUtil.truncateFileName(PathConstants.todoCacheDir + File.separator, subject + "--", originFileName);
                                                realFileName = originFileName;
                                            }
                                        } else {
                                            int length = realFileName.length();
                                            // A name that ends right at "--" has nothing after the
                                            // marker and is left unchanged.
                                            if (length > indexOf) {
                                                String endFile = realFileName.substring(indexOf, length);
                                                realFileName = FileUtil.truncateFileName(PathConstants.todoCacheDir + File.separator, subject + "--", endFile);
                                            }
                                        }
                                    }
                                    String fileName = realFileName;
                                    String cacheFile = PathConstants.todoCacheDir + File.separator + fileName;
                                    Log.e("输出文件系统路径",
                                            String.format("缓存文件路径%s,缓存空间%s", cacheFile, getExternalCacheDir().getUsableSpace()));

                                    Log.e("输出待下载文件",
                                            String.format("文件名%s,下载地址%s，文件大小%s", fileName
                                                    , downloadUrl, fileSize));
                                    File file = new File(cacheFile);
                                    // Compares canonical paths, so a name whose ".." segments lead
                                    // out of the cache directory gives false even though the
                                    // string starts with that directory.
                                    boolean inCacheDir = isInsideDir(PathConstants.todoCacheDir, file);
                                    // A cached copy inside the directory opens straight away.
                                    // getOpenFileIntent returning null means no viewer intent
                                    // exists, and a toast reports it.
                                    if (inCacheDir && file.exists()) {
                                        Intent intent = TodoHelper.getOpenFileIntent(cacheFile);
                                        if (intent == null) {
                                            YBGToastUtil.showNegativeTimed(context, "文件不支持预览", Toast.LENGTH_SHORT);
                                        } else {
                                            startActivityWithAnim(intent);
                                        }
                                    } else {
                                        // Conversion URLs are checked first and always open the
                                        // web preview with the original URL when no local copy
                                        // exists. Nothing is downloaded in that case.
                                        if (downloadUrl.contains("wf_num=R_convertPDF_B011")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("navigationBarTitle", fileName);
                                            bundle.putString("url", item.downloadUrl);
                                            openPage(context, RouteConstants.WEB_PREVIEW, bundle);
                                        } else if (!inCacheDir) {
                                            YBGToastUtil.showNegativeTimed(context, "下载失败", Toast.LENGTH_SHORT);
                                        } else {
                                            downloadFile(cacheFile, downloadUrl);
                                        }
                                    }
                                }
                            });
            attachmentLayout.setAttachments(attachments);
            LayoutInflater.from(this)
                    .inflate(LayoutRes.divider_horizontal_grey_normal, editContainer);
        }
    }

    /**
     * 如果存在关联域值，需要设置关联域内容
     */
    private void linkRelevanceValue(TodoDetail.FormFieldConfigListBean configListBean,
                                    TodoDetail detail) {
        // fieldRule is parsed as a JSON object whose "relevance" key names another field. If
        // parsing fails, or the value is not a String, the ClassCastException or other error is
        // caught inside the try, the name stays null, and nothing is linked.
        String rule = configListBean.fieldRule;
        String relevanceName = null;
        try {
            Map<String, Object> groupMap = JsonUtils.jsonStringToMap(rule);
            if (groupMap.containsKey("relevance")) {
                relevanceName = (String) groupMap.get("relevance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(relevanceName)) {
            // The first field whose name matches wins, and the scan stops there. If no name
            // matches, fieldAnotherValue is left as it was.
            if (detail.formFieldConfigList.size() > 0) {
                for (TodoDetail.FormFieldConfigListBean listBean :
                        detail.formFieldConfigList) {
                    if (listBean.fieldName.equals(relevanceName)) {
                        //设置附加值
                        configListBean.fieldAnotherValue = listBean.fieldValue;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取关联域值
     */
    private String getRelevanceName(TodoDetail.FormFieldConfigListBean configListBean) {
        // Uses the same parsing as linkRelevanceValue. It returns null when the rule is unparsable
        // or has no "relevance" key.
        String rule = configListBean.fieldRule;
        String relevanceName = null;
        try {
            Map<String, Object> groupMap = JsonUtils.jsonStringToMap(rule);
            if (groupMap.containsKey("relevance")) {
                relevanceName = (String) groupMap.get("relevance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relevanceName;
    }

    /**
     * 文件是否位于指定目录之内
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            String base = new File(dir + File.separator).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载文件
     */
    private void downloadFile(final String filePath, String url) {
        // A second call while a download runs is ignored. downloading is cleared only in onFinish.
        if (downloading) {
            return;
        }
        downloading = true;
        UiHelper.showCancelableLoading(context);
        presenter.setFileListener(new FileRequestCallback() {
            @Override
            public void onResult(File result, Object tag) {
                YBGToastUtil.showPositiveTimed(context, "下载完成", 0);
                // If the presenter saved the file under another path, it is renamed to the
                // requested path, which is then the path opened.
                if (!filePath.equals(result.getAbsolutePath())) {
                    result.renameTo(new File(filePath));
                }
                Intent intent = TodoHelper.getOpenFileIntent(filePath);
                if (intent == null) {
                    YBGToastUtil.showNegativeTimed(context, "文件不支持预览", Toast.LENGTH_SHORT);
                } else {
                    startActivityWithAnim(intent);
                }
            }

            @Override
            public void onHttpError(int code, String url, String exception, Object tag) {
                YBGToastUtil.showNegative((Context) context, "下载失败");
                super.onHttpError(code, url, exception, tag);
            }

            @Override
            public void onFinish(Object tag) {
                // Clears the loading dialog and the flag, which lets the next attachment tap start
                // a download.
                super.onFinish(tag);
                UiHelper.dismissLoading();
                downloading = false;
            }

            @Override
            public void onProgress(long current, long total, boolean done, Object tag) {
                super.onProgress(current, total, done, tag);
                // Shows the cancelable loading dialog again on every progress report.
                UiHelper.showCancelableLoading(context);
            }
        }).downloadFile(filePath, url);
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void loadDetail(String unid) {
        // On success, stores the detail and takes processId from its basic info, then calls
        // prepareRow on that info before copying its header fields. The author is cleared.
        presenter.setDetailCallback(new SimpleDataCallback<TodoDetail>(TodoDetail.class) {
            @Override
            public void onSuccess(String unid, String runflag, String result, TodoDetail todoDetail,
                                  Object tag) {
                detail = todoDetail;
                TodoDetailActivity.this.processId = detail.itemBasicInfoMap.processId;
                //处理ID
                TodoHelper.prepareRow(detail.itemBasicInfoMap);
                subject = detail.itemBasicInfoMap.subject;
                nodeName = detail.itemBasicInfoMap.nodeName;
                authorName = "";
                startTime = detail.itemBasicInfoMap.startTime;
                hj = detail.itemBasicInfoMap.hj;
                // Replaces the intent's type, so button visibility and the order of form and
                // history both follow the server's value.
                processType = detail.itemBasicInfoMap.type;
                // The server row replaces the intent bean, so the edit page receives it.
                rowsBean = detail.itemBasicInfoMap;
                bindHeader();
                updateButtonVisibility();
                // For "db" and "dy" items the form comes before the history, and otherwise the
                // history comes first. Both append to editContainer in call order.
                if ("db".equals(processType) || "dy".equals(processType)) {
                    //先显示表单，再显示流程
                    showFormFields(detail);
                    showProcedure(detail);

                } else {
                    showProcedure(detail);

                    showFormFields(detail);
                }
            }

            @Override
            public void onFailure(String unid, String runflag, String result, Object tag) {
                super.onFailure(unid, runflag, result, tag);
                // On failure, all three action buttons are hidden and runflag becomes the window
                // title.
                editButton.setVisibility(View.GONE);
                recoveryButton.setVisibility(View.GONE);
                handleProcessView.setVisibility(View.GONE);
                setTitle(runflag);
            }
        }).loadTransactionDetails(unid, processType, rowsBean == null ? "" : rowsBean.currentnodeid);
    }

    private void updateButtonVisibility() {
        // "db" shows edit and handle, "yb" shows only recovery, and every other type shows none of
        // the three.
        if (processType.equals("db")) {
            editButton.setVisibility(View.VISIBLE);
            recoveryButton.setVisibility(View.GONE);
            handleProcessView.setVisibility(View.VISIBLE);
        } else if (processType.equals("yb")) {
            editButton.setVisibility(View.GONE);
            recoveryButton.setVisibility(View.VISIBLE);
            handleProcessView.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.GONE);
            recoveryButton.setVisibility(View.GONE);
            handleProcessView.setVisibility(View.GONE);
        }
    }


    private void fillFieldValues(TodoDetail r) {
        // A null result changes nothing.
        if (r != null) {
            // Replaces detail so that a later submission builds its values from the edited copy.
            detail = r;
            if (r.formFieldConfigList != null) {
                for (TodoDetail.FormFieldConfigListBean listBean :
                        r.formFieldConfigList) {
                    int fieldNumber = listBean.fieldNumber;
                    FormWidget2<TodoDetail.FormFieldConfigListBean> formWidget =
                            formViews.get(fieldNumber);
                    // Fields that have no registered widget are skipped, and widgets whose field
                    // is missing from the result keep their old binding.
                    if (formWidget != null) {
                        formWidget.bindEntity(listBean);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1563:
                    TodoDetail r = (TodoDetail) data.getSerializableExtra("data");
                    Log.e("输出数据", JsonUtils.objectToJsonString(r));
                    fillFieldValues(r);
                    break;
                case 1567:
                    //退出
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Presenter is null only if initView never ran. The callbacks it holds are inner
            // classes that reference this activity's views.
            presenter.clearCallbacks();
        }
        super.onDestroy();
    }
}
