package com.pelnevel.android.lyyd.oa.todo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.todo.adapter.NodeSelectorAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.ParcelableStringMap;
import com.pelnevel.android.lyyd.oa.todo.entity.RunProcess;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.presenter.TodoPresenter;
import com.pelnevel.android.lyyd.oa.todo.widget.ChooseTagLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.CopyViewLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.ProcessBtnLayout;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodoProcedureActivity extends BaseActivityEx {
    /**
     * Both ids come from the launching intent in checkIntent and are passed unchanged to
     * openProcess when the screen loads.
     */
    private String processId;
    private String unid;
    /**
     * Base URL for the two file endpoints used by uploadFiles; when it is non-empty, a successful
     * submit also replaces docUnid with the id the server returns.
     */
    private String bmpUrl;
    // 提交文件
    private ArrayList<SubmitFileBean> submitFiles;
    /**
     * 当前页面是否有用户操作过
     */
    private boolean userChanged = false;

    /**
     * Request fields shared by every submit path. Each click or child-page result overwrites the
     * keys it needs, so values from an earlier attempt stay until replaced. It is seeded with
     * processid and docUnid in checkIntent.
     */
    private HashMap<String, String> submitParams = new HashMap<>();
    /**
     * Keys are the node ids of the currently checked next nodes. A value stays null until
     * onNodeSelected stores that node's picked users; getNextNodeIds and getNextUserList read only
     * this map.
     */
    private HashMap<String, List<SubDepartment.ResultDataBean>> selectedNodes = new HashMap<>();
    /**
     * Maps a picker request code to the callback that receives the picked users; onActivityResult
     * consults it for any code other than 120 to 123.
     */
    private HashMap<Integer, UserPickListener> resultListeners = new HashMap<>();

    private ChooseTagLayout tagLayout;
    private TextView quickReplyView;
    private ProcessBtnLayout buttonLayout;
    private CopyViewLayout copyView;
    private LinearLayout nextLayout, nodeContainer, contentContainer;
    // 传来的数据
    private ParcelableStringMap processData;
    private MultiStateView stateView;
    private EditText remarkEdit;
    private TodoPresenter repository;
    private TodoOpenProcess openProcess;
    /**
     * Receives enabled & userChanged from updateSubmitEnabled; while it is unset the computed
     * state goes nowhere.
     */
    private SubmitStateListener stateListener;

    /**
     * Called by every next-node view when its user selection changes; initData sets it, and it
     * must be set before any selection callback fires.
     */
    private NodeSelectListener nodeSelectListener;

    public void setNodeSelectListener(NodeSelectListener listener) {
        this.nodeSelectListener = listener;
    }

    /**
     * The presenter is created before the two loads because both loads register their callbacks on
     * it; the process load fills the page, and the tag load fills the quick-reply chips on its
     * own.
     */
    @Override
    public void initView() {
        tagLayout = findView(IdRes2.procedure_taglayout);
        quickReplyView = findView(IdRes2.procedure_more_quickresponse);
        remarkEdit = findView(IdRes2.procedure_content);
        nextLayout = findView(IdRes2.layoutNext);
        nodeContainer = findView(IdRes2.layoutContainer);
        contentContainer = findView(IdRes2.layoutContentContainer);
        stateView = findView(IdRes2.common_multi_state_view);

        buttonLayout = findView(IdRes2.processBtnLayout);
        copyView = findView(IdRes2.copyViewLayout);

        repository = new TodoPresenter();

        loadOpenProcess(processId, unid);

        // 加载快捷回复标签
        loadRemarkTags();
    }

    //提交流程
    private void submitProcess(HashMap<String, String> params) {
        // The callback object handles the start, data-success, completion and failure overloads of
        // this single request; the button stays disabled from onStart until the completion
        // overload runs.
        repository.setRunProcessCallback(new SimpleDataCallback<RunProcess>(RunProcess.class) {
            @Override
            public void onStart(Object tag) {
                // 请求开始时立刻禁用提交按钮
                buttonLayout.setEnable(false);
                LogUtil.log(TodoProcedureActivity.class, "点击");
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(String code, String msg, String detail, RunProcess result, Object tag) {
                // 保存返回的文档ID
                if (!TextUtils.isEmpty(bmpUrl)) {
                    // This must run before uploadFiles, which reads docUnid from submitParams to
                    // attach the files to the document the server just returned.
                    submitParams.put("docUnid", result.orUnid);
                }
                //提交文件
                uploadFiles(result.msg);

                showToast(result.msg);
                // The caller sees the step as done.
                TodoProcedureActivity.this.setResult(RESULT_OK);
                finish();
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(Object tag) {
                // 结束后立刻重新激活按钮
                buttonLayout.setEnable(true);
            }

            @Override
            public void onSuccess(String code, String msg, String detail, Object tag) {
                // Failure path: the message is shown and the screen stays open, so the user can
                // change inputs and retry with the same submitParams.
                showNegativeToast(msg);
                UiHelper.dismissLoading();
            }

        }).runProcessFromMap(params);
    }

    private void loadOpenProcess(String processId, String unid) {
        // Drives the state view: loading on start, content on success, and an error page on
        // failure.
        repository.setOpenProcessCallback(new SimpleDataCallback<TodoOpenProcess>(TodoOpenProcess.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String detail, TodoOpenProcess result, Object tag) {
                bindStateView(stateView);
                // Kept for the GoToOthers and ReturnToAnyNode buttons, which later read
                // remarkNullFlag and currentNodeId from it.
                openProcess = result;
                bindProcess(result);
            }

            @Override
            public void onSuccess(String code, String msg, String detail, Object tag) {
                showNegativeToast(msg);
                // A code of -3010 selects the network-error page; any other failure code shows the
                // generic error view.
                if (code.equals(String.valueOf(-3010))) {
                    attachStateView(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showErrorView(stateView);
                }

            }
        }).openProcess(processId, unid);
    }

    private void bindProcess(final TodoOpenProcess process) {
        // A noCopyToFlag of "1" on the first current-node config hides the copy-to section; any
        // other value shows it with the node's default copy users.
        if ("1".equals(process.currentNodeConfig.get(0).noCopyToFlag)) {
            copyView.setVisibility(View.GONE);
        } else {
            copyView.setVisibility(View.VISIBLE);
            copyView.setDefaultCopyUserList(process.currentNodeConfig.get(0).copyToOwner,
                    process.currentNodeConfig.get(0).copyToOwner_show,
                    process.currentNodeConfig.get(0).noCopyToSelectFlag);
            copyView.setOnAddClickListener(new NodeSelectorAdapter.OnAddNodeListener() {
                @Override
                public void onAddNode() {
                    Bundle arg = new Bundle();
                    arg.putString("bmdm", "");
                    arg.putString("mode", "multiUserPicker");
                    // The picker gets the number of copy users already listed; its result returns
                    // as request 121, and onActivityResult appends it to copyView.
                    arg.putInt("currentSize", copyView.getAdapter().getNodeCount());
                    arg.putString("routeName",RouteConstants.USER_PICKER_ROUTE_NAME);
                    openPageForResult((Activity) context, RouteConstants.USER_PICKER, arg, 121);
                }
            });
        }

        //绑定下一步数据
        if (process.nextNodeConfig == null || process.nextNodeConfig.isEmpty()) {
            // With no next nodes, the buttons come from the current node alone and the next-step
            // section stays hidden in both branches.
            if (process.currentNodeConfig != null && !process.currentNodeConfig.isEmpty()) {
                // 根据当前节点确定按钮类型
                buttonLayout.setData(null, process.currentNodeConfig.get(0));
                nextLayout.setVisibility(View.GONE);
            } else {
                nextLayout.setVisibility(View.GONE);
            }
        } else {
            nextLayout.setVisibility(View.VISIBLE);
            // 只有一个节点的时候，不给再选了
            if (process.nextNodeConfig.size() == 1) {
                TodoOpenProcess.NextNodeConfigBean bean = process.nextNodeConfig.get(0);
                bean.gatewayType_disabled = "true";
                bean.gatewayType_defaultChecked = "true";
            }
            for (int i = 0; i < process.nextNodeConfig.size(); i++) {
                final TodoOpenProcess.NextNodeConfigBean nodeConfig = process.nextNodeConfig.get(i);
                // Views are added to nodeContainer in list order, so child index i is node i;
                // selectNodeAt depends on this match.
                final ProcedureNextView nodeView = new ProcedureNextView(context, nodeContainer);
                nodeView.setOnSelectionListener(new ProcedureNextView.SelectionListener() {
                    @Override
                    public void onSelectionChanged(ArrayList<SubDepartment.ResultDataBean> selections) {
                        // 更新按钮
                        nodeSelectListener.onNodeSelected(selections, nodeConfig, process.currentNodeConfig.get(0));
                    }
                });

                final int position = i;
                // The number i + 1 is also used as this node's picker request code; picker results
                // reach the node only through a listener stored under that number with
                // setResultListener.
                nodeView.loadProcedure(i + 1, this);
                // Any check change, by the user or not, sets userChanged, and updateSubmitEnabled
                // needs that flag before it can report the button as enabled.
                nodeView.setNodeCheckListener(new ProcedureNextView.NodeCheckListener() {
                    @Override
                    public void onNodeChecked(boolean checked, boolean changedByUser, String nodeType) {
                        // 节点被选中或取消的时候
                        userChanged = true;

                        // For a radio-style node, the other views are unchecked and the map is
                        // reset to this node alone with a null user list, which also discards any
                        // users picked for it earlier.
                        if (!nodeType.equals("checkbox")) {
                            selectNodeAt(position);
                            // 如果是单选框,只能点击其中的一个，全部初始化，然后把当前节点加入到里面
                            selectedNodes.clear();
                            selectedNodes.put(nodeConfig.nodeId, null);
                        } else {
                            if (checked) {
                                if (selectedNodes.containsKey(nodeConfig.nodeId)) {
                                    // 已经存在则移除，否则加入
                                    selectedNodes.remove(nodeConfig.nodeId);
                                } else {
                                    selectedNodes.put(nodeConfig.nodeId, null);
                                }
                            } else {
                                // 取消选中时移除当前节点
                                selectedNodes.remove(nodeConfig.nodeId);
                            }
                        }

                    }
                });
                nodeView.setAddClickListener(new NodeSelectorAdapter.OnAddNodeListener() {
                    @Override
                    public void onAddNode() {
                        // 添加按钮被点击的时候
                        if (selectedNodes.containsKey(nodeConfig.nodeId)) {
                            Bundle arg = new Bundle();
                            arg.putString("mode", "multiUserPicker");
                            arg.putString("routeName",RouteConstants.USER_PICKER_ROUTE_NAME);
                            arg.putInt("currentSize", nodeView.getSelectedCount());
                            openPageForResult((Activity) context, RouteConstants.USER_PICKER, arg, position + 1);
                        }
                    }
                });
                nodeView.bindNextNode(nodeConfig);

                nodeContainer.addView(nodeView.getView());
                // The remark box is shown when remarkNullFlag is "1" or "2"; the flag comes from
                // the current node, so each pass of the loop sets the same visibility.
                if (process.currentNodeConfig.get(0).remarkNullFlag.equals("1") || process.currentNodeConfig.get(0).remarkNullFlag.equals("2")) {
                    contentContainer.setVisibility(View.VISIBLE);
                } else {
                    contentContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    // 只选中第 position 个节点，取消其他节点的选中
    private void selectNodeAt(int position) {
        // Each child view must hold a CheckBox with id radio_procedure_campus. Example: with three
        // nodes and position 1, children 0 and 2 are unchecked and child 1 is checked.
        for (int i = 0; i < nodeContainer.getChildCount(); i++) {
            CheckBox cb = nodeContainer.getChildAt(i).findViewById(IdRes2.radio_procedure_campus);
            if (i != position) {
                cb.setChecked(false);
            } else {
                cb.setChecked(true);
            }
        }
    }

    private void loadRemarkTags() {
        // Fills the chip row with reply texts; tapping a chip (wired in initData) replaces the
        // remark text.
        repository.setRemarkCallback(new SimpleCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String detail, ArrayList<String> result, Object tag) {
                tagLayout.setData(result);
            }
        }).loadRemark();
    }

    //设置是否禁用提交按钮
    private void updateSubmitEnabled(ArrayList<SubDepartment.ResultDataBean> userList, TodoOpenProcess.NextNodeConfigBean nextNodeConfigBean, TodoOpenProcess.CurrentNodeConfigBean currentNodeConfigBean) {
        // Example: with remarkNullFlag "2" and an empty remark, the result is false. With remark
        // "ok", and a next node that has a non-empty selectUserMapList but no picked users, the
        // result is also false. Otherwise the result is true.
        boolean enabled = true;
        String remark = remarkEdit.getText().toString();

        // remarkNullFlag 为 2 时，意见不能为空
        if ("2".equals(currentNodeConfigBean.remarkNullFlag) && !("2".equals(currentNodeConfigBean.remarkNullFlag) && !TextUtils.isEmpty(remark))) {
            enabled = false;
        } else {
            // 下一步可以选择用户时
            if (nextNodeConfigBean.selectUserMapList != null && nextNodeConfigBean.selectUserMapList.size() != 0 || "1".equals(nextNodeConfigBean.ownerSelectFlag)) {
                // 特殊情况处理： 设置了能选，但是选择的人数是0， 不能提交
                if (userList.isEmpty()) {
                    enabled = false;
                }
            }
        }
        if (stateListener != null) {
            // Until the user has checked or unchecked a node, userChanged is false, so the
            // listener is told the button is disabled whatever the other rules say.
            stateListener.onSubmitEnabledChanged(enabled & userChanged);
        }
    }

    @Override
    public void initData() {
        // Each selection event updates the buttons for that next node, stores the users, sets
        // remark visibility and re-evaluates the submit state.
        setNodeSelectListener(new NodeSelectListener() {
            @Override
            public void onNodeSelected(final ArrayList<SubDepartment.ResultDataBean> list, final TodoOpenProcess.NextNodeConfigBean nextNode, final TodoOpenProcess.CurrentNodeConfigBean currentNode) {
                // 更新按钮提交状态
                buttonLayout.setData(nextNode, currentNode);
                // Users are stored only for a node that is already checked; picks for an unchecked
                // node are dropped.
                if (selectedNodes.containsKey(nextNode.nodeId)) {
                    // 不会出现重复的， 覆盖每个节点的用户
                    selectedNodes.put(nextNode.nodeId, list);
                }
                //判断拟办意见是否显示
                if (currentNode.remarkNullFlag.equals("1") || currentNode.remarkNullFlag.equals("2")) {
                    contentContainer.setVisibility(View.VISIBLE);
                    //添加拟办意见输入监听器
                    remarkEdit.addTextChangedListener(new SimpleTextWatcher() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            super.afterTextChanged(s);
                            updateSubmitEnabled(list, nextNode, currentNode);
                        }
                    });
                } else {
                    contentContainer.setVisibility(View.GONE);
                }
                // 判断按钮提交状态
                updateSubmitEnabled(list, nextNode, currentNode);
            }
        });


        // Both handlers fill the same submitParams keys: docXml (processData.map as JSON, with the
        // copy users under WF_CopyUserList), nextNodeid, nextUserList, actionid and remark.
        buttonLayout.setOnClickBtnListener(new ProcessBtnLayout.ProcessBtnListener() {
            @Override
            public void onFinishClick(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean buttonMap) {
                // The finish path submits directly, and keeps a remark made only of spaces as
                // typed.
                String remark = remarkEdit.getText().toString();
                String copyUser = copyView.getCopyUserList();
                //添加抄送人
                if (!TextUtils.isEmpty(copyUser)) {
                    processData.map.put("WF_CopyUserList", copyUser);
                } else {
                    processData.map.put("WF_CopyUserList", "");
                }

                //添加 docXml
                if (processData.map.size() == 0) {
                    submitParams.put("docXml", "");
                } else {
                    Gson gson = new Gson();
                    submitParams.put("docXml", gson.toJson(processData.map));
                }

                // 构建nextnodeid, 和nextuserList;
                submitParams.put("nextNodeid", getNextNodeIds());
                if (!TextUtils.isEmpty(getNextUserList())) {
                    submitParams.put("nextUserList", getNextUserList());
                } else {
                    submitParams.put("nextUserList", "");
                }

                //添加actionId
                submitParams.put("actionid", buttonMap.actionId);
                //添加拟办意见
                if (!TextUtils.isEmpty(remark)) {
                    submitParams.put("remark", remark);
                } else {
                    submitParams.put("remark", "");
                }
                submitProcess(submitParams);
            }

            @Override
            public void onOtherBtnClick(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean buttonMap) {
                // Unlike the finish path, this one may hand off to a child page before any request
                // is sent.
                String remark = remarkEdit.getText().toString();
                String copyUser = copyView.getCopyUserList();
                //添加抄送人
                if (!TextUtils.isEmpty(copyUser)) {
                    processData.map.put("WF_CopyUserList", copyUser);
                } else {
                    processData.map.put("WF_CopyUserList", "");
                }
                //添加 docXml
                if (processData.map.size() == 0) {
                    submitParams.put("docXml", "");
                } else {
                    Gson gson = new Gson();
                    submitParams.put("docXml", gson.toJson(processData.map));
                }

                // 构建nextnodeid, 和nextuserList;
                submitParams.put("nextNodeid", getNextNodeIds());

                if (!TextUtils.isEmpty(getNextUserList())) {
                    submitParams.put("nextUserList", getNextUserList());
                } else {
                    submitParams.put("nextUserList", "");
                }

                //添加actionId
                submitParams.put("actionid", buttonMap.actionId);
                //添加拟办意见
                if (!TextUtils.isEmpty(remark.trim())) {
                    submitParams.put("remark", remark);
                } else {
                    submitParams.put("remark", "");
                }
                // GoToOthers and ReturnToAnyNode open an action page, and the submit happens in
                // onActivityResult (codes 122 and 123). That handler overwrites only some keys of
                // the submitParams prepared here. Any other action submits immediately.
                if (buttonMap.actionId.equals("GoToOthers")) {
                    Bundle arg = new Bundle();
                    arg.putString("actionid", buttonMap.actionId);
                    arg.putString("actionName", buttonMap.actionName);
                    arg.putString("remarkNullFlag", openProcess.currentNodeConfig.get(0).remarkNullFlag);
                    openPageForResult((Activity) context, RouteConstants.PROCESS_ACTION, arg, 122);
                } else if (buttonMap.actionId.equals("ReturnToAnyNode")) {
                    Bundle arg = new Bundle();
                    arg.putString("actionid", buttonMap.actionId);
                    arg.putString("actionName", buttonMap.actionName);
                    arg.putString("docUnid", submitParams.get("docUnid"));
                    arg.putString("currentNodeid", openProcess.currentNodeId);
                    openPageForResult((Activity) context, RouteConstants.PROCESS_ACTION, arg, 123);
                } else {
                    submitProcess(submitParams);
                }
            }
        });

        //快捷回复
        quickReplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 120; the chosen text comes back as the fastReply extra and replaces
                // the remark.
                openPageForResult((BaseActivity) context, RouteConstants.QUICK_REPLY, null, 120);
            }
        });

        tagLayout.setOnChooseTagListener(new ChooseTagLayout.TagSelectListener() {
            @Override
            public void onTagSelected(View view, String s) {
                remarkEdit.setText(s);
            }
        });
    }

    //上传附件
    public boolean uploadFiles(String result) {
        // Returns true when an upload was started and false when there are no files. The upload
        // itself runs after the screen has finished, so its outcome is never shown.
        if (submitFiles != null && !submitFiles.isEmpty()) {
            // The document id is read once here, after the submit callback may have replaced it
            // with the id the server returned.
            final String docId = submitParams.get("docUnid");
            repository.setFileCallback(new SimpleDataCallback<String>(String.class) {
                @Override
                public void onSuccess(String code, String msg, String detail, String result, Object tag) {
                    if (submitFiles == null || submitFiles.isEmpty()) {
                        return;
                    }
                    // A successful file submit is followed by a second request to the other
                    // endpoint for the same document id; its result is ignored.
                    repository.setFileCallback(new SimpleDataCallback<String>(String.class) {
                        @Override
                        public void onSuccess(String code, String msg, String detail, String result, Object tag) {
                        }
                    }).loadFile(bmpUrl + "R_S017_B065", docId);

                }

                @Override
                public void onSuccess(Object tag) {
                    super.onSuccess(tag);
                }

                @Override
                public void onSuccess(String code, String msg, String detail, Object tag) {
                    super.onSuccess(code, msg, detail, tag);
                }
            }).submitFiles(bmpUrl + "R_S017_B066", docId, submitParams.get("processid"), submitParams.get("nextNodeid"), submitFiles);

            return true;
        }
        return false;
    }

    // 获得下一个节点ID集合，以逗号分隔
    private String getNextNodeIds() {
        // Example: keys {A, B} give "A,B" after the trailing comma is removed. One key {A} gives
        // "A", and an empty map gives "".
        if (selectedNodes.size() > 1) {
            StringBuilder builder = new StringBuilder();
            for (String id : selectedNodes.keySet()) {
                builder.append(id);
                builder.append(",");
            }
            String tmp = builder.toString();
            return tmp.substring(0, tmp.length() - 1);
        } else {
            StringBuilder builder = new StringBuilder();
            for (String id : selectedNodes.keySet()) {
                builder.append(id);
            }
            return builder.toString();
        }

    }

    /**
     * Produces the nextUserList field from the GH values of the picked users. Nodes whose list is
     * null or empty add nothing.
     */
    private String getNextUserList() {
        StringBuilder builder = new StringBuilder();
        // 只有一个节点时，用户以逗号分隔
        if (selectedNodes.size() == 1) {
            // Single node: users are joined with commas, with no node suffix. Example: users u1
            // and u2 give "u1,u2".
            for (Map.Entry<String, List<SubDepartment.ResultDataBean>> entry : selectedNodes.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        builder.append(entry.getValue().get(i).GH);
                        if (!(i == entry.getValue().size() - 1)) {
                            builder.append(",");
                        }
                    }
                }
            }
            return builder.toString();

        } else {
            // 多个节点时，格式为 用户$节点ID，以逗号分隔
            for (Map.Entry<String, List<SubDepartment.ResultDataBean>> entry : selectedNodes.entrySet()) {

                // Example: A has [u1, u2] and B has [u3]. A adds "u1$A,u2$A," and B adds "u3$B,".
                // After the last comma is removed, the result is "u1$A,u2$A,u3$B" (node order
                // follows HashMap iteration). An empty map also takes this branch and returns "".
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        builder.append(entry.getValue().get(i).GH);
                        builder.append("$");
                        builder.append(entry.getKey());
                        if (!(i == entry.getValue().size() - 1)) {
                            builder.append(",");
                        }
                    }
                    // 添加一个逗号
                    builder.append(",");
                }

            }

            String tmp = builder.toString();
            if (tmp.length() > 0) {
                return tmp.substring(0, tmp.length() - 1);
            }
            return "";
        }
    }

    // 设置toolbar
    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("流程处理");
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Always returns true, so the page opens whatever extras are present; processData is used
        // later without a null check.
        processId = intent.getStringExtra("processid");
        unid = intent.getStringExtra("unid");
        processData = intent.getParcelableExtra("data");
        //提交文件url
        bmpUrl = intent.getStringExtra("bmpurl");
        //待上传的文件
        submitFiles = (ArrayList<SubmitFileBean>) intent.getSerializableExtra("submitFiles");
        // The intent's unid becomes the initial docUnid, which ReturnToAnyNode passes on and the
        // success callback may replace.
        submitParams.put("processid", processId);
        submitParams.put("docUnid", unid);
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.mobile_campus_oa_activity_procedure;
    }

    /**
     * Results are handled only for RESULT_OK; a cancelled child page leaves every field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Quick reply: the text replaces the remark, and the chip row is reset so no tag
            // appears selected.
            if (requestCode == 120) {
                //添加拟办意见
                String reply = data.getStringExtra("fastReply");
                remarkEdit.setText(reply);
                tagLayout.setInitState();
            } else if (requestCode == 121) {
                // 来自抄送添加的 对象
                ArrayList<SubDepartment.ResultDataBean> list = data.getParcelableArrayListExtra("list");
                // Copy-to picker: the returned users are appended to the copy list, not
                // substituted for it.
                copyView.addData(list);
            } else if (requestCode == 122) {
                //entrust
                String msg = data.getStringExtra("remark");
                String nextUserList = data.getStringExtra("nextUserList");
                // Reassign: the flag goes into processData.map before docXml is re-serialized, so
                // the JSON includes it; nextNodeid is cleared because the target comes from
                // nextUserList.
                processData.map.put("WF_ReassignmentFlag", data.getStringExtra("WF_ReassignmentFlag"));
                submitParams.put("docXml", new Gson().toJson(processData.map));
                submitParams.put("nextNodeid", "");
                submitParams.put("actionid", "GoToOthers");
                submitParams.put("nextUserList", nextUserList);
                // An empty remark from the child page keeps the remark set on the button click.
                if (!TextUtils.isEmpty(msg)) {
                    submitParams.put("remark", msg);
                }
                submitProcess(submitParams);
            } else if (requestCode == 123) {
                // Return to a node: the chosen node and users replace the button-click values, and
                // isBackFlag is added to the JSON before it is re-serialized and submitted.
                String nextUserList = data.getStringExtra("nextUserList");
                submitParams.put("nextNodeid", data.getStringExtra("nextNodeid"));
                submitParams.put("actionid", "ReturnToAnyNode");
                submitParams.put("nextUserList", nextUserList);
                processData.map.put("isBackFlag", data.getStringExtra("isBackFlag"));
                submitParams.put("docXml", new Gson().toJson(processData.map));
                submitProcess(submitParams);
            } else {
                // Any other code is a next-node picker (codes 1, 2 and up, from position + 1);
                // without a registered listener the result is ignored.
                UserPickListener listener = resultListeners.get(requestCode);
                ArrayList<SubDepartment.ResultDataBean> list = data.getParcelableArrayListExtra("list");
                // 来自列表页面，作用于节点上的选择器
                if (listener != null) {
                    listener.onUsersPicked(list);
                }
            }
        }
    }

    /**
     * Callback for a node's user picker; it receives the list extra returned by the picker page.
     */
    public interface UserPickListener {
        void onUsersPicked(ArrayList<SubDepartment.ResultDataBean> users);
    }

    /**
     * Registering again under the same request code replaces the earlier listener.
     */
    public void setResultListener(int requestCode, UserPickListener listener) {
        resultListeners.put(requestCode, listener);
    }

    public void setStateListener(SubmitStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Told whether the submit button should be enabled after each selection or remark change.
     */
    public interface SubmitStateListener {
        void onSubmitEnabledChanged(boolean enabled);
    }

    /**
     * Raised with a next node's picked users, that node's config and the first current-node
     * config.
     */
    public interface NodeSelectListener {
        void onNodeSelected(ArrayList<SubDepartment.ResultDataBean> list, TodoOpenProcess.NextNodeConfigBean nextNode, TodoOpenProcess.CurrentNodeConfigBean currentNode);
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter callbacks so late network results do not reach this finished screen;
        // the file upload's callback stays, so its follow-up request still runs.
        if (repository != null) {
            repository.clearCallbacks();
        }
        super.onDestroy();
    }
}
