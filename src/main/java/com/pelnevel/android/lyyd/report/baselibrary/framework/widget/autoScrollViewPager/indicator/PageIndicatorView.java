/*
 * Draws count filled circles in a row, the selected one opaque white and the rest half-transparent
 * white. setCount and setSelection change the state and request a redraw, onMeasure sizes the view
 * to fit the dots plus padding, and onDraw centres the row in whatever width it gets.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的圆点指示器：setCount设置圆点个数，setSelection设置选中的圆点
 */
public class PageIndicatorView extends View {
    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0x80FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 圆点半径，px
     */
    protected float radius;
    /**
     * 相邻圆点边缘之间的距离，px
     */
    protected float spacing;
    /**
     * count is never negative; selection is reset to 0 when count shrinks below it.
     */
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        // Shrinking so that selection falls past the end resets it to the first dot.
        if (selection >= this.count) {
            selection = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        // Out-of-range positions are ignored, so a selection sent before setCount has no effect.
        if (position >= 0 && position < count) {
            selection = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots plus gaps plus padding: 5 dots at radius 6 and spacing 12 give 60 + 48 = 108 px
        // before padding; resolveSize lets an exact parent spec override this.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + count * 2 * radius + Math.max(0, count - 1) * spacing);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // 圆点整体在控件内居中
        float total = count * 2 * radius + (count - 1) * spacing;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The first centre sits one radius in from the row's left edge; for example, width 200,
        // total 108 and no padding give 46 + 6 = 52.
        float startX = getPaddingLeft() + (contentWidth - total) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? SELECTED_COLOR : NORMAL_COLOR);
            // Centres are 2·radius + spacing apart, here 52, 76, 100 and so on.
            canvas.drawCircle(startX + i * (2 * radius + spacing), cy, radius, paint);
        }
    }
}
