/*
 * Gives ListResponseHandler subclasses empty onFail and onError, so failures and errors are
 * ignored unless a subclass overrides them.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

public abstract class SimpleCallback<T> extends ListResponseHandler<T>{

    public SimpleCallback(Class<T> type) {
        super(type);
    }

    @Override
    public void onFail(String code, String message, String result, Object obj) {

    }

    @Override
    public void onError(Object obj) {

    }
}
