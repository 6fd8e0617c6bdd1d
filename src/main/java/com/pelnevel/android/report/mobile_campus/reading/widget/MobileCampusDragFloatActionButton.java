/*
 * Makes a floating action button draggable inside its parent. A touch that moves beyond the system
 * touch slop becomes a drag, which moves the button and swallows the release so no click fires. A
 * touch that stays within the slop passes on as a normal click.
 */
package com.pelnevel.android.report.mobile_campus.reading.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可拖动的悬浮按钮：拖动时在父布局内移动，未拖动的轻点才算点击
 */
public class MobileCampusDragFloatActionButton extends FloatingActionButton {
    private float downX;
    private float downY;
    private boolean dragging;

    public MobileCampusDragFloatActionButton(Context context) {
        super(context);
    }

    public MobileCampusDragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored rather than view-local ones, because the view
                // itself moves during the drag.
                downX = event.getRawX();
                downY = event.getRawY();
                // Cleared on each new touch so the previous gesture's drag state cannot block this
                // tap's click.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // The slop applies only to the first move; once dragging, every move shifts the
                // button, however small.
                if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    dragging = true;
                    View parent = (View) getParent();
                    // Clamped so the button stays inside the parent. For example, with a parent
                    // 1080 wide, a button 150 wide and getX()+dx = 1000, min gives 930 and max
                    // keeps it at or above 0.
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                    // Re-basing after each move makes dx and dy the change since the last event,
                    // not since the touch began.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // After a drag, the release is consumed and the pressed state cleared, so super
                // never performs the click.
                if (dragging) {
                    setPressed(false);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
