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
     * 请求完成时回调（网络层在请求结束时调用），默认交给 onFinish
     */
    public void onSuccess(Object tag) {
        onFinish(tag);
    }

    /**
     * 请求未能发出或被中止时回调，默认按请求完成处理
     */
    public void onError(Object tag) {
        onSuccess(tag);
    }

    /**
     * 处理服务器返回的数据，由返回数据的处理类实现
     */
    public void handleResponse(HttpRequest request, String returnCode, String msg, String responseBody) {
    }

    /**
     * 请求进度回调
     */
    public void onProgress(long current, long total, boolean isUploading, Object tag) {
    }
}
