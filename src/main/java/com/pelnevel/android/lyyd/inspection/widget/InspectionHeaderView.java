/*
 * A header widget with an editable title, a select text and a check box that toggles the title
 * between edit and read-only modes. setEditClickListener wires one listener to both the select
 * text and the check box. The check box calls that listener only when leaving edit mode, after
 * copying the edited title into its own tag.
 */
package com.pelnevel.android.lyyd.inspection.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

public class InspectionHeaderView extends BaseWidget {
    
    private TextView selectView;
    
    private EditText editText;
    
    private CheckBox checkBox;

    public InspectionHeaderView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parentView) {
        return inflater.inflate(InspectionResource.layout.inspection_view_header, parentView, false);
    }

    @Override
    protected void bindViews(View headerView) {
        super.bindViews(headerView);
        checkBox = (CheckBox) headerView.findViewById(InspectionResource.id.tvUpdate);
        editText = (EditText) headerView.findViewById(InspectionResource.id.tvTitle);
        selectView = (TextView) headerView.findViewById(InspectionResource.id.tvSelect);

        // The keyboard's action key is set to send. Key events from the field reach whatever
        // listener setKeyListener installed.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
    }
    
    /**
     * Clearing the hint means an empty title shows nothing rather than the placeholder, and a
     * later switch into edit mode then copies an empty hint.
     */
    public void setText(String title) {
        editText.setText(title);
        editText.setHint("");
    }
    
    public void setSelectText(String title) {
        selectView.setText(title);
    }
    
    public String getText() {
        return editText.getText().toString();
    }
    
    /**
     * Must be called before the check box does anything, and listener must be non-null because it
     * is called without a check. It receives either the select text view or the check box, and
     * only the check box carries a tag.
     */
    public void setEditClickListener(final View.OnClickListener listener) {
        selectView.setOnClickListener(listener);
        checkBox.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    checkBox.setText("保存");
                    // When the field is empty, the current hint becomes the editable text, so the
                    // user edits the placeholder instead of a blank field.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        editText.setText(editText.getHint().toString());
                    }
                    editText.setHint("");
                    editText.setFocusableInTouchMode(true);
                    editText.setFocusable(true);
                    editText.setSelectAllOnFocus(true);
                    editText.requestFocus();
                    
                    UiHelper.showSoftKeyboard(context, editText);
                } else {
                    checkBox.setText("修改");
                    editText.setFocusableInTouchMode(false);
                    editText.setFocusable(false);
                    editText.setSelectAllOnFocus(false);
                    
                    UiHelper.hideSoftKeyboard(context, editText);
                    
                    // 编辑后的文字通过tag交给监听器
                    v.setTag(editText.getText().toString());
                    listener.onClick(v);
                }
            }
        });
    }
    
    public void setKeyListener(View.OnKeyListener listener) {
        editText.setOnKeyListener(listener);
    }
}
