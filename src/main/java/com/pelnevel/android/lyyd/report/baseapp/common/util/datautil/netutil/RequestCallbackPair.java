/*
 * Keeps an HttpRequest and a ResponseCallback together in one object, as two public fields that
 * the constructor sets without any checks.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.ResponseCallback;

public class RequestCallbackPair {
    public HttpRequest request;
    public ResponseCallback callback;

    public RequestCallbackPair(HttpRequest request, ResponseCallback callback) {
        this.request = request;
        this.callback = callback;
    }

}
