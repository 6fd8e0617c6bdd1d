/*
 * Opens the ShareSDK one-key share dialog for a title, text, link and image, and relays the
 * platform result to a ShareCallback. share forwards to showShareWindow with no picture.
 * showShareWindow initialises MobSDK, applies the dialog-wide settings from setCommonSettings,
 * fills in the content and then shows the dialog. The platform listener maps completion, error and
 * cancel onto onSuccess, onFailure and onCancel, turning errors into text with getErrorMessage. A
 * per-platform hook tags each share with tag.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatFavoriteNotSupportedException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.mob.MobSDK;

import java.util.HashMap;

public class ShareHelper {
    /**
     * 分享图文
     */
    public static void share(Context context, final String title, final String content, final String url, final ShareCallback callback, final String tag){
        // A null picture makes showShareWindow fall back to the app icon URL.
        showShareWindow(context, title, content, url, null, callback, tag);
    }

    /**
     * 弹出分享窗口
     */
    public static void showShareWindow(final Context context, final String title, final String content, final String url,
                                        String pictureUrl, final ShareCallback callback, final String tag) {
        if (context == null) {
            LogUtil.d(ShareHelper.class, "method showShareWindow()：context is null.");
            return;
        }
        // MobSDK is initialised on every call before the OnekeyShare is built.
        MobSDK.init(context);
        OnekeyShare oks = new OnekeyShare();
        setCommonSettings(context, oks);

        oks.setTitle(title);

        // url must be non-null, since StringBuilder rejects null; the separator is '&' when the
        // url already has a query and '?' otherwise, and with getShareSuffix returning an empty
        // string the link simply ends in that separator.
        StringBuilder urlSb = new StringBuilder(url);
        if (url.contains("?")) {
            urlSb.append("&" + getShareSuffix());
        } else {
            urlSb.append("?" + getShareSuffix());
        }
        // The same suffixed link serves as both the title link and the content link.
        oks.setTitleUrl(urlSb.toString());
        oks.setUrl(urlSb.toString());
        oks.setText(content);
        // An empty or null pictureUrl falls back to the app_icon_url string resource.
        oks.setImageUrl(TextUtils.isEmpty(pictureUrl) ? context.getString(R.string.app_icon_url) : pictureUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(cn.sharesdk.framework.Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The error is also logged only when a callback is present.
                if (callback != null) {
                    String errMsg = getErrorMessage(context, throwable);
                    callback.onFailure(errMsg);
                    throwable.printStackTrace();
                    String str = throwable.toString();
                    LogUtil.error(ShareHelper.class, "share fail because of " + str);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(cn.sharesdk.framework.Platform platform, Platform.ShareParams shareParams) {
                // A null tag is sent as an empty string, so the tag array always has exactly one
                // element.
                shareParams.setTags(new String[]{tag == null ? "" : tag});
            }
        });

        // 启动分享GUI
        oks.show(context);
    }

    private static String getShareSuffix() {
        return "";
    }

    private static void setCommonSettings(Context context, OnekeyShare oks) {
        if (context == null || oks == null) {
            LogUtil.d(ShareHelper.class, "method setCommonSettings()：context or oks = null.");
            return;
        }

        // 分享对话框模式
        oks.setDialogMode(true);

        oks.disableSSOWhenAuthorize(); //禁用SSO单点登录(启动客户端授权)

        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(context.getString(R.string.app_official_url));

        oks.setSilent(true);// 是否不显示分享的Toast提示
    }

    /**
     * Wechat client-missing and unsupported favorite or timeline errors map to the Wechat string,
     * a missing QQ client maps to the QQ string, and any other throwable maps to its JSON form
     * from JsonUtils.
     */
    private static String getErrorMessage(Context context, Throwable throwable) {
        String errMsg = context.getResources().getString(R.string.authorize_error_please_try_again);
        if (throwable instanceof WechatClientNotExistException
                || throwable instanceof WechatFavoriteNotSupportedException
                || throwable instanceof WechatTimelineNotSupportedException ) {
            errMsg = context.getResources().getString(R.string.ssdk_wechat_client_inavailable);
        } else if (throwable instanceof QQClientNotExistException) {
            errMsg = context.getResources().getString(R.string.ssdk_qq_client_inavailable);
        } else {
            errMsg = JsonUtils.objectToJsonString(throwable);
        }
        return errMsg;
    }
}
