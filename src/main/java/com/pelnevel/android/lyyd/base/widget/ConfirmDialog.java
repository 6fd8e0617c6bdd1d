/*
 * A confirm dialog with a title and sure and cancel buttons, built on the custom-content dialog
 * base. Each constructor takes either a SureListener or a CancelListener, stores the title and
 * styles both buttons; callers can then append HTML paragraphs to the content area. A sure click
 * notifies whichever listener is set and closes through the overridden dismiss. A cancel click
 * notifies only the CancelListener and closes through the base dismiss.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DismissListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;

/**
 * 顶部带标题，两个（取消和确定）按钮的窗口模板
 */
public class ConfirmDialog extends MobileCampusAbstractCustomContentCancelSureDialog {
    /**
     * Kept so setUp can apply it once the listener is stored; updateTitle changes the shown text
     * but leaves this field as it was.
     */
    String title = "";
    private SureListener sureListener;
    private CancelListener cancelListener;
    private DismissListener dismissListener;

    public ConfirmDialog(Context context, String title, SureListener sureListener) {
        super(context);
        this.title = title;
        this.sureListener = sureListener;
        setUp();
    }

    /**
     * When built with a CancelListener, both buttons report to it: sure clicks reach its onSure
     * and cancel clicks reach its onCancel.
     */
    public ConfirmDialog(Context context, String title, CancelListener cancelListener) {
        super(context);
        this.title = title;
        this.cancelListener = cancelListener;
        setUp();
    }

    public ConfirmDialog(Context context, SureListener sureListener) {
        this(context, "", sureListener);
    }

    /**
     * Runs the dismiss hook first, if one is set, then closes the dialog.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * setTitle writes straight into titleView, so the base view must already exist here; the two
     * appearance calls are skipped silently if the buttons have not been created yet.
     */
    private void setUp() {
        setTitle(title);
        super.setCancelTextAppearance(AppResources.StyleIds.mobile_campus_dialog_text);
        super.setSureTextAppearance(AppResources.StyleIds.mobile_campus_dialog_text);
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    /**
     * 设置窗口的内容 支持使用html语法，如需换行请使用<br />标签
     */
    public void addHtmlContent(@Nullable String htmlContent) {
        // Null or empty input adds nothing. Every other call appends a new horizontally centered
        // TextView to the content container, with a 4dp bottom margin.
        if (TextUtils.isEmpty(htmlContent)) {
            return;
        }
        Spanned message = Html.fromHtml(htmlContent);
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, 0, 0,
                DensityUtil2.dpToPx(getContext(), 4.0F));
        textView.setLayoutParams(layoutParams);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        contentContainer.addView(textView);
    }

    @Override
    public void onSure() {
        if (this.sureListener != null) {
            this.sureListener.onSure();
        }

        if (this.cancelListener != null) {
            this.cancelListener.onSure();
        }
        dismiss();
    }

    /**
     * Calls super.dismiss() directly, so the dismiss hook in the override above does not run on
     * cancel.
     */
    @Override
    public void onCancel() {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel();
        }
        super.dismiss();
    }
}
