/*
 * Shows a dialog with a title and one text field, and hands the entered text to a listener when
 * the confirm view is tapped. The constructor first passes a style and a ratio to the base dialog
 * and then looks up the child views, so the setters work right after construction. Callers then
 * fill the title, content and hint, and set an OnEditListener whose validate result decides
 * whether the dialog closes.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class MeetingEditeDialog extends AbstractBaseDialog {
    private EditText editText;
    private TextView confirmView,titleView;
    private OnEditListener listener;
    /**
     * The 0.8f is passed through to AbstractBaseDialog unchanged; its meaning is defined there.
     */
    public MeetingEditeDialog(Context context) {
        super(context, MeetingResources.StyleRes.BaseDialog, 0.8f);
        initViews();
    }

    private void initViews() {
        editText = findViewById(MeetingResources.Id.ed);
        confirmView = findViewById(MeetingResources.Id.tvConfirm);
        titleView = findViewById(MeetingResources.Id.tvTitle);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm only closes the dialog and the text is dropped.
                if(listener != null) {
                    // validate sees the raw text, spaces included, but onConfirm gets the trimmed
                    // text: "  Room 3 " is checked as is and confirmed as "Room 3". When validate
                    // returns false the dialog stays open so the user can correct the input.
                    if(listener.validate(editText.getText().toString())) {
                        listener.onConfirm(editText.getText().toString().trim());
                        dismiss();
                    }
                }else {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected View createView() {
        return getLayoutInflater().inflate(MeetingResources.Layout.mobile_campus_meeting_edite,null);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        editText.setText(content);
        // Puts the cursor after the last character, so typing continues at the end of the
        // prefilled content.
        editText.setSelection(editText.getText().length());
    }

    public void setHint(String hint){
        editText.setHint(hint);
    }

    public void setListener(OnEditListener onEditListener) {
        listener = onEditListener;
    }

    /**
     * validate runs first on every confirm tap, and onConfirm runs only when it returns true.
     */
    public interface OnEditListener {
        void onConfirm(String content);

        boolean validate(String content);
    }
}
