/*
 * Labeled field that works in one of two modes. setInputTextView shows an editable box with a
 * hint. setShowTextView shows read-only text that the caller fills with setShowTextViewContent and
 * makes tappable with setShowTextViewOnClickListener. Each mode hides the other mode's view, and
 * the getters read either view with whitespace trimmed.
 */
package com.pelnevel.android.lyyd.oa.issue.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;

public class IssueSingleTextView extends FrameLayout {

    private TextView text_name;
    private EditText text_editcontent;
    private TextView text_showcontent;


    public IssueSingleTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public IssueSingleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Both constructors run this, so the three child views are ready before any setter is called.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_issue_widget_singletext, this, true);
        text_name = findViewById(OaResources.IdRes2.text_name);
        text_editcontent = findViewById(OaResources.IdRes2.text_editcontent);
        text_showcontent = findViewById(OaResources.IdRes2.text_showcontent);
    }

    public void setInputTextView(String title, String hint) {
        text_name.setText(title);
        text_editcontent.setHint(hint);
        text_editcontent.setVisibility(View.VISIBLE);
        text_showcontent.setVisibility(View.GONE);
    }

    public String getInputText() {
        // Trims surrounding whitespace, so input that is only spaces comes back as an empty
        // string.
        return text_editcontent.getText().toString().trim();
    }

    public String getShowText() {
        return text_showcontent.getText().toString().trim();
    }

    /**
     * The hint shows only while the read-only text is empty, so setShowTextViewContent replaces it
     * once content is set.
     */
    public void setShowTextView(String title, String hint) {
        text_name.setText(title);
        text_showcontent.setHint(hint);
        text_showcontent.setVisibility(View.VISIBLE);
        text_editcontent.setVisibility(View.GONE);
    }

    public void setShowTextViewOnClickListener(OnClickListener listener) {
        text_showcontent.setOnClickListener(listener);
    }

    public void setShowTextViewContent(String content) {
        text_showcontent.setText(content);
    }

}
