/*
 * Runs the tab-bar page mode. On entry it saves the Restorable panel, slides the tab layout up by
 * its height by animating topMargin, and hides two companion views. On leave it shows those views,
 * restores the panel, slides the tabs back to margin 0, makes the bottom sheet hideable and hides
 * it, then closes the keyboard. onRestore drops the references, so neither change can run
 * afterwards.
 */
package com.pelnevel.android.lyyd.school.panel;

import android.animation.ObjectAnimator;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.school.view.BaseMapActivity;
import com.pelnevel.android.lyyd.school.widget.AutoFixedTabLayout;
import com.pelnevel.android.lyyd.school.widget.Restorable;

/**
 * 底部tab选择栏动画器
 */
public class TabBarAnimator implements BaseMapActivity.MapPage {
    private AutoFixedTabLayout tabLayout;
    private BottomSheetBehavior sheetBehavior;
    private Restorable panel;
    private View firstView;
    private View secondView;
    private final int DURATION = 300;

    public TabBarAnimator(View view, BottomSheetBehavior sheetBehavior, Restorable panel, View firstView, View secondView) {
        // The view must be an AutoFixedTabLayout, and ObjectAnimator needs a setTopMargin(int)
        // setter on it.
        this.tabLayout = (AutoFixedTabLayout) view;
        this.sheetBehavior = sheetBehavior;
        this.panel = panel;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onEnter() {
        panel.save();
        // A 48px-tall bar animates its margin from 0 to -48, moving it off the top.
        ObjectAnimator ani = ObjectAnimator.ofInt(tabLayout, "topMargin",
                0, -tabLayout.getHeight());
        ani.setDuration(DURATION);
        ani.start();
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
    }

    @Override
    public void onLeave() {
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);

        panel.restore();
        ObjectAnimator ani = ObjectAnimator.ofInt(tabLayout, "topMargin",
                -tabLayout.getHeight(), 0);
        ani.setDuration(DURATION);
        ani.start();

        // 先变得可隐藏，然后设置底部面板为隐藏状态
        sheetBehavior.setHideable(true);
        // Without setHideable(true) the sheet would not accept STATE_HIDDEN.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // 收起键盘
        UiHelper.hideSoftKeyboardFromActivity(tabLayout.getContext());
    }

    @Override
    public void onRestore() {
        this.tabLayout = null;
        this.sheetBehavior = null;
        this.panel = null;
    }
}
