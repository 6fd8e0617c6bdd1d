/*
 * Holds display settings that ImageLoader.toUilOptions turns into Universal-Image-Loader options:
 * four nullable drawable ids and one cache flag.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options;

/**
 * 图片显示选项：加载中、加载失败、地址为空时显示的图片，占位图，以及是否缓存
 */
public class DisplayOptions {

    /**
     * Null, or a value whose top byte is zero such as 0, counts as unset; an unset loading image
     * falls back to placeholderImage.
     */
    private Integer loadingImage;
    private Integer errorImage;
    private Integer emptyImage;
    private Integer placeholderImage;
    /**
     * Defaults to false; this one flag drives both memory and disk caching.
     */
    private boolean cacheEnabled;

    public Integer getLoadingImage() {
        return loadingImage;
    }

    public void setLoadingImage(Integer loadingImage) {
        this.loadingImage = loadingImage;
    }

    public Integer getErrorImage() {
        return errorImage;
    }

    public void setErrorImage(Integer errorImage) {
        this.errorImage = errorImage;
    }

    public Integer getEmptyImage() {
        return emptyImage;
    }

    public void setEmptyImage(Integer emptyImage) {
        this.emptyImage = emptyImage;
    }

    public Integer getPlaceholderImage() {
        return placeholderImage;
    }

    public void setPlaceholderImage(Integer placeholderImage) {
        this.placeholderImage = placeholderImage;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }
}
