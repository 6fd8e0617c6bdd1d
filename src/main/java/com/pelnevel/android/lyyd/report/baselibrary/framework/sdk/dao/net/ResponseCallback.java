package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * <pre>
 * @desc: 响应回调
 * </pre>
 */
public abstract class ResponseCallback {

    /**
     * 请求开始
     *
     * @param tag 请求标识
     */
    public void onStart(Object tag) {
    }


    /**
     * 请求失败时回调
     *
     * @param msg 错误信息
     * @param tag 请求标识
     */
    public void onFailure(String msg, Object tag) {
    }

    /**
     * 请求结束时回调
     *
     * @param tag 请求标识
     */
    public void onFinish(Object tag) {
    }

    /**
     * 请求成功时回调
     */
    public abstract void onSuccess(Object tag);

    /**
     * 请求进度回调
     */
    public void onProgress(long current, long total, boolean isUploading, Object tag) {
    }
}
