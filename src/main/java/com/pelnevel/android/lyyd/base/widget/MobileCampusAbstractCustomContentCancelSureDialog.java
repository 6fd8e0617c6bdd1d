/*
 * A base for dialogs with a title, a custom content area and sure and cancel buttons. createView
 * inflates the card layout once, caches its title, content container and buttons for subclasses,
 * and wires the button clicks to onSure and onCancel. The button text setters do nothing until
 * createView has run, while setTitle needs titleView to be in place already. By default, cancel
 * just dismisses the dialog.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;

public abstract class MobileCampusAbstractCustomContentCancelSureDialog extends AbstractBaseDialog implements
        CancelListener {

    /**
     * Non-null after the first createView; later calls reuse the same inflated tree.
     */
    private CardView rootView;
    protected TextView titleView;
    protected ViewGroup contentContainer;
    protected TextView sureButton;
    protected TextView cancelButton;
    private String title = "";

    public MobileCampusAbstractCustomContentCancelSureDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        // Inflated without a parent, so the root's layout attributes from the XML are not turned
        // into layout params.
        if (null == rootView) {
            rootView = (CardView) getLayoutInflater().inflate(
                    AppResources.LayoutIds.mobile_campus_dialog_one_title_custom_content_cancel_sure_btn,
                    null);
            titleView = (TextView) rootView.findViewById(AppResources.ViewIds.dialog_custom_content_tv_title);
            contentContainer = (ViewGroup) rootView.findViewById(
                    AppResources.ViewIds.dialog_custom_content_rl_content_container);
            sureButton = (TextView) rootView.findViewById(AppResources.ViewIds.dialog_custom_content_tv_sure_btn);
            cancelButton = (TextView) rootView.findViewById(AppResources.ViewIds.dialog_custom_content_tv_cancel_btn);
        }
        // The listeners are set again on every call and replace the previous ones rather than
        // stacking.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        return rootView;
    }

    /**
     * Has no null check: it must run after createView has set titleView.
     */
    protected void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }

    public void setSureText(String text) {
        if (null != sureButton) {
            sureButton.setText(text);
        }
    }

    /**
     * context is not declared in this class, so it comes from AbstractBaseDialog.
     */
    public void setSureTextAppearance(int resId) {
        if (null != sureButton) {
            sureButton.setTextAppearance(context, resId);
        }
    }

    public void setCancelText(String text) {
        if (null != cancelButton) {
            cancelButton.setText(text);
        }
    }

    public void setCancelTextAppearance(int resId) {
        if (null != cancelButton) {
            cancelButton.setTextAppearance(context, resId);
        }
    }

    @Override
    public void onCancel() {
        dismiss();
    }

}
