/*
 * Draws a row of stars with partial fill and turns touches into a stepped rating. The constructor
 * reads the settings from attributes, and onMeasure sizes the row from star size and spacing.
 * onDraw draws each empty star and then a filled star clipped to the fractional part. onTouchEvent
 * maps x to a star count rounded up to the step. It then goes through setRating, which clamps the
 * value, redraws, and calls the listener only when the value changes.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 星级评分条。星数、评分、步长、星的大小与间距、空/满星图片可在布局中用 brb_* 属性设置；
 * 未给图片时画五角星。可触摸时点击或拖动设置评分，评分改变时回调 OnRatingChangeListener。
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private int numStars;
    private float rating;
    private float stepSize;
    private int starSize;
    private int starPadding;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private boolean touchable;
    private OnRatingChangeListener onRatingChangeListener;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
        // At least one star keeps the width formula and the drawing loop valid.
        numStars = Math.max(1, a.getInt(R.styleable.BaseRatingBar_brb_numStars, 5));
        stepSize = a.getFloat(R.styleable.BaseRatingBar_brb_stepSize, 1f);
        // A step of zero or less would make the touch division yield infinity or flip the rounding
        // direction, so it falls back to 1.
        if (stepSize <= 0) {
            stepSize = 1f;
        }
        // The defaults are 20 dp and 4 dp, converted to pixels with the screen density.
        starSize = a.getDimensionPixelSize(R.styleable.BaseRatingBar_brb_starSize, (int) (20 * density));
        starPadding = a.getDimensionPixelSize(R.styleable.BaseRatingBar_brb_starPadding, (int) (4 * density));
        emptyDrawable = a.getDrawable(R.styleable.BaseRatingBar_brb_drawableEmpty);
        filledDrawable = a.getDrawable(R.styleable.BaseRatingBar_brb_drawableFilled);
        touchable = a.getBoolean(R.styleable.BaseRatingBar_brb_touchable, true);
        // This is assigned directly rather than through setRating, so no listener call or
        // invalidate happens for the initial value.
        rating = a.getFloat(R.styleable.BaseRatingBar_brb_rating, 0f);
        a.recycle();
        // These paints are used only when no drawable is given and the fallback star path is
        // drawn.
        emptyPaint.setColor(0xFFDDDDDD);
        filledPaint.setColor(0xFFFFB400);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Example with 5 stars: 7 becomes 5 and -1 becomes 0. The equality check skips the redraw
        // and callback when dragging stays on the same step.
        float value = Math.max(0f, Math.min(rating, numStars));
        if (value == this.rating) {
            return;
        }
        this.rating = value;
        invalidate();
        if (onRatingChangeListener != null) {
            // This is called for both touch and programmatic changes.
            onRatingChangeListener.onRatingChange(this, value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 stars of 20 px with 4 px gaps give 100 + 16 = 116 px plus padding.
        // resolveSize then respects the parent's spec.
        int width = getPaddingLeft() + getPaddingRight() + numStars * starSize + (numStars - 1) * starPadding;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < numStars; i++) {
            int left = getPaddingLeft() + i * (starSize + starPadding);
            drawStar(canvas, left, top, emptyDrawable, emptyPaint);
            // Example: with rating 2.5, stars 0 and 1 get fill 1, star 2 gets 0.5, and later stars
            // clamp to 0.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part makes the fill grow from left to right. save and
                // restore keep the clip from affecting the next star.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                drawStar(canvas, left, top, filledDrawable, filledPaint);
                canvas.restore();
            }
        }
    }

    private void drawStar(Canvas canvas, int left, int top, Drawable drawable, Paint paint) {
        if (drawable != null) {
            // A single drawable is shared by all stars, so its bounds are reset before each draw.
            drawable.setBounds(left, top, left + starSize, top + starSize);
            drawable.draw(canvas);
            return;
        }
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // The inner vertices sit at 40% of the outer radius.
        float inner = outer * 0.4f;
        starPath.reset();
        for (int p = 0; p < 10; p++) {
            // Ten vertices are placed 36° apart, starting at -90° (straight up, since y grows
            // downward). They alternate between outer and inner radius, which makes five points.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        canvas.drawPath(starPath, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Down and move stop scrolling parents from taking the drag. Up releases them
                // again.
                getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
                // Example: starSize 20, starPadding 4, no padding. x = 10 gives 14 / 24 ≈ 0.58. x
                // = 22, in the gap after star 1, gives 26 / 24 ≈ 1.08.
                float stars = (event.getX() - getPaddingLeft() + starPadding) / (starSize + starPadding);
                // Rounding is up to the next step. Example: 0.58 with step 1 gives 1, and with
                // step 0.5 gives ceil(1.17) × 0.5 = 1.
                float stepped = (float) Math.ceil(stars / stepSize) * stepSize;
                // The floor of one step means a touch can never set the rating to 0. setRating
                // clamps touches past the last star.
                setRating(Math.max(stepSize, stepped));
                return true;
            default:
                // Other actions are consumed without changing the rating.
                return true;
        }
    }
}
