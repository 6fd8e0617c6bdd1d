/*
 * Collects free-text names in a vertical list. Each tap on the input view adds a new text field to
 * the container and moves focus into it. getFnbry later walks the container and joins the text of
 * every EditText child with commas. Rows are only ever added, never removed, so the list grows
 * with each tap.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class OutsidePersonLayout extends LinearLayout {

    private LinearLayout outsidePersonContainer;

    private TextView outsidePersonInput;

    public OutsidePersonLayout(Context context) {
        super(context);
        init();
    }

    public OutsidePersonLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutsidePersonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_layout_outside_person,this,true);
        outsidePersonContainer = findViewById(MeetingResources.Id.meeting_outside_container);
        outsidePersonInput = findViewById(MeetingResources.Id.meeting_outside_input);

        // Each tap adds a new row, even when the last row is still empty, and the rows are styled
        // in code rather than from a layout.
        outsidePersonInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputEditText inputET = new InputEditText(getContext());
                inputET.setBackgroundDrawable(null);
                inputET.setTextColor(getResources().getColor(MeetingResources.Color2.common_color_1));
                inputET.setTextSize(16);
                // 12 dp is converted to pixels for the current screen density and used for both
                // the top and bottom padding.
                int verticalPadding = DensityUtil2.dpToPx(OutsidePersonLayout.this.getContext(), 12);
                inputET.setPadding(0,verticalPadding,0,verticalPadding);
                inputET.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                outsidePersonContainer.addView(inputET);
                inputET.setFocusable(true);
                inputET.setFocusableInTouchMode(true);
                // Requesting focus both from touch and normally puts the caret in the new row
                // right away.
                inputET.requestFocusFromTouch();
                inputET.requestFocus();
            }
        });
    }

    /**
     * Only EditText children count. Empty rows still add their own separator: rows "A", "" and "B"
     * give "A,,B", and one empty row gives "," which becomes "" once the trailing comma is
     * removed. No rows gives "".
     */
    public String getFnbry() {
        StringBuilder stringBuilder = new StringBuilder("");
        if(outsidePersonContainer != null && outsidePersonContainer.getChildCount() > 0) {
            for(int i = 0; i < outsidePersonContainer.getChildCount(); i++) {
                View child = outsidePersonContainer.getChildAt(i);
                if(child instanceof EditText) {
                    String childContent = ((EditText) child).getText().toString();
                    stringBuilder.append(childContent);
                    stringBuilder.append(",");
                }
            }
            // Removes the trailing comma left by the loop. The guard skips this when no EditText
            // was found and the builder is empty.
            if(stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }
}
