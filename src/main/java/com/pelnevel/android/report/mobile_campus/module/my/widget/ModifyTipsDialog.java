/*
 * Confirmation dialog with a title and sure and cancel buttons, built lazily by createView and
 * wired so each button calls this class's own onSure or onCancel. Sure notifies the confirm
 * callback, then the click listener, then closes through the overridden dismiss, which also fires
 * the dismiss listener. Cancel notifies only the click listener and closes through super.dismiss,
 * so the dismiss listener is not told. The button setters act only after createView has run.
 */
package com.pelnevel.android.report.mobile_campus.module.my.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DismissListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.report.mobile_campus.AppResources;

public class ModifyTipsDialog extends AbstractBaseDialog implements CancelListener {
    private CardView card;
    private SureListener confirmListener;
    private DismissListener dismissListener;
    private CancelListener clickListener;
    protected TextView titleView;
    protected TextView sureBtn;
    protected TextView cancelBtn;

    public ModifyTipsDialog(Context context) {
        super(context);
    }

    public void setCallback(SureListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected View createView() {
        // Views and click handlers are created only on the first call; later calls return the
        // cached card.
        if (card == null) {
            card = (CardView) getLayoutInflater().inflate(AppResources.LayoutRes.mobile_campus_dialog_modify_tips, null);
            titleView = (TextView) card.findViewById(AppResources.IdRes2.dialog_custom_content_tv_title);
            sureBtn = (TextView) card.findViewById(AppResources.IdRes2.dialog_custom_content_tv_sure_btn);
            cancelBtn = (TextView) card.findViewById(AppResources.IdRes2.dialog_custom_content_tv_cancel_btn);
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSure();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancel();
                }
            });
        }
        return card;
    }

    // true shows only the sure button, false shows both buttons
    public void setCancelButtonVisible(boolean isOnlyShowSure) {
        if (isOnlyShowSure) {
            sureBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
        } else {
            sureBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setSureText(String sureText) {
        // The null check makes a call before createView do nothing, so the text is not kept for
        // later.
        if (sureBtn != null) {
            sureBtn.setText(sureText);
        }
    }

    public void setCancelTextColor(@ColorRes int cancelColor) {
        if (cancelBtn != null) {
            // Resolves the color resource id to a color value through the dialog's context before
            // applying it.
            cancelBtn.setTextColor(getContext().getResources().getColor(cancelColor));
        }
    }

    @Override
    public void onSure() {
        // Both callbacks run before the dialog is dismissed, confirm callback first.
        if (confirmListener != null) {
            confirmListener.onSure();
        }
        if (clickListener != null) {
            clickListener.onSure();
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener fires before the base dismiss, both on the sure path and on any outside
        // call to dismiss.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onCancel() {
        if (clickListener != null) {
            clickListener.onCancel();
        }
        // Calls the base dismiss directly, skipping the overridden dismiss and therefore the
        // dismiss listener.
        super.dismiss();
    }
}
