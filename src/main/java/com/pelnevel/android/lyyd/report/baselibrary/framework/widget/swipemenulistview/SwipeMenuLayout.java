/*
 * Wraps a list row's content view together with a horizontal strip of menu buttons placed just
 * past the right edge. Opening moves both children left by the same translation, so the menu
 * slides into view. openOffset is the only open state, and every path, including the animator,
 * goes through setOpenOffset, which clamps it to the menu width. The buttons are built once in the
 * constructor, and a click reports the item's index to the listener.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 列表中的一行：内容视图在左，侧滑菜单在其右侧，向左滑动时露出菜单。
 */
class SwipeMenuLayout extends FrameLayout {

    interface OnMenuItemClickListener {
        void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index);
    }

    private View contentView;
    private final LinearLayout menuView;
    private final SwipeMenu menu;
    private int menuWidth;
    private int openOffset;
    private int position;
    private ValueAnimator animator;

    SwipeMenuLayout(View contentView, SwipeMenu menu, final OnMenuItemClickListener listener) {
        super(contentView.getContext());
        this.menu = menu;
        // AbsListView.LayoutParams lets this view be returned directly as a list row.
        setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // This runs before menuView exists. contentView is still null, so nothing is removed.
        setContentView(contentView);
        Context context = getContext();
        menuView = new LinearLayout(context);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundDrawable(item.getBackground());
            if (!TextUtils.isEmpty(item.getTitle())) {
                itemView.setText(item.getTitle());
            }
            if (item.getTitleSize() > 0) {
                itemView.setTextSize(item.getTitleSize());
            }
            itemView.setTextColor(item.getTitleColor());
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index matches the item's position in the menu's list.
                    listener.onMenuItemClick(SwipeMenuLayout.this, SwipeMenuLayout.this.menu, index);
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            // If every item has width 0, menuWidth stays 0 and hasMenu returns false.
            menuWidth += item.getWidth();
        }
        addView(menuView);
    }

    void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // Index 0 keeps the content as the first child, so the menu draws above it when they
        // overlap.
        addView(view, 0);
    }

    View getContentView() {
        return contentView;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    boolean hasMenu() {
        return menuWidth > 0;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    int getOpenOffset() {
        return openOffset;
    }

    boolean isOpen() {
        return openOffset > 0;
    }

    /**
     * @param offset 菜单露出的宽度，限制在 0 到菜单宽度之间
     */
    void setOpenOffset(int offset) {
        // Example: with a menuWidth of 240, an offset of 300 becomes 240 and -20 becomes 0.
        openOffset = Math.max(0, Math.min(offset, menuWidth));
        contentView.setTranslationX(-openOffset);
        // Equal translations keep the menu's left edge attached to the content's right edge.
        menuView.setTranslationX(-openOffset);
    }

    void smoothOpen() {
        animateTo(menuWidth);
    }

    void smoothClose() {
        animateTo(0);
    }

    void closeImmediately() {
        if (animator != null) {
            animator.cancel();
        }
        setOpenOffset(0);
    }

    private void animateTo(int target) {
        if (animator != null) {
            // Cancelling prevents two animators from fighting. The new one starts at the current
            // offset, so reversing mid-slide is smooth.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(openOffset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOpenOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the content decides the row height. The menu is then forced to exactly menuWidth by
        // that height.
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(contentView.getMeasuredWidth(), widthMeasureSpec);
        int height = contentView.getMeasuredHeight();
        setMeasuredDimension(width, height);
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        // The menu is laid out outside the row's bounds and shows only when the children are
        // translated left.
        menuView.layout(width, 0, width + menuWidth, getMeasuredHeight());
    }
}
