/*
 * A progress dialog with its own theme and layout that the user can cancel.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.baselibrary.R;

public class LoadingDialog extends ProgressDialog {
    private Context context;

    public LoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        configure();
    }

    private void configure() {
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate has done the ProgressDialog's own setup, so this layout
        // replaces that content; onCreate runs when the dialog is first shown.
        setContentView(R.layout.loading_view);
    }

    public Context getDialogContext() {
        return context;
    }

}
