/*
 * Shows a tips dialog whose title comes from a string resource and whose content is a centered,
 * grey TextView holding the caller's text. Pressing sure runs the optional SureListener and then
 * closes the dialog.
 */
package com.pelnevel.android.lyyd.social.friendship.c;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.social.SocialResources;

public class TipsDialog2 extends AbstractCustomContentSureCancelDialog {
    private TextView contentView;
    private SureListener listener;

    public TipsDialog2(Context context, String text, SureListener listener) {
        super(context);
        // The listener is stored before the content is set up and may be null.
        this.listener = listener;
        setupContent(text);
    }

    private void setupContent(String text) {
        setTitle(this.context.getString(SocialResources.StringRes2.tips));
        // The text spans the dialog width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = this.context.getResources().getDimensionPixelOffset(SocialResources.DimenRes.px_to_dip_20);
        this.contentView = new TextView(this.context);
        this.contentView.setLayoutParams(params);
        // Padding is the px_to_dip_20 offset on the left, right and bottom, with none on top.
        this.contentView.setPadding(margin, 0, margin, margin);
        this.contentView.setGravity(Gravity.CENTER);
        this.contentView.setId((int) System.currentTimeMillis());
        this.contentView.setTextAppearance(this.context, SocialResources.StyleRes.MediumText_Grey);
        this.contentView.setText(text);
        addContentView(this.contentView);
    }

    @Override
    public void onSure() {
        // A null listener is skipped, but dismiss still runs, so sure always closes this dialog
        // after any listener call.
        if (this.listener != null) {
            this.listener.onSure();
        }
        dismiss();
    }
}
