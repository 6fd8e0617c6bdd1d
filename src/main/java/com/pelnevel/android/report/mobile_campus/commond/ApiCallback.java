package com.pelnevel.android.report.mobile_campus.commond;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

/**
 * The empty four-argument onSuccess lets subclasses override only the callbacks they need, and the
 * request's end still reaches onFinish; the data type is fixed by the class passed in.
 */
public abstract class ApiCallback<T> extends ListResponseHandler<T> {
    public ApiCallback(Class<T> clazz) {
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
