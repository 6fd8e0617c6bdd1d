/*
 * A radio button that can be unchecked by tapping it again when enabled. With toggling off it
 * keeps the usual radio behaviour, where a tap only ever checks it.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class ToggleRadioButton extends AppCompatRadioButton {
    private boolean enableToggle = false;

    public ToggleRadioButton(Context context) {
        this(context, null);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否支持再次点击取消选中
     */
    public void enableToggle(boolean enable) {
        enableToggle = enable;
    }

    @Override
    public void toggle() {
        if (enableToggle) {
            // With toggling on, a tap flips the state either way, so a checked button becomes
            // unchecked.
            setChecked(!isChecked());
        } else {
            super.toggle();
        }
    }
}
