/*
 * Implements every Animator.AnimatorListener callback with an empty body, so a subclass overrides
 * only the callbacks it needs; being abstract, it must be subclassed before use.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.anim;

import android.animation.Animator;

/**
 * 动画监听的空实现，子类只重写需要的回调
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
