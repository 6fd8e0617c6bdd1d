/*
 * Dialog that shows a message and calls a SureListener when the tv_bind view is clicked. The
 * constructor stores the message and listener before the dialog is created. onCreate then writes
 * the message into tv_content of the login_dialog_sso layout, and a null message shows as empty
 * text.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.login.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;

public class SsoLoginDialog extends AbstractBaseDialog {
    private String message;
    private SureListener listener;

    @Override
    protected View createView() {
        return getLayoutInflater().inflate(AppResources.LayoutRes.login_dialog_sso, null);
    }

    public SsoLoginDialog(Context context, String message, SureListener listener) {
        super(context, AppResources.StyleRes.BaseDialog, 0.93f);
        this.listener = listener;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_content = findViewById(AppResources.IdRes2.tv_content);
        tv_content.setText(null == message ? "" : message);
        findViewById(AppResources.IdRes2.tv_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the click does nothing. Nothing here dismisses the dialog,
                // so that is left to the listener.
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
    }
}
