/*
 * A ready-made prompt with cancel on the left and sure on the right. It sets the given title,
 * styles the cancel button, and passes button presses to the listener it was given before closing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 提示信息对话框,取消在左,确定在右
 */
public class CancelSureDialog extends AbstractCustomContentCancelSureDialog {
    private SureListener sureListener;
    private CancelListener cancelListener;
    private DismissListener dismissListener;

    /**
     * 标题
     */
    String initialTitle = "";

    public CancelSureDialog(Context context, String title, SureListener sureListener) {
        super(context);
        initialTitle=title;
        this.sureListener = sureListener;
        // Runs after super returns, so the views created in createView already exist here.
        init();
    }

    public CancelSureDialog(Context context, String title, CancelListener cancelListener) {
        super(context);
        initialTitle = title;
        this.cancelListener = cancelListener;
        init();
    }

    public CancelSureDialog(Context context,SureListener sureListener) {
        this(context,"",sureListener);
    }

    @Override
    public void dismiss() {
        if(dismissListener!=null){
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    private void init() {
        setTitle(initialTitle);
        setCancelTextAppearance(R.style.LargeText_Red);
    }

    @Override
    public void onSure() {
        if (sureListener != null) {
            sureListener.onSure();
        }
        // A CancelListener also receives onSure because it extends SureListener; each constructor
        // sets only one of the two.
        if (cancelListener != null) {
            cancelListener.onSure();
        }
        dismiss();
    }

    @Override
    public void onCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        // Closes through the parent's dismiss, so this class's dismiss override and
        // dismissListener are skipped on cancel.
        super.dismiss();
    }

}
