/*
 * Copies a bitmap, blurs it and shows the result in an ImageView. When no bitmap is given, a
 * default is decoded from a colour resource id. If that decode yields nothing, a 1x1 bitmap filled
 * with the same colour is used instead. A failed blur is swallowed, so the unblurred copy is still
 * displayed.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.social.SocialResources;

public class BlurBackgroundHelper {

    /**
     * A null bitmap is replaced by the default colour bitmap, so the image view always receives
     * something. contentView is only used by that default path, and the given bitmap is never
     * changed in place.
     */
    public static void applyBlurredBackground(ImageView mBlurBackgrounImageView, View contentView, Bitmap bitmap, Context context){
        if (bitmap == null)
            bitmap = loadDefaultBitmap(context, contentView);
        //copy the bitmap
        Matrix matrix = new Matrix();
        // The copy keeps the source's full width and height, and the identity matrix applies no
        // transform.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        try {
            // If blurring throws, bitmap still refers to the copy made above, and that copy is
            // what gets shown.
            bitmap = UiHelper.blurBitmap(bitmap, 3);
        } catch (Exception e) {
            Log.i("","");
        }
        mBlurBackgrounImageView.setImageBitmap(bitmap);
    }

    private static Bitmap loadDefaultBitmap(Context context, View contentView) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.EXACTLY,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.EXACTLY,
                        View.MeasureSpec.EXACTLY));
        // A colour resource id is decoded here. If decodeResource returns null, a bitmap filled
        // with the colour is used instead. The measure call above has no effect on the
        // result.
        Bitmap mDrawingCache = BitmapFactory.decodeResource(context.getResources(), SocialResources.ColorRes2.ybg_blue);
        if (mDrawingCache == null) {
            mDrawingCache = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            mDrawingCache.eraseColor(context.getResources().getColor(SocialResources.ColorRes2.ybg_blue));
        }
        return mDrawingCache;
    }
}
