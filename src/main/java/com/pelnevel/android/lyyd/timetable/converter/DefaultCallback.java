/*
 * Base for ObjectResponseHandler subclasses that override only the events they need; the class
 * token goes straight to the parent constructor.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

// 所有回调默认为空实现，子类只需覆盖需要的部分
public abstract class DefaultCallback<T> extends ObjectResponseHandler<T> {
    public DefaultCallback(Class<T> dataClass) {
        super(dataClass);
    }

    @Override
    public void onFinish(Object transport) {

    }

    /**
     * Failures are dropped unless a subclass overrides this.
     */
    @Override
    public void onFailure(String state, String msg, String url, Object transport) {

    }

    @Override
    public void onSuccess(String state, String msg, String url, T data, Object transport) {

    }
}
