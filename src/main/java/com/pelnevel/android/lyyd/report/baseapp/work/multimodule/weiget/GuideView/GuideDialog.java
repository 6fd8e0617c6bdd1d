/*
 * Shows a guide overlay: show builds a MaskView from the shared GuideBuilder, inflates each
 * Component's view into it and attaches it full-size to the activity's decor view. The mask draws
 * a translucent layer with a hole around the target, places each guide view beside the hole and
 * calls dismiss on touch. A non-null maskView marks the guide as showing, and dismissing blocks
 * repeat dismissal while an exit animation runs.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导层：在页面上盖一层半透明遮罩，目标控件处留出高亮，旁边显示说明视图；点击遮罩后消失
 */
public class GuideDialog {
    private final GuideBuilder builder;
    /**
     * true时目标控件还没显示在窗口中(未布局或不可见)就不显示引导
     */
    private boolean checkLocationInWindow = true;
    private MaskView maskView;
    /**
     * Set while an exit animation runs so repeated dismiss calls are ignored; it stays true after
     * removal and is cleared again in show.
     */
    private boolean dismissing;

    GuideDialog(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setCheckLocationInWindow(boolean checkLocationInWindow) {
        this.checkLocationInWindow = checkLocationInWindow;
    }

    public void show(Activity activity) {
        // A non-null mask means the guide is already showing, so a second show is ignored rather
        // than stacking another mask.
        if (maskView != null) {
            return;
        }
        View target = builder.targetView;
        // Skips showing when the target is missing, not shown, or has zero width, e.g. before its
        // first layout. With the check off, a null target gives a full mask with no hole.
        if (checkLocationInWindow && (target == null || !target.isShown() || target.getWidth() == 0)) {
            return;
        }
        maskView = new MaskView(activity);
        for (Component component : builder.components) {
            maskView.addComponent(component, component.createGuideView(activity.getLayoutInflater()));
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.enterAnimationId != 0) {
            maskView.startAnimation(AnimationUtils.loadAnimation(activity, builder.enterAnimationId));
        }
        // Needed because the previous dismiss leaves dismissing true; without the reset, a second
        // show could never be dismissed.
        dismissing = false;
        if (builder.listener != null) {
            builder.listener.onShow();
        }
    }

    public void dismiss() {
        if (maskView == null || dismissing) {
            return;
        }
        dismissing = true;
        if (builder.exitAnimationId != 0) {
            Animation exit = AnimationUtils.loadAnimation(maskView.getContext(), builder.exitAnimationId);
            exit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画回调处于绘制过程中，移除视图放到下一帧
                    maskView.post(new Runnable() {
                        @Override
                        public void run() {
                            removeMask();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            maskView.startAnimation(exit);
        } else {
            removeMask();
        }
    }

    private void removeMask() {
        if (maskView == null) {
            return;
        }
        if (maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        // Cleared before onDismiss so a listener may call show again from inside the callback.
        maskView = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    /**
     * 遮罩层：画遮罩并挖出高亮区域，按Component的位置摆放说明视图
     */
    private class MaskView extends ViewGroup {
        private final List<Component> components = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF targetRect = new RectF();
        private final float density;

        MaskView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            // Places alpha in the top byte with zero RGB, so the default 150 gives 0x96000000, a
            // black layer at 150/255 opacity.
            paint.setColor(builder.alpha << 24);
            // ViewGroup skips onDraw by default; without this the mask and its hole would never be
            // drawn.
            setWillNotDraw(false);
        }

        void addComponent(Component component, View view) {
            components.add(component);
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // The mask takes the full size it is given, while children get AT_MOST specs so each
            // can wrap its own content up to that size.
            setMeasuredDimension(width, height);
            measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The hole is recomputed only when the mask lays out, so a target that moves without a
            // new layout pass leaves the hole where it was.
            updateTargetRect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Relies on addComponent adding the view and its Component in the same order; any
                // other child added to the mask would shift the pairing.
                Component component = components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = targetRect.left - w;
                        y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.top - h;
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = targetRect.right;
                        y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_BOTTOM:
                        // For example, a target spanning x 100 to 300 with a child 80 wide and
                        // FIT_CENTER gives x = (100 + 300 - 80) / 2 = 160, with the child's top on
                        // the target's bottom edge.
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.bottom;
                        break;
                    default:
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                }
                // Offsets are dp scaled by density, e.g. an x offset of 10 at density 2 shifts the
                // view 20 px; the cast truncates toward zero.
                int left = (int) (x + component.getXOffset() * density);
                int top = (int) (y + component.getYOffset() * density);
                child.layout(left, top, left + w, top + h);
            }
        }

        private float fit(int fitPosition, float start, float end, int size) {
            switch (fitPosition) {
                case Component.FIT_START:
                    return start;
                case Component.FIT_END:
                    return end - size;
                default:
                    return (start + end - size) / 2;
            }
        }

        /**
         * 目标控件相对遮罩的位置，加上高亮的外扩距离
         */
        private void updateTargetRect() {
            View target = builder.targetView;
            if (target == null) {
                targetRect.setEmpty();
                return;
            }
            int[] targetLocation = new int[2];
            int[] ownLocation = new int[2];
            target.getLocationInWindow(targetLocation);
            getLocationInWindow(ownLocation);
            // highlightPadding is in dp, e.g. 4 at density 3 enlarges each side of the hole by 12
            // px.
            float padding = builder.highlightPadding * density;
            // Subtracting the mask's own window position converts the target's window coordinates
            // into the mask's coordinates.
            float left = targetLocation[0] - ownLocation[0];
            float top = targetLocation[1] - ownLocation[1];
            targetRect.set(left - padding, top - padding,
                    left + target.getWidth() + padding, top + target.getHeight() + padding);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // With EVEN_ODD, the area inside both the full rectangle and the rounded target
            // rectangle is filled an even number of times and left unpainted, which forms the
            // hole.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!builder.overlayTarget && !targetRect.isEmpty()) {
                float corner = builder.highlightCorner * density;
                path.addRoundRect(targetRect, corner, corner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // 允许穿透时按下即消失并把触摸交给下面的页面，否则遮罩拦下触摸、抬起时消失
            if (builder.outsideTouchable) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                // Returning false lets the views under the mask receive the gesture, so the tap
                // that closes the guide also reaches the page.
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            // Consuming the touch keeps it from the page below, and the view only gets ACTION_UP
            // because the earlier ACTION_DOWN was consumed too.
            return true;
        }
    }
}
