/*
 * Runs one map page mode. On entry it saves a Restorable panel, remembers the bottom sheet's
 * state, hides the sheet, and slides a top and a bottom panel back to zero translation over 400
 * ms. On leave it restores the panel and the remembered sheet state, slides the panels off by
 * their own heights, hides the bottom bar, resets SchoolFunctionMapActivity.searchMode and closes
 * the keyboard. onEnter should run before onLeave so previousState holds the real earlier sheet
 * state. onRestore drops most references, after which onEnter and onLeave would throw.
 */
package com.pelnevel.android.lyyd.school.panel;

import android.animation.ObjectAnimator;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.school.view.BaseMapActivity;
import com.pelnevel.android.lyyd.school.view.SchoolFunctionMapActivity;
import com.pelnevel.android.lyyd.school.widget.Restorable;

/**
 * 地图页面的底部弹出框动画器
 */
public class MapSheetAnimator implements BaseMapActivity.MapPage {
    private LinearLayout topPanel;
    private LinearLayout bottomPanel;
    private BottomSheetBehavior sheetBehavior;
    private View bottomBar;
    private LinearLayout footerPanel;
    private Restorable panel;
    private int previousState = BottomSheetBehavior.STATE_HIDDEN;
    private final int DURATION = 400;

    public MapSheetAnimator(LinearLayout topPanel, LinearLayout bottomPanel, BottomSheetBehavior sheetBehavior
            , View bottomBar, LinearLayout footerPanel, Restorable panel) {
        this.topPanel = topPanel;
        // Setting even a null listener makes the panel clickable, so taps on it are consumed
        // instead of reaching views beneath.
        this.topPanel.setOnClickListener(null); // 点击面板不做响应
        this.bottomPanel = bottomPanel;
        this.bottomPanel.setOnClickListener(null);  // 点击面板不做响应
        this.sheetBehavior = sheetBehavior;
        this.bottomBar = bottomBar;
        this.footerPanel = footerPanel;
        this.panel = panel;
    }

    @Override
    public void onEnter() {
        panel.save();
        // 搜索视图动画
        previousState = sheetBehavior.getState();
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // The animation starts from the current offset, so a panel that onLeave moved to, say,
        // -120px slides from -120 back to 0.
        ObjectAnimator topMoveAnim = ObjectAnimator.ofFloat(topPanel, "TranslationY",
                topPanel.getTranslationY(), 0f);
        topMoveAnim.setDuration(DURATION);
        ObjectAnimator bottomMoveAnim = ObjectAnimator.ofFloat(bottomPanel, "TranslationY",
                bottomPanel.getTranslationY(), 0f);
        bottomMoveAnim.setDuration(DURATION);

        topMoveAnim.start();
        bottomMoveAnim.start();
    }

    @Override
    public void onLeave() {
        panel.restore();
        // 无论处于何种状态，都强制转换到最后一次(第一次默认隐藏)状态
        sheetBehavior.setState(previousState);
        // 向上移出
        ObjectAnimator topMoveAnim = ObjectAnimator.ofFloat(topPanel, "TranslationY",
                0f, 0 - topPanel.getHeight());
        topMoveAnim.setDuration(400);

        // 底部面板向下移出
        ObjectAnimator bottomMoveAnim = ObjectAnimator.ofFloat(bottomPanel, "TranslationY",
                0f, bottomPanel.getHeight());
        bottomMoveAnim.setDuration(DURATION);

        hideBottomBar();

        topMoveAnim.start();
        bottomMoveAnim.start();

        // 重置搜索模式
        SchoolFunctionMapActivity.searchMode = 3;

        // A failure to hide the keyboard is only logged, so the rest of leaving has already run.
        try {
            UiHelper.hideSoftKeyboardFromActivity(bottomBar.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the bar to its resting place from wherever it is now.
     */
    public void showBottomBar() {
        ObjectAnimator ani = ObjectAnimator.ofFloat(bottomBar, "TranslationY",
                bottomBar.getTranslationY(), 0);
        ani.setDuration(200);   // 底部面板显示时间较短
        ani.start();
    }

    /**
     * Moves the bar down by its own height plus the footer panel's: a 56px bar over a 48px footer
     * ends 104px lower.
     */
    public void hideBottomBar() {
        ObjectAnimator ani = ObjectAnimator.ofFloat(bottomBar, "TranslationY",
                bottomBar.getTranslationY(), bottomBar.getHeight() + footerPanel.getHeight());
        ani.setDuration(200);
        ani.start();
    }

    /**
     * Drops the view, sheet behavior and panel references; onEnter or onLeave would throw
     * afterwards.
     */
    @Override
    public void onRestore() {
        this.topPanel = null;
        this.bottomPanel = null;
        this.sheetBehavior = null;
        this.bottomBar = null;
        this.panel = null;
    }
}
