package com.pelnevel.android.lyyd.oa.todo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.adapter.NodeSelectorAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.ReturnToAnyNode;
import com.pelnevel.android.lyyd.oa.todo.presenter.TodoPresenter;
import com.pelnevel.android.lyyd.oa.todo.widget.ChooseTagLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.CopyViewLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.OARadioGroupLayout;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;

import java.util.ArrayList;

/**
 * 流程转发它人/退回任意节点
 */
public class TodoProcedureOtherActivity extends BaseActivityEx {

    private TextView cancelButton;
    private TextView confirmButton;
    private String docUnid;
    /**
     * Read from the extra key "currentNodeid" and sent with docUnid to returnToAnyNode to ask
     * which nodes can be returned to.
     */
    private String currentNodeId;
    /**
     * Stays null until a node button is tapped, and the confirm handler will not finish the
     * ReturnToAnyNode case while it is empty.
     */
    private String returnNodeId; //回退节点的id
    /**
     * "2" makes the remark mandatory on confirm; empty or "3" hides the remark area in GoToOthers
     * mode; any other value shows it but leaves it optional.
     */
    public String remarkNullFlag;
    private String actionId;
    private String actionName;
    /**
     * Holds "1" or "2", the position plus one of the chosen reassign option; it starts as "1" to
     * match the pre-checked first button.
     */
    private String reassignmentFlag;
    /**
     * Holds "1" or "2" in the same way, but is only set once the return nodes have loaded.
     */
    private String isBackFlag;          //回退后的处理方式
    private TodoPresenter todoApi;

    private OARadioGroupLayout mainRadioGroup;          //主按钮组
    private OARadioGroupLayout backFlagRadioGroup;
    private EditText remarkEdit;                        //意见
    private TextView quickResponseView;
    private ChooseTagLayout tagLayout;
    private CopyViewLayout copyViewLayout;
    private ArrayList<SubDepartment.ResultDataBean> selectedUsers;
    private LinearLayout contentContainer;

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_activity_procedure_other;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // checkIntent always returns true, so missing extras just leave these fields null;
        // initView calls actionId.equals, so the actionId extra must be supplied.
        docUnid = intent.getStringExtra("docUnid");
        currentNodeId = intent.getStringExtra("currentNodeid");
        actionId = intent.getStringExtra("actionid");
        actionName = intent.getStringExtra("actionName");
        remarkNullFlag = intent.getStringExtra("remarkNullFlag");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {
        copyViewLayout = (CopyViewLayout) findViewById(OaResources.IdRes2.copyViewLayout);
        mainRadioGroup = (OARadioGroupLayout) findViewById(OaResources.IdRes2.oaRadioGroupLayout);
        backFlagRadioGroup = (OARadioGroupLayout) findViewById(OaResources.IdRes2.oaRadioGroupLayout1);
        cancelButton = (TextView) findViewById(OaResources.IdRes2.tvCancel);
        confirmButton = (TextView) findViewById(OaResources.IdRes2.tvConfirm);

        tagLayout = findView(OaResources.IdRes2.procedure_taglayout);
        quickResponseView = findView(OaResources.IdRes2.procedure_more_quickresponse);
        remarkEdit = findView(OaResources.IdRes2.procedure_content);
        contentContainer = findView(OaResources.IdRes2.layoutContentContainer);

        todoApi = new TodoPresenter();

        // Hidden by default; only the return-node path reveals it, after its nodes arrive.
        backFlagRadioGroup.setVisibility(View.GONE);

        // Only the exact string "GoToOthers" selects the reassign form; every other actionId takes
        // the return-to-node branch.
        if (actionId.equals("GoToOthers")) {

            //转交其他用户
            if (TextUtils.isEmpty(remarkNullFlag) || remarkNullFlag.equals("3")) {
                // When the area is hidden, the remark put in the result is whatever remarkEdit
                // holds, which is normally empty.
                contentContainer.setVisibility(View.GONE);
            } else {
                contentContainer.setVisibility(View.VISIBLE);
            }

            copyViewLayout.setTitleText("转交其他用户");
            copyViewLayout.setVisibility(View.VISIBLE);
            final ArrayList<String> options = new ArrayList<>();
            options.add("转发后不需要返回");
            options.add("转发后需要返回");
            // The group calls the factory once per position, and createReassignButton ties each
            // position to its flag value.
            mainRadioGroup.setData("选项", options, new OARadioGroupLayout.OptionViewFactory() {
                @Override
                public View createOption(int position) {
                    return createReassignButton(position, options);
                }
            });

            ((RadioButton) mainRadioGroup.getRadioGroup().getChildAt(0)).setChecked(true);
            reassignmentFlag = "1";
            // Loads the common remark tags into tagLayout.
            loadRemarkTags();

        } else {
            //退回任意节点
            contentContainer.setVisibility(View.GONE);

            // In this mode the remark area stays hidden and the confirm result carries no remark.
            copyViewLayout.setTitleText("回退用户");
            copyViewLayout.setVisibility(View.VISIBLE);
            //若为退回任意节点，需要先获取当前流程的可回退节点
            loadReturnNodes();
        }
    }

    /**
     * 加载常用意见标签
     */
    private void loadRemarkTags() {
        todoApi.setRemarkCallback(new SimpleCallback<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String errorMessage, String resultMessage, ArrayList<String> resultData, Object rawData) {
                tagLayout.setData(resultData);
            }
        }).loadRemark();
    }

    /**
     * 获取可回退的节点
     */
    private void loadReturnNodes() {
        // The callback receives ReturnToAnyNode rows. The list overload builds both radio groups,
        // the message-only overload shows errorMessage as a toast, and the loading dialog runs
        // from onStart until onSuccess(Object).
        todoApi.setReturnCallback(new SimpleCallback<ReturnToAnyNode>(ReturnToAnyNode.class) {
            @Override
            public void onSuccess(String errorCode, String errorMessage, String resultMessage, final ArrayList<ReturnToAnyNode> resultData, Object rawData) {
                // No node is pre-checked here, so returnNodeId stays null until the user taps one,
                // and confirming earlier shows the node toast.
                mainRadioGroup.setData("回退环节", resultData, new OARadioGroupLayout.OptionViewFactory() {
                    @Override
                    public View createOption(int position) {
                        return createReturnNodeButton(position, resultData);
                    }
                });

                final ArrayList<String> options2 = new ArrayList<>();
                options2.add("需要用户再次提交审批");
                options2.add("用户修改后直接提交给我");
                backFlagRadioGroup.setData("选项", options2, new OARadioGroupLayout.OptionViewFactory() {
                    @Override
                    public View createOption(int position) {
                        return createOptionButton(position, options2);
                    }
                });
                ((RadioButton) backFlagRadioGroup.getRadioGroup().getChildAt(0)).setChecked(true);
                isBackFlag = "1";
                // The group is revealed only after the nodes load, so a handling choice never
                // appears without nodes to go with it.
                backFlagRadioGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String errorCode, String errorMessage, String resultMessage, Object rawData) {
                super.onSuccess(errorCode, errorMessage, resultMessage, rawData);
                showToast(errorMessage);
            }

            @Override
            public void onStart(Object requestTag) {
                super.onStart(requestTag);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(Object requestTag) {
                super.onSuccess(requestTag);
                // The loading dialog opened in onStart is dismissed only in this overload.
                UiHelper.dismissLoading();
            }
        }).returnToAnyNode(docUnid, currentNodeId);
    }

    /**
     * 生成一个回退后处理方式的选项按钮
     *
     * @param position 信息在列表中的位置
     * @param options  信息列表
     */
    private View createOptionButton(final int position, final ArrayList<String> options) {
        // This and the two other button builders share the same drawable, text size, padding and
        // color; only the value each click listener stores differs.
        RadioButton radioButton = new RadioButton(context);
        radioButton.setButtonDrawable(OaResources.OaDrawableRes.mobile_campus_oa_todoitem_procedure_bg);
        radioButton.setText(options.get(position));
        radioButton.setTextSize(17);
        // 12 dp is converted to pixels so the padding scales with screen density.
        int padding = DensityUtil2.dpToPx(context, 12);
        radioButton.setPadding(padding, padding, padding, padding);
        radioButton.setTextColor(getResources().getColor(OaResources.ColorRes.common_color_1));

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 stores "1" (resubmit for approval) and position 1 stores "2" (submit
                // straight back to me).
                isBackFlag = String.valueOf(position + 1);
            }
        });
        return radioButton;
    }

    /**
     * 生成一个回退环节按钮
     *
     * @param position  信息在列表中的位置
     * @param resultData 信息列表
     */
    @NonNull
    private View createReturnNodeButton(final int position, final ArrayList<ReturnToAnyNode> resultData) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setButtonDrawable(OaResources.OaDrawableRes.mobile_campus_oa_todoitem_procedure_bg);
        // The label is the element's NODENAME, and a click stores the NODEID of the same element,
        // so label and id always come from one row.
        radioButton.setText(resultData.get(position).NODENAME);
        radioButton.setTextSize(17);
        int padding = DensityUtil2.dpToPx(context, 12);
        radioButton.setPadding(padding, padding, padding, padding);
        radioButton.setTextColor(getResources().getColor(OaResources.ColorRes.common_color_1));

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把退回的节点id赋值给returnNodeId
                returnNodeId = resultData.get(position).NODEID;
            }
        });
        return radioButton;
    }

    /**
     * 生成一个转交选项按钮 "转发后不需要返回/转发后需要返回"
     *
     * @param position 信息在列表中的位置
     * @param options  信息列表
     */
    private View createReassignButton(final int position, final ArrayList<String> options) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setButtonDrawable(OaResources.OaDrawableRes.mobile_campus_oa_todoitem_procedure_bg);
        radioButton.setText(options.get(position));
        radioButton.setTextSize(17);
        int padding = DensityUtil2.dpToPx(context, 12);
        radioButton.setPadding(padding, padding, padding, padding);
        radioButton.setTextColor(getResources().getColor(OaResources.ColorRes.common_color_1));

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping the second option (position 1) stores "2", which is sent as
                // WF_ReassignmentFlag.
                reassignmentFlag = String.valueOf(position + 1);
            }
        });
        return radioButton;
    }

    @Override
    public void initData() {
        // A failed check shows a toast and returns without finishing. When the checks pass,
        // RESULT_OK with an Intent is set before finish; an actionId matching neither case
        // finishes with no result set.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (actionId) {
                    case "GoToOthers":
                        // At least one user must be in copyViewLayout before either action can be
                        // confirmed.
                        if (copyViewLayout.getAdapter().getSelectedCount() == 0) {
                            showToast("请选择回退用户");
                            return;
                        }

                        // The remark is required only when remarkNullFlag is exactly "2"; the
                        // isEmpty test keeps equals from being called on null.
                        if (!TextUtils.isEmpty(remarkNullFlag) && remarkNullFlag.equals("2") &&
                                TextUtils.isEmpty(remarkEdit.getText().toString())) {
                            showToast("请填写处理意见");
                            return;
                        }

                        //转交其他用户
                        Intent intent = new Intent();
                        // The result carries the picked users, the "1"/"2" reassign flag and the
                        // remark text, which may be empty.
                        intent.putExtra("nextUserList", copyViewLayout.getCopyUserList());
                        intent.putExtra("WF_ReassignmentFlag", reassignmentFlag);
                        intent.putExtra("remark", remarkEdit.getText().toString());
                        TodoProcedureOtherActivity.this.setResult(Activity.RESULT_OK, intent);
                        break;
                    case "ReturnToAnyNode":
                        //退回任意节点
                        if (TextUtils.isEmpty(returnNodeId)) {
                            showToast("请选择回退环节");
                            return;
                        }
                        if (copyViewLayout.getAdapter().getSelectedCount() == 0) {
                            showToast("请选择回退用户");
                            return;
                        }
                        Intent intent2 = new Intent();
                        intent2.putExtra("nextUserList", copyViewLayout.getCopyUserList());
                        intent2.putExtra("nextNodeid", returnNodeId);
                        // isBackFlag is "1" unless the second handling option was tapped.
                        intent2.putExtra("isBackFlag", isBackFlag);
                        TodoProcedureOtherActivity.this.setResult(Activity.RESULT_OK, intent2);
                        break;
                    default:
                        break;
                }
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The add button opens the contact picker in multi-user mode with request code 100,
        // passing the current node count as currentSize; the chosen users return through
        // onActivityResult.
        copyViewLayout.setOnAddClickListener(new NodeSelectorAdapter.OnAddNodeListener() {
            @Override
            public void onAddNode() {
                Bundle bundle = new Bundle();
                bundle.putString("bmdm", "");
                bundle.putString("mode", "multiUserPicker");
                bundle.putString("routeName", RouteConstants.SubUsersSelectContact);
                bundle.putInt("currentSize", copyViewLayout.getAdapter().getNodeCount());
                openPageForResult((Activity) context, RouteConstants.ContactSelectorActivity, bundle, 100);
            }


        });

        quickResponseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 120 routes the chosen reply back to onActivityResult, which reads
                // it from "fastReply".
                openPageForResult((BaseActivity) context, RouteConstants.FastResponseActivity, null, 120);
            }
        });

        tagLayout.setOnChooseTagListener(new ChooseTagLayout.TagSelectListener() {
            @Override
            public void onTagSelected(View view, String tag) {
                // Choosing a tag replaces the whole remark text rather than appending to it.
                remarkEdit.setText(tag);
            }
        });

    }



    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        // The toolbar title is the actionName extra passed by the caller.
        helper.setTitle(actionName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the selection and remark
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 100:
                    //选人
                    selectedUsers = data.getParcelableArrayListExtra("list");
                    // The picker returns its users under "list", and they are added to those
                    // already in copyViewLayout.
                    copyViewLayout.addData(selectedUsers);
                    break;
                case 120:
                    //快速回复
                    remarkEdit.setText(data.getStringExtra("fastReply"));
                    tagLayout.setInitState();
                    break;
            }
        }
    }

}
