/*
 * Drives a small floating menu: a main button that turns 45 degrees when tapped and two secondary
 * buttons that slide up above it, then slide back and hide on the next tap. init inflates the
 * layout, records the three bottom margins and resets the menu, which also installs the main
 * button's click handler. Each tap cancels any running open or close set and builds a new one, and
 * hasOpen, changed when a set starts, picks the direction. The isAuditUsful flag decides whether
 * the audit button takes part and how far the custom button travels.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.anim.SimpleAnimatorListener;
import com.pelnevel.android.lyyd.timetable.TimetableResources;

public class CustomFloatButton extends FrameLayout {
    /**
     * Static, so a change affects every instance, applied to sets built after it; AnimatorSet
     * reads it as milliseconds.
     */
    private static int FAB_Animation_Duration = 500;
    private AnimatorSet closeSet, openSet;
    private ImageView mOpenCourseBtn;
    private ImageView mAuditCourseBtn;
    private ImageView mCustomCourseBtn;
    /**
     * Changed when an open or close set starts, not when it ends, so a tap during an animation
     * reverses the direction.
     */
    private boolean hasOpen = false;
    private int mCustomBtnOriginalBottomMarginParams;
    private int mAuditBtnOriginalBottomMarginParams;
    private int mOpenBtnOriginalBottomMarginParams;
    /**
     * Read on every tap, so a change takes effect at the next open or close.
     */
    private boolean isAuditUsful = false;

    public CustomFloatButton(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomFloatButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static void setFAB_Animation_Duration(int FAB_Animation_Duration) {
        CustomFloatButton.FAB_Animation_Duration = FAB_Animation_Duration;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(TimetableResources.Layout.mobile_campus_timetable_view_float_button, this, true);
        mCustomCourseBtn = (ImageView) findViewById(TimetableResources.Id.timetable_iv_custom_class_btn);
        mAuditCourseBtn = (ImageView) findViewById(TimetableResources.Id.timetable_iv_audit_class_btn);
        mOpenCourseBtn = (ImageView) findViewById(TimetableResources.Id.timetable_iv_open_class_btn);
        // The layout's bottom margins are read first, so resetting the menu keeps them.
        initFABMenu();
        getOriginalFABMenu();
    }

    private void initFABMenu() {
        mCustomBtnOriginalBottomMarginParams = ((RelativeLayout.LayoutParams) mCustomCourseBtn.getLayoutParams()).bottomMargin;
        mAuditBtnOriginalBottomMarginParams = ((RelativeLayout.LayoutParams) mAuditCourseBtn.getLayoutParams()).bottomMargin;
        mOpenBtnOriginalBottomMarginParams = ((RelativeLayout.LayoutParams) mOpenCourseBtn.getLayoutParams()).bottomMargin;
    }

    //设置开课按钮是否可用
    public void setEnable(boolean enable) {
        // A disabled view delivers no clicks, so this blocks the whole open and close toggle.
        mOpenCourseBtn.setEnabled(enable);
    }

    //重置FAB菜单到最初状态
    private void getOriginalFABMenu() {
        final Context context = getContext();
        hasOpen = false;
        RelativeLayout.LayoutParams customLayoutParams = (RelativeLayout.LayoutParams) mCustomCourseBtn.getLayoutParams();
        customLayoutParams.bottomMargin = mCustomBtnOriginalBottomMarginParams;
        RelativeLayout.LayoutParams auditLayoutParams = (RelativeLayout.LayoutParams) mAuditCourseBtn.getLayoutParams();
        auditLayoutParams.bottomMargin = mAuditBtnOriginalBottomMarginParams;
        RelativeLayout.LayoutParams openLayoutParams = (RelativeLayout.LayoutParams) mOpenCourseBtn.getLayoutParams();
        openLayoutParams.bottomMargin = mOpenBtnOriginalBottomMarginParams;

        mCustomCourseBtn.setLayoutParams(customLayoutParams);
        mAuditCourseBtn.setLayoutParams(auditLayoutParams);
        mOpenCourseBtn.setLayoutParams(openLayoutParams);
        // INVISIBLE keeps the buttons' layout space, unlike the GONE that startOpenAnimation uses
        // for an unusable audit button.
        mCustomCourseBtn.setVisibility(INVISIBLE);
        mAuditCourseBtn.setVisibility(INVISIBLE);

        mOpenCourseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the main button is hidden.
                if (mOpenCourseBtn.getVisibility() != VISIBLE) {
                    return;
                }
                //清空动画状态
                clearAnimationState();
                // Cancelling first matters: AnimatorSet.cancel also calls onAnimationEnd, so a
                // cancelled close hides the secondary buttons before startOpenAnimation shows them
                // again.
                if (hasOpen) {
                    //收回动画
                    startCloseAnimation();
                } else {
                    //展开动画
                    startOpenAnimation();
                }
                // Logged on every accepted tap, whether it opens or closes the menu.
                EventLogFile.onEvent(context, "course_click_add");
                EventLogFile.writeEventLog("course_click_add");
            }
        });

    }

    private void startOpenAnimation() {
        // An unusable audit button is GONE and left out of the set, and the custom button then
        // rises only by its own height.
        if (isAuditUsful()) {
            mAuditCourseBtn.setVisibility(VISIBLE);
        } else {
            mAuditCourseBtn.setVisibility(GONE);
        }
        mCustomCourseBtn.setVisibility(VISIBLE);
        final Animator openAnimator = startOpenAnimator(mOpenCourseBtn);
        final Animator auditAnimator = startAuditAnimator(mAuditCourseBtn);
        final Animator customAnimator = startCustomAnimator(mCustomCourseBtn, isAuditUsful());
        if (isAuditUsful()) {
            // The main button's animator comes first, so it becomes the play() anchor in
            // createAnimatorSet.
            openSet = createAnimatorSet(true, openAnimator, customAnimator, auditAnimator);
        } else {
            openSet = createAnimatorSet(true, openAnimator, customAnimator);
        }
        openSet.start();
    }

    /**
     * Runs all given animators at once, the first through play and the rest through with, sharing
     * one duration and a decelerating curve. The listener records the direction at start and, for
     * a close, hides the secondary buttons at the end.
     */
    private AnimatorSet createAnimatorSet(final boolean isOpen, Animator... animators) {
        AnimatorSet fadeInSet = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        for (int i = 0; i < animators.length; i++) {
            if (i == 0) {
                builder = fadeInSet.play(animators[0]);
            } else {
                builder.with(animators[i]);
            }
        }
        fadeInSet.setDuration(FAB_Animation_Duration);
        fadeInSet.setInterpolator(new DecelerateInterpolator());
        fadeInSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                hasOpen = isOpen;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isOpen) {
                    mAuditCourseBtn.setVisibility(INVISIBLE);
                    mCustomCourseBtn.setVisibility(INVISIBLE);
                }
            }
        });
        return fadeInSet;
    }

    private Animator startAuditAnimator(View view) {
        // Raises the audit button by its own height from its resting place.
        PropertyValuesHolder value1 = PropertyValuesHolder.ofFloat("translationY", 0f, -view.getHeight());
        return ObjectAnimator.ofPropertyValuesHolder(view, value1);
    }

    private Animator startCustomAnimator(View view, boolean isAuditUsful) {
        // Example: with audit and custom both 120 px tall, custom ends at −240, above the audit
        // button, when audit is usable, and at −120 otherwise.
        PropertyValuesHolder value1 = PropertyValuesHolder.ofFloat("translationY", 0f, isAuditUsful ? -(mAuditCourseBtn.getHeight() + mCustomCourseBtn.getHeight()) : -mCustomCourseBtn.getHeight());
        return ObjectAnimator.ofPropertyValuesHolder(view, value1);
    }

    private Animator startOpenAnimator(View view) {
        // Pivot at the center, so the 45-degree turn spins in place.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        PropertyValuesHolder value = PropertyValuesHolder.ofFloat("rotation", 0, 45);
        return ObjectAnimator.ofPropertyValuesHolder(view, value);
    }

    private void clearAnimationState() {
        if (null != closeSet && closeSet.isRunning()) {
            closeSet.cancel();
        }
        if (null != openSet && openSet.isRunning()) {
            openSet.cancel();
        }
    }

    private Animator endOpenAnimator(View view) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        // Reverses startOpenAnimator, turning from 45 back to 0.
        PropertyValuesHolder value = PropertyValuesHolder.ofFloat("rotation", 45, 0);
        return ObjectAnimator.ofPropertyValuesHolder(view, value);
    }

    private Animator endAuditAnimator() {
        // Starts from the fully raised offset and ends at the resting place.
        PropertyValuesHolder value1 = PropertyValuesHolder.ofFloat("translationY", -mAuditCourseBtn.getHeight(), 0f);
        return ObjectAnimator.ofPropertyValuesHolder(mAuditCourseBtn, value1);
    }

    private Animator endCustomAnimator(boolean isAuditUsful) {
        PropertyValuesHolder value1 = PropertyValuesHolder.ofFloat("translationY", isAuditUsful ? -(mAuditCourseBtn.getHeight() + mCustomCourseBtn.getHeight()) : -mCustomCourseBtn.getHeight(), 0f);
        return ObjectAnimator.ofPropertyValuesHolder(mCustomCourseBtn, value1);
    }

    private void startCloseAnimation() {
        final Animator openAnimator = endOpenAnimator(mOpenCourseBtn);
        // Built even when audit is unusable, but added to the set only when it is usable, so a
        // GONE audit button is left alone.
        final Animator auditAnimator = endAuditAnimator();
        final Animator customAnimator = endCustomAnimator(isAuditUsful());
        if (isAuditUsful()) {
            closeSet = createAnimatorSet(false, openAnimator, customAnimator, auditAnimator);
        } else {
            closeSet = createAnimatorSet(false, openAnimator, customAnimator);
        }
        closeSet.start();
    }

    public boolean isAuditUsful() {
        return isAuditUsful;
    }

    public void setAuditUsful(boolean auditUsful) {
        isAuditUsful = auditUsful;
    }

}
