// Stand-in for ShareSDK's OnekeyShare (the share dialog); no share platform exists, so show() reports a cancel.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * Each setter here only stores its value, and show reads none of them. Title, links, text and
 * image therefore go nowhere, while ShareSDK's OnekeyShare opens its platform picker and shares
 * that content.
 */
public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String url;
    private String text;
    private String imageUrl;
    private String site;
    private String siteUrl;
    private boolean dialogMode;
    private boolean silent;
    private boolean disableSSO;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void disableSSOWhenAuthorize() {
        this.disableSSO = true;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * No platform can be picked here, so the share ends as cancelled, with no platform.
     */
    public void show(Context context) {
        if (callback != null) {
            callback.onCancel(null, 0);
        }
    }
}
