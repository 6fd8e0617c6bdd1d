/*
 * Wraps a shared image loader for showing remote images in ImageViews, and prepares local photos
 * by shrinking, rotating and re-encoding them. The static loader is built when the class loads,
 * and init must give it a context before any display call. The display methods differ only in
 * which listeners they forward. getCompressedImagePath runs decodeSampledBitmap, then
 * rotateBitmapByExif, then compressAndSave. When decoding or saving fails it falls back to
 * returning the input path. maxPixels is public and mutable, so changing it alters the sampling of
 * every later decode.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.ImageLoader;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.ImageLoaderBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 显示图片工具类. 显示相关的，图像处理的包装工具类
 */
public class ImageUtils {


    /** 解码图片时允许的最大像素数 */
    public static int maxPixels = 1048576;

    /**
     * Shared by all calls, so pause and resume affect every image request that goes through this
     * class.
     */
    private static ImageLoader loader = new ImageLoaderBuilder().build();

    /**
     * 初始化图片加载器
     */
    public static void init(Context context) {
        loader.init(context);
    }

    /**
     * 设置图片加载缺省选项
     */
    public static DisplayOptions buildDefaultOptions(boolean cache) {
        // The default avatar serves as the error, empty and placeholder image.
        return buildOptions(1000, R.mipmap.default_avatar, R.mipmap.default_avatar, R.mipmap.default_avatar, cache);
    }

    /**
     * 设置图片加载选项
     */
    public static DisplayOptions buildOptions(Integer loadingId, Integer errorId, Integer emptyId, Integer imageId, boolean cache) {
        DisplayOptions options = new DisplayOptions();
        // 加载中
        options.setLoadingImage(loadingId);
        // 错误图片
        options.setErrorImage(errorId);
        // 空图片
        options.setEmptyImage(emptyId);
        // 设置图片占位符
        options.setPlaceholderImage(imageId);
        // 缓存图片
        options.setCacheEnabled(cache);
        return options;
    }

    /**
     * 获取图片并显示
     */
    public static void displayImage(int sequence, String imageId, ImageView imageView, DisplayOptions options) {
        // No listeners are attached, so the caller gets no load callbacks.
        loader.displayImage(options, 0, sequence, imageId, imageView, null, null);
    }

    /**
     * 获取图片并以淡入动画显示
     */
    public static void displayFadeImage(int sequence, String imageId, final ImageView imageView, DisplayOptions options, final int duration) {
        // Only completion acts here: once the bitmap is in place, the view is faded in over
        // duration milliseconds. Start, failure and cancel do nothing.
        loader.displayImage(options, 0, sequence, imageId, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String mUrl, View mView) {

            }

            @Override
            public void onLoadingComplete(String mUrl, View mView, Bitmap bitmap) {
                FadeInBitmapDisplayer.animate(imageView, duration);
            }

            @Override
            public void onLoadingFailed(String mUrl, View mView, String failReason) {

            }

            @Override
            public void onLoadingStarted(String mUrl, View mView) {

            }
        }, null);
    }

    /**
     * 获取图片并显示
     */
    public static void displayImageWithListener(int sequence, String imageId, ImageView imageView, DisplayOptions options, ImageLoadingListener imageDisplayCallback,
                                                ImageLoadingListener listener) {
        // Both listeners go to the loader unchanged. displayImageWithCallback makes the same call
        // with the second one null.
        loader.displayImage(options, 0, sequence, imageId, imageView, imageDisplayCallback, listener);
    }

    /**
     * 获取图片并显示
     */
    public static void displayImageWithCallback(int sequence, String imageId, ImageView imageView, DisplayOptions options, ImageLoadingListener callback) {
        loader.displayImage(options, 0, sequence, imageId, imageView, callback, null);
    }

    /**
     * 按圆形或圆角方式获取图片并显示.
     */
    public static void displayImageWithOptions(Context context, Integer defaultResid, String url, ImageView imageView, boolean isCircleBitmap, Integer resid, float
            cornerRaduis) {
        loader.displayShapedImage(context, defaultResid, url, imageView, isCircleBitmap, resid, cornerRaduis);
    }

    /**
     * 暂停加载
     */
    public static void pause() {
        loader.pause();
    }

    /**
     * 恢复加载
     */
    public static void resume() {
        loader.resume();
    }

    public static String getCompressedImagePath(String filePath, String saveFilePath, int maxFileSize) {
        Bitmap bm = null;
        try {
            // Any exception from decoding or rotation is logged and leaves bm as far as it got,
            // possibly null. compressAndSave then returns filePath for a null bitmap.
            bm = decodeSampledBitmap(filePath);
            //判断是否旋转图片，返回正确方向的bitmap
            Bitmap bitmap = rotateBitmapByExif(filePath, bm);
            // rotateBitmapByExif returns null when no turn is needed, so the decoded bitmap is
            // kept in that case.
            bm = bitmap == null ? bm : bitmap;
        } catch (Exception e) {
            LogUtil.error(ImageUtils.class, "getCompressdImagePath()" + e.toString());
        }
        return compressAndSave(filePath, saveFilePath, bm, maxFileSize);
    }

    public static String getCompressedImagePath(String filePath, String saveFilePath) {
        // Uses a default size limit of 150 KB.
        return getCompressedImagePath(filePath, saveFilePath, 150);
    }

    /**
     * 采样堆内抽样的位图
     *
     * @param picturePath 图片路径
     * @return Bitmap 压缩后的bitmap
     */
    public static Bitmap decodeSampledBitmap(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置为true时decodeFile()不为bitmap分配内存，只获取原始图片的outWidth和outHeight
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        //原始图片的像素数
        int originalPixels = options.outWidth * options.outHeight;
        //超过最大像素数时按比例设置采样率
        if (originalPixels > maxPixels) {
            // With maxPixels at 1048576, a 4000 x 3000 photo has 12,000,000 pixels and a quotient
            // of 11. That gives sample size 4 and roughly a 1000 x 750 bitmap.
            int quotient = originalPixels / maxPixels;
            // A quotient above 16 gives 8, a quotient of 5 to 16 gives 4, and 1 to 4 gives 2.
            // Images at or below maxPixels skip this branch and decode at full size.
            int sampleSize = quotient > 16 ? 8 : quotient > 4 ? 4 : 2;
            options.inSampleSize = sampleSize;
        }
        //设置为false后才真正解码出bitmap
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(picturePath, options);
    }

    /**
     * 压缩图片并保存
     *
     * @param filePath        图片文件路径
     * @param saveFilePath    保存文件路径
     * @param bm           图片原始Bitmap
     * @param maxFileSize 需要压缩到的最大文件大小(kb)
     * @return 压缩后所保存文件路径
     */
    private static String compressAndSave(String filePath, String saveFilePath, Bitmap bm, int maxFileSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        if (null == bm) {
            LogUtil.error(ImageUtils.class, "compressImageAndReturnPath()  null==bitmap");
            return filePath;
        }
        // A first encode at quality 100 decides whether the loop runs at all. Sizes are compared
        // in whole kilobytes by integer division, so a 150.9 KB result counts as 150 and passes a
        // limit of 150.
        try {
            //第一次先压缩一圈
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //大于最大文件大小才进入循环，循环压缩图片
            while (baos.toByteArray().length / 1024 > maxFileSize) {
                baos.reset(); // 重置baos即清空baos
                //压缩质量 0-100
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // Each pass encodes at the current quality before lowering it. The loop therefore
                // tries 100, 90, down to 10 and stops after 10 even if the output is still above
                // maxFileSize.
                options -= 10;// 每次都减少10
                if (options <= 0) {
                    break;
                }
            }
            //自动回收图片，减少内存
            if (null != bm) {
                // The JPEG bytes are already in baos, so the bitmap can be freed before writing.
                // Callers must not use the bitmap they passed in afterwards.
                bm.recycle();
                bm = null;
            }
            String picturePath;
            File file = new File(filePath);
            // The extension is copied from the text after the last dot of the source path, falling
            // back to .png when the path has no dot or is empty.
            String extensionName = (!TextUtils.isEmpty(filePath) && filePath.contains(".")) ? filePath.substring(filePath.lastIndexOf("."), filePath.length()) : ".png";
            // saveFilePath is joined without a separator, so it must end with one. The random UUID
            // keeps repeated saves from overwriting each other.
            picturePath = saveFilePath + UUID.randomUUID().toString() + extensionName;
            byte[] buffer = baos.toByteArray();
            FileOutputStream fos = new FileOutputStream(picturePath);
            fos.write(buffer);
            fos.close();
            return picturePath;
        } catch (Exception e) {
            // Any failure while encoding or writing returns the original path instead of a new
            // one.
            return filePath;
        }
    }

    /**
     * 判断图片是不是被旋转了，然后返回一个旋转到正常角度的图片
     *
     * @param bmp       需要校正的bitmap
     * @param imagePath 在这里path是bitmap的来源，即拍照后原始照片的保存路径.
     * @return 校正后的bitmap，不需要旋转时返回null
     */
    public static Bitmap rotateBitmapByExif(String imagePath, Bitmap bmp) {

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error(ImageUtils.class, "correctImageDirection()" + e.toString());
        }

        if (null != exif) {
            int degreesByExif = getRotateDegreesByExif(exif);
            if (0 != degreesByExif) {
                // 旋转图片
                Matrix m = new Matrix();
                m.postRotate(degreesByExif);
                // Builds a new rotated bitmap with filtering. The input bitmap is not modified.
                return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            }
        }
        // Null means no rotation, either because the tag asks for none or because the EXIF data
        // could not be read.
        return null;
    }

    /**
     * 根据ExifInterface获取bitmap需要旋转的角度.
     *
     * @param exif 图片的Exif信息
     * @return 旋转的角度
     */
    private static int getRotateDegreesByExif(ExifInterface exif) {
        int rotateDegree = 0;
        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        // Only the three pure rotations map to degrees. Normal, undefined and mirrored
        // orientations all give 0.
        switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90://顺时针旋转90度 90
                rotateDegree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180://旋转180度 180
                rotateDegree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270://旋转270度 270
                rotateDegree = 270;
                break;
        }
        return rotateDegree;
    }
}
