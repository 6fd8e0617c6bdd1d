/*
 * Wraps IndexRepository.loadIndex behind a replaceable callback: login passes a string to the
 * repository and relays start and success events to whichever ObjectResponseHandler is set when
 * each event arrives. Setting the callback to null through clearCallback drops later events, so a
 * response that lands after the caller has gone does not reach it.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.launch.IndexRepository;

public class LoginPresenter2 {
    private IndexRepository loginService;
    private ObjectResponseHandler<String> callback;

    {
        // Instance initializer, so every presenter gets its own repository before any constructor
        // body runs.
        loginService = new IndexRepository();
    }

    public void clearCallback() {
        setCallback(null);
    }

    /**
     * Returns this so setCallback can be chained straight into login.
     */
    public LoginPresenter2 setCallback(ObjectResponseHandler<String> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The callback field is read on each event rather than captured at call time, so swapping or
     * clearing it mid-request changes who is notified.
     */
    public void login(String str) {
        loginService.loadIndex(str, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onSuccess(String msg, String url, String headerVerify, String content, Object ex) {
                if (callback != null)
                    callback.onSuccess(msg, url, headerVerify, content, ex);
            }

            @Override
            public void onSuccess(String msg, String url, String headerVerify, Object ex) {
                if (callback != null)
                    callback.onSuccess(msg, url, headerVerify, ex);
            }

            @Override
            public void onSuccess(Object ex) {
                if (callback != null)
                    callback.onSuccess(ex);
            }

            @Override
            public void onStart(Object object) {
                // The base start handling runs before the event is forwarded.
                super.onStart(object);
                if (callback != null)
                    callback.onStart(object);
            }
        });
    }
}
