/*
 * Collects guide settings through chained setters and hands itself to a new GuideDialog. The
 * dialog keeps this builder and reads its fields when showing, laying out, drawing and handling
 * touches, so changes made after createGuide still take effect.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导层的参数，createGuide生成可显示的GuideDialog
 */
public class GuideBuilder {

    /**
     * 引导层显示、消失的回调
     */
    public interface GuideListener {
        /**
         * onShow runs after the mask is attached and its enter animation started; onDismiss runs
         * after the mask is removed, following any exit animation.
         */
        void onShow();

        void onDismiss();
    }

    View targetView;
    /**
     * 高亮区域的圆角，dp
     */
    int highlightCorner;
    /**
     * 遮罩的不透明度，0-255
     */
    int alpha = 150;
    /**
     * 高亮区域比目标向外扩出的距离，dp
     */
    int highlightPadding;
    /**
     * true时目标也被遮罩盖住，不留高亮
     */
    boolean overlayTarget;
    /**
     * An animation id of 0 means no animation is played.
     */
    int enterAnimationId;
    int exitAnimationId;
    /**
     * true时触摸穿过遮罩传给下面的页面
     */
    boolean outsideTouchable;
    GuideListener listener;
    /**
     * Order matters: each component's view becomes the mask child at the same index, and layout
     * pairs them by that index.
     */
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setHighlightCorner(int corner) {
        this.highlightCorner = corner;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        // Clamps to 0-255, e.g. 300 becomes 255 and -5 becomes 0, since the value is shifted into
        // the top byte of the mask colour.
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public GuideBuilder setHighlightPadding(int padding) {
        this.highlightPadding = padding;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setEnterAnimationId(int enterAnimationId) {
        this.enterAnimationId = enterAnimationId;
        return this;
    }

    public GuideBuilder setExitAnimationId(int exitAnimationId) {
        this.exitAnimationId = exitAnimationId;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideDialog createGuide() {
        return new GuideDialog(this);
    }
}
