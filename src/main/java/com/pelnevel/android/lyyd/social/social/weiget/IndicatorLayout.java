/*
 * Row of dot views that acts as a page indicator, with one dot per item. The selected index uses
 * the selected drawable and the rest use the normal one. Defaults come from init and are
 * overridden by any XML attributes given. updateData sets the dot count and setPosition moves the
 * highlight, wrapping positions past the end.
 */
package com.pelnevel.android.lyyd.social.social.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.social.SocialResources;

/**
 * Description: 指示器
 */

public class IndicatorLayout extends LinearLayout {

    /**
     * Number of dots; it is 0 whenever fewer than two items were given, which keeps the row empty.
     */
    private int count = 0;
    private int width;
    private int margin;
    private Drawable drawableSel;
    private Drawable drawableNor;

    public IndicatorLayout(Context context) {
        this(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs first so the attribute reads below fall back to its default drawables and
        // sizes when an attribute is missing.
        init();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, SocialResources.StyleableRes.IndicatorLayout);
            Drawable tmp = a.getDrawable(SocialResources.StyleableRes.IndicatorLayout_dot_drawable_sel);
            if (tmp != null) {
                drawableSel = tmp;
            }
            tmp = a.getDrawable(SocialResources.StyleableRes.IndicatorLayout_dot_drawable_nor);
            if (tmp != null) {
                drawableNor = tmp;
            }
            margin = (int) a.getDimension(SocialResources.StyleableRes.IndicatorLayout_dot_margin, margin);
            width = (int) a.getDimension(SocialResources.StyleableRes.IndicatorLayout_dot_width, width);
            a.recycle();
        }
    }

    private void init() {
        drawableSel = getContext().getResources().getDrawable(SocialResources.DrawableRes2.ybg_blue_dot);
        drawableNor = getContext().getResources().getDrawable(SocialResources.DrawableRes2.ybg_grey_dot);
        margin = DensityUtil2.dpToPx(getContext(), 4f);// 圆点距离左右间距
        width = DensityUtil2.dpToPx(getContext(), 6f);// 圆点宽度
    }

    public void updateData(int count) {
        // One item or none needs no indicator, so the dots are removed and count is set to 0;
        // refreshView then returns at once.
        if (count <= 1) {
            removeAllViews();
            this.count = 0;
        } else {
            this.count = count;
        }
        refreshView(0);
    }

    private void refreshView(int select) {
        if (this.count <= 1) return;

        // Rebuilds the dots only when the count changed, so moving the selection reuses the
        // existing views.
        if (getChildCount() != this.count) {
            removeAllViews();

            for (int i = 0; i < this.count; i++) {
                TextView textView = new TextView(getContext());
                textView.setBackgroundDrawable(drawableNor);
                // Each dot is width by width pixels with the margin on both sides; with the
                // defaults, 6 dp dots sit 8 dp apart.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.width, this.width);
                params.setMargins(margin, 0, margin, 0);
                addView(textView, params);
            }
        }

        for (int i = 0; i < this.count; i++) {
            if (i == select) {
                getChildAt(select).setBackgroundDrawable(drawableSel);
            } else {
                getChildAt(i).setBackgroundDrawable(drawableNor);
            }
        }
    }

    public void setPosition(int position) {
        if (count == 0 || count == 1) return;
        // Wraps the position into range; for example, position 7 with 5 dots selects index 2. A
        // negative position gives a negative remainder, which matches no dot and leaves them all
        // normal.
        refreshView(position % count);
    }

}
