/*
 * Creates a fresh ImageLoader on each call; loaders hold no state of their own.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options;

/**
 * 创建图片加载器
 */
public class ImageLoaderBuilder {

    public ImageLoader build() {
        return new ImageLoader();
    }
}
