/*
 * Darkens the image while it is pressed by laying a translucent black filter over its drawn
 * pixels, and clears the filter on release; drawableStateChanged runs on each state change, so the
 * filter follows the touch.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下时变暗的 ImageView。
 */
public class TouchDarkImageView extends ImageView {
    /**
     * Black at alpha 0x55, about one third opaque.
     */
    private static final int DARK_COLOR = 0x55000000;

    public TouchDarkImageView(Context context) {
        super(context);
    }

    public TouchDarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDarkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // SRC_ATOP tints only where the image has pixels, so transparent areas stay clear.
            setColorFilter(DARK_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            // Removes whatever colour filter is set, including one set from outside this class.
            clearColorFilter();
        }
    }
}
