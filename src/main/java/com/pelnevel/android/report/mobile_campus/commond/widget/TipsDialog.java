/*
 * Subclass of AbstractCustomContentSureCancelDialog that adds no behaviour of its own: onSure does
 * nothing and setTitle simply passes to the base implementation.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

public class TipsDialog extends AbstractCustomContentSureCancelDialog {

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    public void onSure() {

    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }
}
