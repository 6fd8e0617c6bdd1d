/*
 * Adds pinch zoom, double-tap zoom, panning, tap and long-press handling to an ImageView by
 * driving its image matrix. The matrix that is drawn is baseMatrix, which fits and centres the
 * drawable, followed by suppMatrix, which holds the user's scale and translation. Every gesture
 * edits suppMatrix and then calls checkAndDisplayMatrix. That method pulls the image back so it
 * covers or centres in the view, then pushes the product to the view. update rebuilds the fit and
 * clears suppMatrix, so it must run after the drawable or the view size changes.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 图片缩放手势处理：双指缩放、双击放大/还原、放大后拖动、单击回调、长按转给View的长按监听
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /**
     * 单击图片时回调，x、y为点击位置
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * These scales are measured on suppMatrix alone, so 1.0 means the fitted size, not the
     * drawable's own pixel size.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 4.0f;

    private final ImageView imageView;
    /**
     * 图片居中适配控件的矩阵
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * 用户缩放、拖动叠加的矩阵
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix that holds base × supp. It is rebuilt on every check.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Reusable buffer for Matrix.getValues, so getScale does not allocate on each touch event.
     */
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The MATRIX scale type makes the ImageView draw with setImageMatrix; with any other scale
        // type the matrix is ignored.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // This replaces any touch listener already set on the view.
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only once the double-tap timeout has passed, so a
                // double tap does not also report a single tap.
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 未放大时放大到中间倍数，已放大时还原
                if (getScale() < MID_SCALE) {
                    // Example: at scale 1.5 the zoom factor is 2 / 1.5 ≈ 1.33, landing on 2. At
                    // scale 3 the else branch zooms back to 1.
                    zoomTo(MID_SCALE, e.getX(), e.getY());
                } else {
                    zoomTo(MIN_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch is running, scroll events are ignored so that two-finger movement
                // does not also pan the image.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                boolean atEdge = checkAndDisplayMatrix();
                // 未放大或已拖到左右边缘时，交还给外层(如ViewPager)处理横向滑动
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                if (parent != null && (getScale() <= MIN_SCALE || atEdge)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press goes through performLongClick, so the view's own
                // OnLongClickListener handles it.
                PhotoViewAttacher.this.imageView.performLongClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // 缩放结果限制在最小与最大倍数之间
                if (scale * factor > MAX_SCALE) {
                    // Example: at scale 3 with factor 1.5 the result would be 4.5, so the factor
                    // becomes 4 / 3 and the scale lands exactly on 4.
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                }
                // Scaling about the focus point keeps the point between the fingers fixed on
                // screen.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndDisplayMatrix();
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no drawable, returning false lets the view handle the touch normally.
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 先拦下事件，拖动到边缘时再交还给外层
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The scale detector is fed first, so isInProgress is already current when onScroll checks
        // it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 图片或控件尺寸变化后重新计算居中适配，并清除用户的缩放
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // Before layout the view size is 0, and some drawables have no intrinsic size (for example
        // -1). In these cases baseMatrix stays the identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit and then centres. Example: a 2000×1000 image in a
            // 1000×1000 view scales by 0.5 to 1000×500 and moves down by 250.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // This runs even without a drawable, so drawMatrix is reset and applied in that case.
        checkAndDisplayMatrix();
    }

    /**
     * Returns the length of suppMatrix's first column. Here only uniform scale and translation are
     * applied, so this equals the user zoom, excluding the base fit.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // The factor is the target divided by the current scale. Example: current 2 and target 1
        // give 0.5.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplayMatrix();
    }

    /**
     * 修正平移使图片不留空边，并应用到控件
     *
     * @return 图片是否已到左右边缘
     */
    private boolean checkAndDisplayMatrix() {
        // atEdge starts true, so a missing drawable, or an image no wider than the view, reports
        // an edge and the parent may take horizontal swipes.
        boolean atEdge = true;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // This maps the drawable's bounds through base × supp to get the rectangle where the
            // image currently appears.
            drawMatrix.mapRect(displayRect);
            int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (displayRect.height() <= viewHeight) {
                // Example: viewHeight 1000, rect height 500, top 300 gives dy = 250 - 300 = -50,
                // which centres the image at top 250.
                dy = (viewHeight - displayRect.height()) / 2 - displayRect.top;
            } else if (displayRect.top > 0) {
                dy = -displayRect.top;
            } else if (displayRect.bottom < viewHeight) {
                dy = viewHeight - displayRect.bottom;
            }
            if (displayRect.width() <= viewWidth) {
                dx = (viewWidth - displayRect.width()) / 2 - displayRect.left;
            } else if (displayRect.left >= 0) {
                dx = -displayRect.left;
            } else if (displayRect.right <= viewWidth) {
                dx = viewWidth - displayRect.right;
            } else {
                // Only an image that overflows both the left and right sides is away from the
                // horizontal edge.
                atEdge = false;
            }
            // The correction is folded into suppMatrix so the next gesture starts from the
            // corrected position.
            suppMatrix.postTranslate(dx, dy);
            // drawMatrix must be rebuilt because suppMatrix has just changed.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        } else {
            drawMatrix.reset();
        }
        imageView.setImageMatrix(drawMatrix);
        return atEdge;
    }
}
