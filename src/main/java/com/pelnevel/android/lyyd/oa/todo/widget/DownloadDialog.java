/*
 * Dialog built on AbstractBaseDialog from a context alone; its createView returns null instead of
 * a content view.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class DownloadDialog extends AbstractBaseDialog {
    public DownloadDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        return null;
    }
}
