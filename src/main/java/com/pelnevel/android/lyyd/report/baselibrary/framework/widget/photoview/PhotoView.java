/*
 * Image view that passes all zoom and pan gestures to a PhotoViewAttacher and refits the image
 * whenever its content or size changes. Each image setter and onSizeChanged call attacher.update,
 * which also throws away any zoom the user applied. The attacher also takes over this view's scale
 * type and touch listener.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 可缩放的图片控件，手势由PhotoViewAttacher处理
 */
public class PhotoView extends AppCompatImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 父类构造里可能已设置图片，此时attacher还未创建，创建后再适配一次
        attacher = new PhotoViewAttacher(this);
        attacher.update();
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        // attacher is assigned in every constructor, so by the time callers reach this it is never
        // null.
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this override before attacher is assigned, so the
        // null check prevents a NullPointerException during construction.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the fit-to-view scale. Calling update here recentres the image and
        // resets the zoom to 1.
        if (attacher != null) {
            attacher.update();
        }
    }
}
