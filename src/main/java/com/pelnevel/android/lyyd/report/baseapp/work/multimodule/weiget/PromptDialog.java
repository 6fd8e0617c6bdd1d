/*
 * Shows a confirmation dialog with an optional message and a confirm button that notifies an
 * OnConfirmListener and then closes the dialog.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

/**
 * 带提示的对话框
 */

public class PromptDialog extends AbstractBaseDialog {

    private OnConfirmListener listener;

    public PromptDialog(Context context, String msg, final OnConfirmListener listener) {
        super(context, AppResources.StyleRes.BaseDialog, 0.93f);
        this.listener = listener;
        // A null or empty message leaves the layout's own text in place.
        if(!TextUtils.isEmpty(msg)){
            ((TextView) findViewById(AppResources.IdRes2.tv_promot_msg)).setText(msg);
        }
        // 监听提交按钮事件
        findViewById(AppResources.IdRes2.tv_promot_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog still dismisses after the optional
                // callback.
                if(listener != null){
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    protected View createView() {
        // Supplies the layout whose views the constructor looks up by id.
        return getLayoutInflater().inflate(AppResources.LayoutRes.promot_dialog, null);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
