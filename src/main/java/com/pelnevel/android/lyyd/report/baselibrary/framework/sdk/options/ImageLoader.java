/*
 * Wraps the Universal-Image-Loader singleton. Each display call first initializes it if needed,
 * turns the address into a URI, builds display options and hands the view to the library.
 * displayImage maps DisplayOptions and up to two local ImageLoadingListener callbacks onto library
 * types through toUilOptions and ListenerAdapter. displayShapedImage draws circular or rounded
 * bitmaps with memory and disk caching on. pause and resume act on the same singleton, so they
 * affect every load.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载器，基于Universal-Image-Loader。
 * 图片地址可以是网址、content/assets/drawable等带协议的地址，或本地文件的绝对路径。
 */
public class ImageLoader {

    /**
     * 初始化图片加载(全局只需一次)
     */
    public void init(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The library keeps one global instance, and this configures it only the first time, so
        // calling init before each display is cheap and repeat calls change nothing.
        if (!uil.isInited()) {
            uil.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * 加载并显示图片
     *
     * @param type     调用方目前都传0，不影响加载
     * @param sequence 调用方标记的图片来源，4表示本地文件；其它值按地址本身判断
     * @param callback 加载过程回调，可为null
     * @param listener 第二个加载过程回调，可为null
     */
    public void displayImage(DisplayOptions options, int type, int sequence, String imageUri, ImageView imageView,
                             ImageLoadingListener callback, ImageLoadingListener listener) {
        // Passing the view's context lets displayImage work even if init was never called
        // elsewhere; type is not read at all.
        init(imageView.getContext());
        String uri = sequence == 4 ? toFileUri(imageUri) : resolveUri(imageUri);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(uri, imageView, toUilOptions(options).build(), new ListenerAdapter(callback, listener));
    }

    /**
     * 以圆形(或圆角)方式显示图片
     *
     * @param defaultResId  地址为空或加载失败时显示的图片，可为null
     * @param isCircle      true显示为圆形，false显示为圆角矩形
     * @param strokeColor   圆形描边颜色，null表示不描边
     * @param widthOrRadius 圆形时为描边宽度，圆角时为圆角半径(px)
     */
    public void displayShapedImage(Context context, Integer defaultResId, String imageUri, ImageView imageView,
                                   boolean isCircle, Integer strokeColor, float widthOrRadius) {
        init(context);
        // Circle mode uses widthOrRadius as the stroke width, with a null strokeColor meaning no
        // stroke; rounded mode truncates it to whole pixels, so 8.7 gives a radius of 8.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(isCircle ? new CircleBitmapDisplayer(strokeColor, widthOrRadius)
                        : new RoundedBitmapDisplayer((int) widthOrRadius));
        // Without a valid resource id there is no fallback image for empty addresses or failures,
        // and no loading image is set in either case.
        if (isResId(defaultResId)) {
            builder.showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(resolveUri(imageUri), imageView, builder.build());
    }

    /**
     * 暂停加载(如列表快速滑动时)
     */
    public void pause() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().pause();
    }

    /**
     * 恢复加载
     */
    public void resume() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().resume();
    }

    private static DisplayImageOptions.Builder toUilOptions(DisplayOptions options) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().considerExifParams(true);
        // Null options still get EXIF rotation, but no fallback images and no cache flags are set.
        if (options == null) {
            return builder;
        }
        // A loading value that is not a resource id (for example 0) falls back to the placeholder.
        if (isResId(options.getLoadingImage())) {
            builder.showImageOnLoading(options.getLoadingImage());
        } else if (isResId(options.getPlaceholderImage())) {
            builder.showImageOnLoading(options.getPlaceholderImage());
        }
        if (isResId(options.getErrorImage())) {
            builder.showImageOnFail(options.getErrorImage());
        }
        if (isResId(options.getEmptyImage())) {
            builder.showImageForEmptyUri(options.getEmptyImage());
        }
        return builder.cacheInMemory(options.isCacheEnabled()).cacheOnDisk(options.isCacheEnabled());
    }

    /**
     * Resource ids carry a package id in the top byte, so small numbers are never resources.
     */
    private static boolean isResId(Integer id) {
        // The unsigned shift keeps only the top byte: 0x7f020001 gives 0x7f and passes, while 0 or
        // 100 give 0 and are rejected.
        return id != null && (id >>> 24) != 0;
    }

    private static String resolveUri(String imageUri) {
        if (TextUtils.isEmpty(imageUri)) {
            return null;
        }
        return imageUri.startsWith("/") ? "file://" + imageUri : imageUri;
    }

    private static String toFileUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return path.contains("://") ? path : "file://" + path;
    }

    /**
     * Adapts library callbacks to the local ImageLoadingListener, calling first and then second
     * and skipping whichever is null.
     */
    private static class ListenerAdapter implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
        private final ImageLoadingListener first;
        private final ImageLoadingListener second;

        ListenerAdapter(ImageLoadingListener first, ImageLoadingListener second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            if (first != null) first.onLoadingStarted(imageUri, view);
            if (second != null) second.onLoadingStarted(imageUri, view);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // The reason text is the failure type name plus the cause message when there is one,
            // for example IO_ERROR: timeout, or just IO_ERROR; a null failReason gives an empty
            // string.
            String reason = failReason == null ? "" : failReason.getType().name()
                    + (failReason.getCause() == null ? "" : ": " + failReason.getCause().getMessage());
            if (first != null) first.onLoadingFailed(imageUri, view, reason);
            if (second != null) second.onLoadingFailed(imageUri, view, reason);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (first != null) first.onLoadingComplete(imageUri, view, loadedImage);
            if (second != null) second.onLoadingComplete(imageUri, view, loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            if (first != null) first.onLoadingCancelled(imageUri, view);
            if (second != null) second.onLoadingCancelled(imageUri, view);
        }
    }
}
