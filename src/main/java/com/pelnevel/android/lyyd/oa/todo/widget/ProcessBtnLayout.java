package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.view.CheckedChangeListener;
import com.pelnevel.android.lyyd.oa.todo.view.TodoProcedureActivity;

import java.util.ArrayList;

public class ProcessBtnLayout extends FrameLayout {
    private LinearLayout layoutContainer;
    private FrameLayout layoutFinish;
    /**
     * Read at click time, so it can be set before or after setData; while it is null, clicks do
     * nothing.
     */
    private ProcessBtnListener onClickBtnListener;

    public ProcessBtnLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ProcessBtnLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_view_process_btn, this, true);
        layoutContainer = findViewById(OaResources.IdRes2.layoutContainer);
        layoutFinish = findViewById(OaResources.IdRes2.layoutFinish);
    }

    public void setData(final TodoOpenProcess.NextNodeConfigBean nextNodeConfig, final TodoOpenProcess.CurrentNodeConfigBean nodeConfig) {
        final Context context = getContext();
        final ArrayList<CheckedChangeListener> buttons = new ArrayList<>();
        // Both containers are cleared only on this path, before its buttons are added.
        if (nodeConfig.buttonMapList != null && !nodeConfig.buttonMapList.isEmpty()) {
            layoutContainer.removeAllViews();
            layoutFinish.removeAllViews();
            for (final TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean button : nodeConfig.buttonMapList) {
                if (button.buttonId.equals("BU1001")) {
                    final ProcedureStateButton finishButton = new ProcedureStateButton(context, layoutFinish);
                    finishButton.bindButton(button);
                    // The finish button's initial checked state comes from the config's clickable
                    // flag; later submit-state callbacks call onChecked again.
                    finishButton.onChecked(button.clickable);
                    finishButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickBtnListener != null) {
                                onClickBtnListener.onFinishClick(button);
                            }
                        }
                    });
                    buttons.add(finishButton);
                    layoutFinish.addView(finishButton.getView());
                } else if (nodeConfig.noReassFlag.equals("1") && button.buttonId.equals("BU1002")){//不显示该按钮

                }else {
                    final ProcedureSaveButton saveButton = new ProcedureSaveButton(context, layoutContainer);
                    saveButton.bindButton(button);
                    saveButton.getView().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickBtnListener != null) {
                                onClickBtnListener.onOtherBtnClick(button);
                            }
                        }
                    });
                    // -1 is MATCH_PARENT for width and height, and with weight 1 the buttons split
                    // the row evenly, so two buttons take half each.
                    layoutContainer.addView(saveButton.getView(), new LinearLayout.LayoutParams(-1, -1, 1));
                }
            }
        } else if (!TextUtils.isEmpty(nodeConfig.actionId) && nodeConfig.actionId.equals("EndUserTask")) {
            final ProcedureStateButton finishButton = new ProcedureStateButton(context, layoutFinish);
            // This path does not clear the containers. The built button carries the same id and
            // action as a configured finish button, so listeners handle both alike.
            final TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean button = new TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean();
            button.actionId = "EndUserTask";
            button.buttonId = "BU1001";
            button.buttonName = "办理完成";
            button.actionName = "办理完成";
            finishButton.bindButton(button);
            finishButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBtnListener != null) {
                        onClickBtnListener.onFinishClick(button);
                    }
                }
            });
            buttons.add(finishButton);
            layoutFinish.addView(finishButton.getView());
        }
        if (context instanceof TodoProcedureActivity) {
            ((TodoProcedureActivity) context).setStateListener(new TodoProcedureActivity.SubmitStateListener() {
                @Override
                public void onSubmitEnabledChanged(boolean enabled) {
                    for (CheckedChangeListener button : buttons) {
                        button.onChecked(enabled);
                    }
                }
            });
        }
    }

    /**
     * Enables or disables the direct children of both containers, which are the views added by
     * setData.
     */
    public void setEnable(boolean enable) {
        for (int i = 0; i < layoutContainer.getChildCount(); i++) {
            View child = layoutContainer.getChildAt(i);
            child.setEnabled(enable);
        }
        for (int i = 0; i < layoutFinish.getChildCount(); i++) {
            View child = layoutFinish.getChildAt(i);
            child.setEnabled(enable);
        }
    }

    public void setOnClickBtnListener(ProcessBtnListener onClickBtnListener) {
        this.onClickBtnListener = onClickBtnListener;
    }

    /**
     * onFinishClick gets the finish button's config, whether configured or built in code;
     * onOtherBtnClick gets the config of any other button that is shown.
     */
    public interface ProcessBtnListener {
        void onFinishClick(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean buttonMapListBean);

        void onOtherBtnClick(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean buttonMapListBean);
    }
}
