package com.pelnevel.android.report.mobile_campus.commond;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * Same pattern as ApiCallback, but built on the object response handler; the four-argument onSuccess
 * does nothing unless overridden.
 */
public abstract class ApiListCallback<T> extends ObjectResponseHandler<T> {

    public ApiListCallback(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public void onSuccess(String result, String message, String detail, Object obj) {

    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
    }
}
