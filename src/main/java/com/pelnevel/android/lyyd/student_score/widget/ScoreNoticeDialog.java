/*
 * Builds a two-button prompt with rounded corners, the caller's title and styled button labels,
 * and on either button calls an optional CancelListener and then closes itself. The constructor
 * stores the title before calling setDefaultAnimation, because that method passes the title field
 * to setTitle.
 */
package com.pelnevel.android.lyyd.student_score.widget;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;
import com.pelnevel.android.lyyd.student_score.ResourceIds;

/**
 * 设置成绩通知弹窗
 *
 */
public class ScoreNoticeDialog extends AbstractCustomContentSureCancelDialog {

    private String title4 = "";

    private CancelListener callback;

    public ScoreNoticeDialog(final Context context, String titleString,
                             final CancelListener cancelListener) {
        super(context);
        this.title4 = titleString;
        this.callback = cancelListener;
        setDefaultAnimation();
    }

    private void setDefaultAnimation() {
        //设置圆角
        setCornerRadius(context.getResources().getDimension(ResourceIds.Dimen.coner_radius_large));
        setTitle(title4);
        setTitleTextAppearance(ResourceIds.Style.MediumText_Black);
        //确定文字设置
        setSureText(context.getResources().getString(ResourceIds.Strings.settings));
        setSureTextAppearance(ResourceIds.Style.MediumText_Blue);
        //取消文字设置
        setCancelText(context.getResources().getString(ResourceIds.Strings.score_settingnotification_ok));
        setCancelTextAppearance(ResourceIds.Style.MediumText_Blue);
    }

    /**
     * The sure button, labelled with the settings string, reports to the listener's onCancel
     * rather than onSure. With a null listener the callback is skipped and the dialog still
     * closes.
     */
    @Override
    public void onSure() {
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    /**
     * The cancel button reports to the listener's onSure, so callers must map their handlers with
     * this crossed order in mind.
     */
    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onSure();
        }
        super.dismiss();
    }

}
