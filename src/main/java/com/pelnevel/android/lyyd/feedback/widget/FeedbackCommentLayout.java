/*
 * Shows one feedback comment as a frame holding two text views, one for the content and one for
 * the time. Both constructors inflate the layout and look up the views, so setData can be called
 * any time after construction and simply replaces both texts.
 */
package com.pelnevel.android.lyyd.feedback.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.feedback.FeedbackResources;

/**
 * <h1>意见反馈评论FL</h1>
 */
public class FeedbackCommentLayout extends FrameLayout {
    private TextView tvContent;
    private TextView tvTime;

    public FeedbackCommentLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public FeedbackCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this frame as parent with attach set to true makes the inflated layout its child
        // right away, which is why findViewById on this view finds the two text views.
        LayoutInflater.from(getContext()).inflate(
                FeedbackResources.LayoutRes.mobile_campus_feedback_comment, this, true);
        tvContent = (TextView) findViewById(FeedbackResources.IdRes.tvContent);
        tvTime = (TextView) findViewById(FeedbackResources.IdRes.tvTime);
    }

    public void setData(String content, String time) {
        tvContent.setText(content);
        tvTime.setText(time);
    }
}
