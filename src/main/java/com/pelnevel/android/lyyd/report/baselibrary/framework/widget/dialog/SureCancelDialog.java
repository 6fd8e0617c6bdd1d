/*
 * A ready-made prompt with sure on the left and cancel on the right. Constructors store a title
 * and one listener, then set the title and give the sure button a large red text style. Sure
 * notifies the listener and closes through dismiss, which first tells an optional dismissListener;
 * cancel closes without that notice.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 提示信息对话框 对话框,确定在左,取消在右
 */
public class SureCancelDialog extends AbstractCustomContentSureCancelDialog {
    /**
     * 标题
     */
    String initialTitle = "";

    public SureCancelDialog(Context context, String title, SureListener sureListener) {
        super(context);
        initialTitle = title;
        this.sureListener = sureListener;
        // Runs after super returns, so the views created in createView exist for setTitle.
        applyTitleAndStyle();
    }

    public SureCancelDialog(Context context, String title, SureListener sureListener,
                            DismissListener dismissListener) {
        super(context);
        initialTitle = title;
        this.sureListener = sureListener;
        this.dismissListener=dismissListener;
        applyTitleAndStyle();
    }

    public SureCancelDialog(Context context, String title, CancelListener cancelListener) {
        super(context);
        initialTitle = title;
        this.cancelListener = cancelListener;
        applyTitleAndStyle();
    }

    public SureCancelDialog(Context context,SureListener sureListener) {
        this(context,"",sureListener);
    }

    @Override
    public void dismiss() {
        if(dismissListener!=null){
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    private void applyTitleAndStyle() {
        setTitle(initialTitle);
        setSureTextAppearance(R.style.LargeText_Red);
    }

    public void setDialogTitle(String title) {
        // Changes the title after construction; the stored initialTitle is left unchanged.
        setTitle(title);
    }

    @Override
    public void onSure() {
        if (sureListener != null) {
            sureListener.onSure();
        }
        if (cancelListener != null) {
            cancelListener.onSure();
        }
        // Goes through this class's dismiss, so dismissListener hears about a sure press.
        dismiss();
    }

    @Override
    public void onCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        // The parent's dismiss skips dismissListener, so only the sure path notifies it.
        super.dismiss();
    }

    /**
     * Each constructor sets only one of sureListener and cancelListener; dismissListener is set
     * only by the four-argument constructor.
     */
    private SureListener sureListener;
    private CancelListener cancelListener;
    private DismissListener dismissListener;

}
