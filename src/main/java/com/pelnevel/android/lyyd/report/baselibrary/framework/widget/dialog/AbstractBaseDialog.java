/*
 * Base for the library's dialogs. Each constructor installs the view a subclass builds in
 * createView, then sets the default window animation and a width that is a fraction of the screen
 * width. Subclasses then adjust animation, size and gravity through the protected helpers, all of
 * which work on the dialog window's attributes.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 自定义Dialog基类
 */
public abstract class AbstractBaseDialog extends Dialog {
    protected Context context;
    /**
     * A fraction of the display width, read only during construction. Changing it later has no
     * effect until applyWidth is called again.
     */
    public float widthRatio = 0.8f;

    public AbstractBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // createView runs inside the superclass constructor, before any subclass field initializer
        // or constructor body, so it must not depend on state the subclass sets there.
        setContentView(createView());
        init();
    }

    public AbstractBaseDialog(Context context, int themeResId, float widthRatio) {
        super(context, themeResId);
        this.context = context;
        this.widthRatio = widthRatio;
        setContentView(createView());
        init();
    }

    public AbstractBaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    private void init() {
        setDefaultAnimation();
        applyWidth(widthRatio);
    }

    private void setDefaultAnimation() {
        getWindow().setWindowAnimations(R.style.BaseDialogAnim);
    }

    protected abstract View createView();

    protected void setAnimation(int animationId) {
        getWindow().setWindowAnimations(animationId);
    }

    protected void clearAnimation() {
        getWindow().setWindowAnimations(0);
    }

    protected void applyWidth(float widthRatio) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, a display 1080 pixels wide with the default 0.8 gives a width of 864. The
        // int cast truncates any fraction.
        params.width = (int) (((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * widthRatio);
        window.setAttributes(params);
    }

    protected void setFullScreen() {
        // Replaces both the fraction-based width and the wrap-content height with match-parent.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected void setBottomGravity() {
        // 设置Dialog的垂直位置
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    protected void setCenterGravity() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
