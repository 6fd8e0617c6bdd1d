/*
 * Queries whether a user has a bound phone and saves a phone number for that user, both through
 * PhoneBindApi, forwarding each request's events to its own handler. The status query reports only
 * to phoneStatusCallback and the save only to savePhoneCallback, so the two can run together
 * without their results mixing. Each handler field is read when an event fires, so replacing a
 * handler affects a request already under way.
 */
package com.pelnevel.android.report.mobile_campus.module.my.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.my.entity.PhoneStatus;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;
import com.pelnevel.android.report.mobile_campus.module.my.model.PhoneBindApi;

public class PhoneBindPresenter {
    private PhoneBindApi api = new PhoneBindApi();
    /**
     * Receives PhoneStatus results. When it is null, status events are dropped while the request
     * still runs.
     */
    private ObjectResponseHandler<PhoneStatus> phoneStatusCallback;
    /**
     * Receives SavePhoneResult results for savePhone. It is independent of phoneStatusCallback, so
     * setting one leaves the other as it was.
     */
    private ObjectResponseHandler<SavePhoneResult> savePhoneCallback;

    public PhoneBindPresenter setPhoneStatusCallback(ObjectResponseHandler<PhoneStatus> callback) {
        this.phoneStatusCallback = callback;
        return this;
    }

    public PhoneBindPresenter setSavePhoneCallback(ObjectResponseHandler<SavePhoneResult> callback) {
        this.savePhoneCallback = callback;
        return this;
    }

    public void queryPhoneStatus(String code, String type) {
        api.queryBindPhoneStatus(code, type, new ObjectResponseHandler<PhoneStatus>(PhoneStatus.class) {
            @Override
            public void onSuccess(String tag, String url, String code, PhoneStatus response, Object extra) {
                if(phoneStatusCallback != null) {
                    phoneStatusCallback.onSuccess(tag, url, code, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String code, Object extra) {
                if(phoneStatusCallback != null) {
                    phoneStatusCallback.onFailure(tag, url, code, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(phoneStatusCallback != null) {
                    phoneStatusCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(phoneStatusCallback != null) {
                    phoneStatusCallback.onStart(extra);
                }
            }
        });
    }

    /**
     * code, type and phone are passed through unchanged. Nothing here checks that phone is
     * non-empty or well formed before the request goes out.
     */
    public void savePhone(String code, String type, String phone) {
        api.savePhone(code, type, phone, new ObjectResponseHandler<SavePhoneResult>(SavePhoneResult.class) {
            @Override
            public void onSuccess(String tag, String url, String code, SavePhoneResult response, Object extra) {
                if(savePhoneCallback != null) {
                    savePhoneCallback.onSuccess(tag, url, code, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String code, Object extra) {
                if(savePhoneCallback != null) {
                    savePhoneCallback.onFailure(tag, url, code, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(savePhoneCallback!= null) {
                    savePhoneCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(savePhoneCallback != null) {
                    savePhoneCallback.onStart(extra);
                }
            }
        });
    }
}
