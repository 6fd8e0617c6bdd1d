/*
 * Shows a centered dialog telling the user that a classmate changed the exam time for the named
 * course, and reports the user's choice through ConfirmCallback. The constructor does all the
 * setup: it styles the title and buttons, wires each button to one callback method followed by
 * dismiss(), and inflates a single TextView whose text is two resource strings with courseName
 * between them. The button field sureButton carries the cancel text in red and calls onCancel,
 * while cancelButton carries the sure text in blue and calls onConfirm. onSure is empty, so all
 * handling goes through these two listeners.
 */
package com.pelnevel.android.lyyd.examination.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

public class ExamTimeChangeDialog extends AbstractCustomContentSureCancelDialog {

    private String courseName = "";

    private ConfirmCallback listener;

    public ExamTimeChangeDialog(Context context, String courseName, final ConfirmCallback listener) {
        super(context);
        this.courseName = courseName;
        this.listener = listener;
        setCornerRadius(getContext().getResources().getDimension(ExamResources.dimen.coner_radius_large));
        // 20 dp is converted to pixels and used as both the top and bottom padding of the title,
        // keeping its side padding.
        int padding = DensityUtil2.dpToPx(getContext(), 20.0F);
        titleView.setPadding(titleView.getPaddingLeft(), padding, titleView.getPaddingRight(), padding);
        setTitle(context.getString(ExamResources.string.examination_my_exam_dialogtipstitle));
        setSureText(context.getString(ExamResources.string.cancel_normal));
        setSureTextAppearance(ExamResources.style.LargeText_Red);
        setCancelText(context.getString(ExamResources.string.sure_normal));
        setCancelTextAppearance(ExamResources.style.LargeText_Blue);
        // The listener must be non-null: both click handlers call it without a check before
        // dismissing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
                ExamTimeChangeDialog.this.dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                ExamTimeChangeDialog.this.dismiss();
            }
        });
        ((RelativeLayout) contentContainer).setGravity(Gravity.CENTER);
        // The inflated root is cast to TextView, so examination_dialogtips_content must inflate to
        // a single TextView.
        TextView tv_content = (TextView) LayoutInflater.from(getContext()).inflate(ExamResources.layout.examination_dialogtips_content, null);
        tv_content.setText(getContext().getResources().getString(ExamResources.string.examination_my_examtimeeditbyclassmate_info1) + courseName + getContext().getResources().getString(ExamResources.string.examination_my_examtimeeditbyclassmate_info2));
        addContentView(tv_content);
    }

    @Override
    public void onSure() {

    }

    public interface ConfirmCallback {
        void onCancel();

        void onConfirm();
    }
}
