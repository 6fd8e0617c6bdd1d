package com.pelnevel.android.lyyd.oa.workapply.view;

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

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.download.FileRequestCallback;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.OaResources.OaDrawableRes;
import com.pelnevel.android.lyyd.oa.todo.TodoHelper;
import com.pelnevel.android.lyyd.oa.todo.entity.ParcelableStringMap;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.presenter.TodoPresenter;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.oa.todo.widget.AttachmentLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.CheckBoxFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.DateFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.FileUploadLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.FormWidget2;
import com.pelnevel.android.lyyd.oa.todo.widget.MultiSelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.ProcedureLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.RadioGroupWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectTextWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SingleTextWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.callbacks.AttachmentCallback;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.oa.workapply.request.WorkApplyRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView reads type, applyBean, processId and orUnid, so it relies on checkIntent having filled
 * them from the Intent first.
 */
public class WorkApplyDetailActivity extends BaseActivityEx {

    private LinearLayout tagContainer;
    private TextView emergencyView;
    private TextView weiView;
    private TextView cuibanView;
    private TextView titleView;
    private LinearLayout editContainer;
    private NestedScrollView scroller;
    private TextView toolbarTitle;
    /**
     * Bottom edge of the title view in pixels, measured after the first layout pass; it stays 0
     * until then, so any scroll above 0 shows the toolbar title.
     */
    private int titleBottom;
    private String subject;
    private String processId;
    private String orUnid;
    private String emergency;//紧急程度
    /**
     * Defaults to "db" and is replaced only when the Intent carries a "type" extra; it is passed
     * to the detail request.
     */
    private String type = "db";
    private MyApplyList.RowsBean applyBean;
    private WorkApplyRequest workApplyRequest;
    private TextView editButton;
    private TodoDetail todoDetail;

    /**
     * Keyed by each field's fieldNumber. A second field with the same number replaces the earlier
     * widget, so only the last one is validated or rebound.
     */
    private SparseArray<FormWidget2<TodoDetail.FormFieldConfigListBean>> fieldWidgets = new SparseArray<>();
    private ImageView backIcon;
    private TodoPresenter todoPresenter;
    private TextView handleProcessView;
    private TextView cuibanButton;
    /**
     * This and titleJson stay null until the detail request succeeds; the urge click reads
     * whatever they hold at that moment.
     */
    private String detailJson;
    private String titleJson;

    @Override
    public boolean checkIntent(Intent intent) {
        // Returns false when there is no "applybean" extra. The subject and id fields are copied
        // only when the bean is present.
        applyBean = (MyApplyList.RowsBean) intent.getSerializableExtra("applybean");
        if (intent.getStringExtra("type") != null) type = intent.getStringExtra("type");
        if (applyBean != null) {
            subject = applyBean.subject;
            processId = applyBean.processid;
            orUnid = applyBean.orUnid;
            return true;
        }
        return false;
    }

    /**
     * The urgency tag row is hidden when no urgency value is set. The urgency comes with the
     * detail, so the header is filled again once the detail loads.
     */
    private void fillHeader() {
        if (applyBean != null) {
            // Both titles show the subject; the toolbar copy is shown or hidden by the scroll
            // listener set in initData.
            toolbarTitle.setText(subject);
            titleView.setText(subject);
            if (!TextUtils.isEmpty(emergency)) {
                tagContainer.setVisibility(View.VISIBLE);
                setPriority(context, emergency, emergencyView);
            } else {
                tagContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The five recognised urgency labels each get their own background shape and make the view
     * visible. The normal-level label and any other value hide the view and clear the background.
     * The text is set in every case, even when hidden. A null value would throw from the String
     * switch, so fillHeader calls this only after TextUtils.isEmpty rejects it.
     */
    private void setPriority(Context context, String serverDate, TextView textView) {
        Drawable drawable = null;
        switch (serverDate) {
            case "特提":
                drawable = context.getResources()
                        .getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_tethys);
                textView.setVisibility(View.VISIBLE);
                break;
            case "特急":
                drawable = context.getResources()
                        .getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_urgent);
                textView.setVisibility(View.VISIBLE);
                break;
            case "加急":
                drawable = context.getResources()
                        .getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_jaiji);
                textView.setVisibility(View.VISIBLE);
                break;
            case "平急":
                drawable = context.getResources()
                        .getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_pingji);
                textView.setVisibility(View.VISIBLE);
                break;
            case "急件":
                drawable = context.getResources()
                        .getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_jijian);
                textView.setVisibility(View.VISIBLE);
                break;
            case "一般":
                textView.setVisibility(View.GONE);
                break;
            default:
                textView.setVisibility(View.GONE);
                break;
        }
        textView.setText(serverDate);
        textView.setBackgroundDrawable(drawable);
    }

    @Override
    public void initView() {
        tagContainer = (LinearLayout) findView(IdRes2.header_tag_container);
        emergencyView = (TextView) findView(IdRes2.header_emergency);
        weiView = (TextView) findView(IdRes2.header_wei);
        cuibanView = (TextView) findView(IdRes2.header_cuiban);
        titleView = (TextView) findView(IdRes2.header_title);
        editContainer = (LinearLayout) findView(IdRes2.edit_container);
        scroller = (NestedScrollView) findView(IdRes2.scroller);
        toolbarTitle = (TextView) findView(IdRes2.toolBar_title);
        editButton = (TextView) findView(IdRes2.todo_detail_edit);
        backIcon = (ImageView) findView(IdRes2.back_icon);
        handleProcessView = (TextView) findView(IdRes2.mobile_campus_handle_process);
        cuibanButton = (TextView) findView(IdRes2.btn_cuiban);
        // Created here so that loadDetail below and the listeners registered in initData have
        // their request objects.
        workApplyRequest = new WorkApplyRequest();
        todoPresenter = new TodoPresenter();

        // Every type value hides the edit and handle-process buttons, and no code in this class
        // makes them visible again.
        if (type.equals("db")) {
            editButton.setVisibility(View.GONE);
            handleProcessView.setVisibility(View.GONE);
        } else if (type.equals("yb")) {
            editButton.setVisibility(View.GONE);
            handleProcessView.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.GONE);
            handleProcessView.setVisibility(View.GONE);
        }
        // At this point emergency is still null, so the tag row is hidden until the detail's
        // urgency arrives.
        fillHeader();
        // Runs asynchronously; fields, the header tag and both JSON strings are filled in its
        // success callback.
        loadDetail(processId, orUnid);


        // When bussStatus is "1", the urge button is put into the same disabled, already-urged
        // state that a successful sendUrge produces.
        if (applyBean.bussStatus.equals("1")) {
            cuibanButton.setText("已催办");
            cuibanButton.setEnabled(false);
        }

        // Posting defers the read until after layout; reading getBottom right away would give 0.
        scroller.post(new Runnable() {
            @Override
            public void run() {
                titleBottom = titleView.getBottom();
            }
        });
    }

    /**
     * Puts the subject under both keys, e.g. subject "Leave" gives
     * {"title":"Leave","content":"Leave"}. Returns null if JSONException is thrown.
     */
    private String buildTitleJson() {
        JSONObject json = new JSONObject();
        String re = null;
        try {
            json.put("title", subject);
            json.put("content", subject);
            re = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return re;
    }

    private String buildDetailJson(TodoDetail detail) {
        JSONObject json = new JSONObject();
        String re = null;
        try {
            json.put("LX", "1");
            json.put("processId", processId);
            json.put("YYID", "todoitem_detail");
            json.put("yhid", todoDetail.itemBasicInfoMap.author);
            json.put("XLH", orUnid);
            json.put("nodeName", todoDetail.itemBasicInfoMap.nodeName);
            re = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return re;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Closes directly without setting a result, so only an earlier successful urge or a
        // handled process leaves RESULT_OK.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.mobile_campus_oa_activity_workapply_detail;
    }

    /**
     * Flattens the form fields into one string map for the handle-process page. A subject field
     * goes under "SUBJECT". Picker fields are keyed by the relevance name from their fieldRule,
     * and READ fields are left out. A meeting picker spreads its comma lists pairwise: fieldName
     * "a,b,c" with fieldValue "1,2" gives a=1, b=2, c="". Every other field goes under its
     * fieldName. With no detail loaded, the bundle comes back empty.
     */
    private Bundle buildSubmitBundle() {
        Bundle bundle = new Bundle();
        if (todoDetail != null) {
            HashMap<String, String> params = new HashMap<>();
            List<TodoDetail.FormFieldConfigListBean> configList = todoDetail.formFieldConfigList;
            if (configList != null && configList.size() > 0) {
                for (TodoDetail.FormFieldConfigListBean item : configList) {
                    if ("subject".equalsIgnoreCase(item.fieldName)) {
                        params.put("SUBJECT", item.fieldValue);
                        continue;
                    }
                    if (TodoViewType.SINGLE_USER_PICKER.getType().equalsIgnoreCase(item.fieldType)
                            || TodoViewType.MULTI_USER_PICKER.getType().equalsIgnoreCase(item.fieldType)
                            || TodoViewType.SINGLE_DEPT_PICKER.getType().equalsIgnoreCase(item.fieldType)
                            || TodoViewType.MULTI_DEPT_PICKER.getType().equalsIgnoreCase(item.fieldType)
                            || TodoViewType.DOC_NUMBER_PICKER.getType().equalsIgnoreCase(item.fieldType)) {
                        // getRelevance returns null when the rule has no relevance key, and
                        // HashMap then stores the value under a null key.
                        params.put(getRelevance(item), item.fieldValue);
                        continue;
                    }
                    if (TodoViewType.READ.getType().equalsIgnoreCase(item.fieldType)) {
                        continue;
                    }
                    if (TodoViewType.MEETING_PICKER.getType().equalsIgnoreCase(item.fieldType)) {
                        String[] fields = item.fieldName.split(",");
                        // String.split drops trailing empty strings, so "1,2," yields two values
                        // and any further names get "".
                        String[] values = item.fieldValue.split(",");
                        for (int i = 0; i < fields.length; i++) {
                            if (i >= values.length) {
                                params.put(fields[i], "");
                            } else {
                                params.put(fields[i], values[i]);
                            }
                        }
                        continue;
                    }
                    params.put(item.fieldName, item.fieldValue);
                }
            }
            // Runs after every entry is in place, so it sees the complete map before it is
            // wrapped.
            TodoHelper.replaceDynamicValues(params);
            ParcelableStringMap map = new ParcelableStringMap();
            map.map = params;
            bundle.putParcelable("data", map);
            bundle.putString("processid", processId);
        }

        return bundle;
    }

    private boolean validateFields() {
        List<TodoDetail.FormFieldConfigListBean> configList = todoDetail.formFieldConfigList;
        if (configList != null && configList.size() > 0) {
            for (TodoDetail.FormFieldConfigListBean node : todoDetail.formFieldConfigList) {
                int key = node.fieldNumber;
                FormWidget2<TodoDetail.FormFieldConfigListBean> widget = fieldWidgets.get(key);
                if (widget == null) continue;
                if (!widget.isReady()) {
                    YBGToastUtil.showNegativeTimed(this.context, widget.getErrorMessage(), 0);
                    return false;
                }
            }
        }
        return true;
    }

    private void sendUrge(String params, String content) {
        // The callback is set before sendUrge so that it is in place for the request's start,
        // success, failure and finish events.
        workApplyRequest.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String status, String desc, String content, String data, Object tag) {
                showToast("");
                cuibanButton.setText("已催办");
                cuibanButton.setEnabled(false);
                // Marks the result OK so that the calling page can tell an urge was sent, even
                // when the user then leaves with back.
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(String status, String message, String desc, Object tag) {
                showNegativeToast(message);
            }

            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                UiHelper.showLoading(context, false);
            }
        }).sendUrge(params, content);
    }

    @Override
    public void initData() {

        // The listener reads detailJson and titleJson when clicked, not when registered, so it
        // picks up the values built after loading.
        cuibanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendUrge(WorkApplyDetailActivity.this.detailJson, WorkApplyDetailActivity.this.titleJson);
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        handleProcessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is submitted until the detail has loaded and every widget reports ready.
                if (todoDetail == null || !WorkApplyDetailActivity.this.validateFields())
                    return;
                Bundle bundle = buildSubmitBundle();
                Log.e("输出generateBundle数据", JsonUtils.objectToJsonString(((ParcelableStringMap) bundle.getParcelable("data")).map));
                // The 1567 result is handled in onActivityResult by closing this page with
                // RESULT_OK.
                openPageForResult(WorkApplyDetailActivity.this, RouteConstants.todo_handle_process, bundle, 1567);
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the row and the current detail; the edited detail comes back under request
                // code 1563 and is rebound by applyDetail.
                Bundle bundle = new Bundle();
                bundle.putSerializable("applybean", applyBean);
                bundle.putSerializable("data", todoDetail);
                openPageForResult(WorkApplyDetailActivity.this, RouteConstants.toto_detail_edit_r, bundle, 1563);
            }
        });

        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int scrollXs, int scrollYs) {
                // With titleBottom 240, a scrollY of 241 shows the toolbar title and 240 hides it
                // again.
                if (scrollY > titleBottom) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                } else {
                    toolbarTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Appends three sections to editContainer in order: process flow, form fields, attachments.
     * Each section is followed by a divider and is skipped when its list is empty. The container
     * is never cleared, so each call adds another full set of views.
     */
    private void buildFields(TodoDetail todo) {
        // 流程
        List<TodoDetail.ProcessFlowDocListBean> listProcess = todo.processFlowDocList;
        Log.e("输出流程数据", JsonUtils.objectToJsonString(todo.processFlowDocList));
        if (listProcess != null && listProcess.size() > 0) {
            TodoDetail.ProcessFlowDocListBean lastBean = listProcess.get(listProcess
                    .size() - 1);
            // The last flow step gets a default next-node label when it has none; this changes the
            // detail object itself.
            if (TextUtils.isEmpty(lastBean.nextNodeName)) {
                lastBean.nextNodeName = "审核";
            }

            ProcedureLayout<TodoDetail.ProcessFlowDocListBean> process =
                    new ProcedureLayout<>(this, editContainer,
                            ProcedureLayout.FLOW_TYPE.FLOWING, TodoDetail.ProcessFlowDocListBean.class);
            process.setData(listProcess, true);

            LayoutInflater.from(this).inflate(LayoutRes.divider_horizontal_grey_normal, editContainer);
        }
        // 内容
        List<TodoDetail.FormFieldConfigListBean> configList = todo.formFieldConfigList;
        if (configList != null && configList.size() > 0) {
            // Every field is processed before any widget is built, so resolveRelevance finds
            // processed values even for fields that come later in the list.
            for (TodoDetail.FormFieldConfigListBean item : configList) {
                TodoHelper.processFormField(item);
            }

            for (TodoDetail.FormFieldConfigListBean item : configList) {
                if (TextUtils.isEmpty(item.fieldValue)) {
                    if ("true".equals(item.fieldNullable)) {

                    }
                }

                // Types are matched with case-sensitive equals. A field matching no branch gets no
                // widget, is only logged, and validateFields and applyDetail then skip it.
                if (TodoViewType.INPUT.getType().equals(item.fieldType)) {
                    SingleTextWidget<TodoDetail.FormFieldConfigListBean> widget = new SingleTextWidget<>(this, editContainer);
                    widget.bindEntity(item);
                    fieldWidgets.put(item.fieldNumber, widget);
                    editContainer.addView(widget.getView());
                    continue;
                }
                if (TodoViewType.SELECT.getType().equals(item.fieldType)) {
                    SelectWidget<TodoDetail.FormFieldConfigListBean> widget = new SelectWidget<>(this, editContainer);
                    widget.bindEntity(item);
                    fieldWidgets.put(item.fieldNumber, widget);
                    editContainer.addView(widget.getView());
                    continue;
                }
                if (TodoViewType.CHECKBOX.getType().equals(item.fieldType)) {
                    CheckBoxFormWidget<TodoDetail.FormFieldConfigListBean> widget = new CheckBoxFormWidget<>(this, editContainer);
                    widget.bindEntity(item);
                    fieldWidgets.put(item.fieldNumber, widget);
                    editContainer.addView(widget.getView());
                    continue;
                }
                if (TodoViewType.Radio.getType().equals(item.fieldType)) {
                    RadioGroupWidget<TodoDetail.FormFieldConfigListBean> widget =
                            new RadioGroupWidget<>(this, editContainer);
                    widget.bindEntity(item);
                    fieldWidgets.put(item.fieldNumber, widget);
                    editContainer.addView(widget.getView());
                    continue;
                }
                if (TodoViewType.DATE.getType().equals(item.fieldType)) {
                    DateFormWidget<TodoDetail.FormFieldConfigListBean> widget =
                            new DateFormWidget<>(this, editContainer);
                    widget.bindEntity(item);
                    fieldWidgets.put(item.fieldNumber, widget);
                    editContainer.addView(widget.getView());
                    continue;
                }
                if (TodoViewType.TEXTAREA.getType().equals(item.fieldType)) {
                    TextAreaWidget<TodoDetail.FormFieldConfigListBean> widget =
                            new TextAreaWidget<>(this, editContainer);
                    widget.bindEntity(item);
                    fieldWidgets.put(item.fieldNumber, widget);
                    editContainer.addView(widget.getView());
                    continue;
                }
                if (TodoViewType.SINGLE_USER_PICKER.getType().equals(item.fieldType)
                        || TodoViewType.MULTI_USER_PICKER.getType().equals(item.fieldType)
                        || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(item.fieldType)
                        || TodoViewType.MULTI_DEPT_PICKER.getType().equals(item.fieldType)) {
                    // Runs before bindEntity so that fieldAnotherValue is already set when the
                    // widget binds the field.
                    resolveRelevance(item, todo);
                    MultiSelectWidget<TodoDetail.FormFieldConfigListBean> widget =
                            new MultiSelectWidget<>(this, editContainer, null);
                    widget.bindEntity(item);
                    fieldWidgets.put(item.fieldNumber, widget);
                    editContainer.addView(widget.getView());
                    continue;
                }
                if (TodoViewType.FILE.getType().equals(item.fieldType)) {
                    FileUploadLayout<TodoDetail.FormFieldConfigListBean>
                            uploadLayout = new FileUploadLayout<>(this, editContainer, null);
                    uploadLayout.bindEntity(item);
                    // The upload layout is registered like the other widgets, so validateFields
                    // checks it and applyDetail can rebind it.
                    fieldWidgets.put(item.fieldNumber, uploadLayout);
                    editContainer.addView(uploadLayout.getView());
                    continue;
                }
                if (TodoViewType.MEETING_PICKER.getType().equals(item.fieldType)) {
                    resolveRelevance(item, todo);
                    SelectTextWidget<TodoDetail.FormFieldConfigListBean> meetingLayout =
                            new SelectTextWidget<>(this, editContainer, null);
                    meetingLayout.bindEntity(item);
                    fieldWidgets.put(item.fieldNumber, meetingLayout);
                    editContainer.addView(meetingLayout.getView());
                    continue;
                }
                // 不处理
                Log.e("输出不处理的数据", JsonUtils.objectToJsonString(item));
            }
            LayoutInflater.from(this).inflate(LayoutRes.divider_horizontal_grey_normal, editContainer);
        }
        // 附件
        List<TodoDetail.BpmAttachListBean> attachs = todo.bpmAttachList;
        Log.e("输出附件数据", JsonUtils.objectToJsonString(todo.bpmAttachList));
        if (attachs != null && attachs.size() > 0) {
            AttachmentLayout<TodoDetail.BpmAttachListBean> layout1 = new AttachmentLayout<>(this, editContainer, new AttachmentCallback<TodoDetail.BpmAttachListBean>() {
                @Override
                public void onAttachment(TodoDetail.BpmAttachListBean file) {
                    // The local file name is derived from realFileName, and the cache file is
                    // reused if it already exists.
                    String name = file.realFileName;
                    String downloadUrl = file.downloadUrl;
                    String fileSize = file.fileSize;

                    // Only names holding "--" are rewritten, keeping the text after the first
                    // "--". For "12--report.docx", i is 4 and the plain branch keeps
                    // "report.docx". Under the PDF-convert URL the extension is swapped, giving
                    // "report.pdf". truncateFileName then gets the cache directory and the subject
                    // plus "--" as a prefix.
                    if (!TextUtils.isEmpty(name) && name.contains("--") && !TextUtils.isEmpty(downloadUrl)) {
                        if (!TextUtils.isEmpty(subject)){
                            // Trims the subject field in place, so later reads of subject see the
                            // trimmed text.
                            subject = subject.trim();
                        }
                        int i = 2 + name.indexOf("--");
                        if (downloadUrl.contains("wf_num=R_convertPDF_B011")) {
                            int l = name.lastIndexOf(".");
                            if (l > i && l <= name.length()){
                                name = name.substring(i, l);
                                name = FileUtil.truncateFileName(PathConstants.todoCacheDir + File.separator, subject + "--", name + ".pdf");
                            }
                        } else {
                            int l = name.length();
                            if (l > i){
                                name = name.substring(i, l);
                                name = FileUtil.truncateFileName(PathConstants.todoCacheDir + File.separator, subject + "--", name);
                            }
                        }
                    }
                    final String filePath = PathConstants.todoCacheDir + File.separator + toLocalFileName(name);

                    Log.e("输出文件系统路径", String.format("缓存文件路径%s,缓存空间%s", filePath, getExternalCacheDir().getUsableSpace()));
                    Log.e("输出待下载文件", String.format("文件名%s,下载地址%s，文件大小%s", name, downloadUrl, fileSize));

                    File f = new File(filePath);
                    // A file already in the cache opens without downloading; when no app can open
                    // its type, the unsupported-preview toast is shown.
                    if (f.exists()) {
                        Intent intent = TodoHelper.getOpenFileIntent(filePath);
                        if (intent == null) {
                            YBGToastUtil.showNegativeTimed(context, "文件不支持预览", 0);
                        } else {
                            startActivityWithAnim(intent);
                        }
                    } else {
                        // PDF-convert links are shown in the routed web page, titled with the
                        // derived name, instead of being downloaded.
                        if (downloadUrl.contains("wf_num=R_convertPDF_B011")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("navigationBarTitle", name);
                            bundle.putString("url", file.downloadUrl);
                            openPage(context, RouteConstants.web_page, bundle);
                        } else {
                            downloadAndOpen(filePath, downloadUrl);
                        }
                    }
                }
            });
            layout1.setAttachments(attachs);
            LayoutInflater.from(this).inflate(LayoutRes.divider_horizontal_grey_normal, editContainer);
        }
    }

    /**
     * Keeps only the last path component: "a/b/c.txt" gives "c.txt". A final component of "." or
     * ".." has its dots replaced, giving "_" or "__". A null name returns null.
     */
    private static String toLocalFileName(String name) {
        if (name == null) {
            return null;
        }
        String fileName = new File(name).getName();
        if (".".equals(fileName) || "..".equals(fileName)) {
            return fileName.replace('.', '_');
        }
        return fileName;
    }

    /**
     * Reads the "relevance" key from the field's JSON fieldRule and copies the value of the first
     * field with that fieldName into fieldAnotherValue. For example, a rule of
     * {"relevance":"dept"} copies the value of the "dept" field. Parse errors are caught and leave
     * the field unchanged.
     */
    private void resolveRelevance(TodoDetail.FormFieldConfigListBean item, TodoDetail todo) {
        String fieldRuel = item.fieldRule;
        String relevance = null;
        try {
            Map<String, Object> map = JsonUtils.jsonStringToMap(fieldRuel);
            if (map.containsKey("relevance")) {
                relevance = (String) map.get("relevance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(relevance)) {
            if (todo.formFieldConfigList.size() > 0) {
                for (TodoDetail.FormFieldConfigListBean node : todo.formFieldConfigList) {
                    if (node.fieldName.equals(relevance)) {
                        item.fieldAnotherValue = node.fieldValue;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same parse as resolveRelevance, but it returns the related field name itself, or null when
     * the rule is missing, has no key or fails to parse.
     */
    private String getRelevance(TodoDetail.FormFieldConfigListBean item) {
        String fieldRuel = item.fieldRule;
        String relevance = null;
        try {
            Map<String, Object> map = JsonUtils.jsonStringToMap(fieldRuel);
            if (map.containsKey("relevance")) {
                relevance = (String) map.get("relevance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relevance;
    }

    private void downloadAndOpen(final String filePath, String url) {
        // The callback is registered before downloadFile starts so that the result, error and
        // progress events reach it.
        workApplyRequest.setDownloadCallback(new FileRequestCallback() {
            @Override
            public void onResult(File result, Object tag) {
                YBGToastUtil.showPositive(context, "下载完成");
                // The file is moved to filePath if the downloader saved it elsewhere, so that the
                // cache check in the attachment callback finds it next time.
                if (!filePath.equals(result.getAbsolutePath())) {
                    result.renameTo(new File(filePath));
                }
                Intent intent = TodoHelper.getOpenFileIntent(filePath);
                if (intent == null) {
                    YBGToastUtil.showNegativeTimed(context, "文件不支持预览", 0);
                } else {
                    startActivityWithAnim(intent);
                }
            }

            @Override
            public void onHttpError(int errorCode, String errorMessage, String errorClient, Object tag) {
                YBGToastUtil.showPositive(context, "下载失败");
                super.onHttpError(errorCode, errorMessage, errorClient, tag);
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
            }

            @Override
            public void onProgress(long c, long total, boolean network, Object tag) {
                super.onProgress(c, total, network, tag);
            }
        }).downloadFile(filePath, url);
    }

    /**
     * The request is sent with id (the row's orUnid), the current type and the row's current node
     * id, which becomes "" when there is no row.
     */
    private void loadDetail(String processId, String id) {
        this.todoPresenter.setDetailCallback(new SimpleDataCallback<TodoDetail>(TodoDetail.class) {
            @Override
            public void onSuccess(String status, String desc, String content, TodoDetail detail, Object tag) {
                // Assigned first, because buildDetailJson reads the field rather than its
                // argument.
                todoDetail = detail;

                if (todoDetail.formFieldConfigList == null || todoDetail.formFieldConfigList.isEmpty()){
                    editButton.setVisibility(View.GONE);
                }
                // Runs before hj is read so the urgency comes from the prepared row; fillHeader
                // then shows the tag.
                TodoHelper.prepareRow(detail.itemBasicInfoMap);
                emergency = detail.itemBasicInfoMap.hj;
                fillHeader();
                buildFields(detail);
                detailJson = buildDetailJson(detail);
                titleJson = buildTitleJson();
            }
        }).loadTransactionDetails(id, WorkApplyDetailActivity.this.type, applyBean==null?"":applyBean.currentnodeid);
    }

    /**
     * Rebinds the existing widgets to the entities returned by the edit page, matched by
     * fieldNumber. Fields without a widget are ignored, no widgets are added, and a null detail
     * changes nothing.
     */
    private void applyDetail(TodoDetail todo) {
        if (todo == null) return;
        this.todoDetail = todo;
        List<TodoDetail.FormFieldConfigListBean> configList = todo.formFieldConfigList;
        if (configList != null) {
            for (TodoDetail.FormFieldConfigListBean node : configList) {
                int key = node.fieldNumber;
                FormWidget2<TodoDetail.FormFieldConfigListBean> widget = this.fieldWidgets.get(key);
                if (widget != null) widget.bindEntity(node);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; cancelled pages leave this screen as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1563:
                    TodoDetail todo = (TodoDetail) data.getSerializableExtra("data");
                    Log.e("输出数据",JsonUtils.objectToJsonString(todo));
                    applyDetail(todo);
                    break;
                case 1567:
                    // Handling the process closes this page and passes RESULT_OK on to whoever
                    // opened it.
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
        // Clears the callbacks that sendUrge and downloadAndOpen registered on workApplyRequest
        // before the activity is torn down.
        if (this.workApplyRequest != null) {
            this.workApplyRequest.clearCallbacks();
        }
        super.onDestroy();
    }
}
