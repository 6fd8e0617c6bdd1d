package com.pelnevel.android.lyyd.report.baselibrary.framework.util.share;

/**
 * 分享结果回调
 */
public interface ShareCallback {

    /**
     * 分享成功
     */
    void onSuccess();

    /**
     * 分享失败
     * @param msg 错误信息
     */
    void onFailure(String msg);

    /**
     * 取消分享
     */
    void onCancel();
}
