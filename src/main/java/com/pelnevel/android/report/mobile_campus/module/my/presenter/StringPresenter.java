/*
 * Sends a phone number to MobileBindRepository.bindMobile and relays the request's String result
 * and lifecycle events to a caller-supplied handler. The handler is read at each event, so it can
 * be set or replaced after bindMobile is called and still receive the later events.
 */
package com.pelnevel.android.report.mobile_campus.module.my.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.launch.account.MobileBindApi;
import com.pelnevel.android.report.mobile_campus.module.launch.account.MobileBindRepository;

public class StringPresenter {
    private MobileBindApi service = new MobileBindRepository();
    /**
     * This class has no clear method; passing null to setCallback is how to stop delivery.
     */
    private ObjectResponseHandler<String> callback;

    public StringPresenter setCallback(ObjectResponseHandler<String> callback) {
        this.callback = callback;
        return this;
    }

    public void bindMobile(String phone) {
        service.bindMobile(phone, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String tag, String url, String code, String response, Object extra) {
                if(callback != null) {
                    callback.onSuccess(tag, url, code, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String code, Object extra) {
                if(callback != null) {
                    callback.onFailure(tag, url, code, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(callback != null) {
                    callback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                // Base start handling runs before the caller is notified.
                super.onStart(extra);
                if(callback != null) {
                    callback.onStart(extra);
                }
            }
        });
    }
}
