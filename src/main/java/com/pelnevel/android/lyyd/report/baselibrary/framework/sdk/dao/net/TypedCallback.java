package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * <pre>
 * @desc: 响应回调
 * </pre>
 */
public abstract class TypedCallback<T> extends ResponseCallback {

    /**
     * 请求成功时回调
     *
     * @param data 请求数据
     * @param tag  请求标识
     */
    public abstract void onResult(T data, Object tag);

    /**
     * 请求失败时回调
     *
     * @param code 错误码
     * @param msg  错误信息
     * @param item 具体条目
     * @param tag  请求标识
     */
    public abstract void onHttpError(int code, String msg, String item, Object tag);
}
