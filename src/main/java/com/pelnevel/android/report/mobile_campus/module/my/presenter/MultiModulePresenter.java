/*
 * Requests a verification code for a phone number and checks a code the user entered, both through
 * a VercodeApiImpl. Each request's events are relayed to one String handler. The handler is read
 * from the field when each event fires, so swapping or clearing it affects requests already under
 * way.
 */
package com.pelnevel.android.report.mobile_campus.module.my.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.vercode.api.VercodeApi;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.vercode.api.VercodeApiImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;

public class MultiModulePresenter extends ContractHolder {
    private VercodeApi service = new VercodeApiImpl();
    /**
     * Null until setCallback is called; with no handler, the requests still run and every event is
     * discarded. Because one field serves both requests, a later setCallback also redirects the
     * events of an earlier request that is still running.
     */
    private ObjectResponseHandler<String> callback;

    public MultiModulePresenter setCallback(ObjectResponseHandler<String> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Sends a code for the given phone; userId and type are passed through unchanged.
     */
    public void sendVerifyCode(String userId, String mobile, String type) {
        // The third argument of onSuccess and onFailure is named resultType here rather than code.
        // It is forwarded unchanged in the same position.
        service.sendVercode(userId, mobile, type, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String tag, String url, String resultType, String response, Object extra) {
                if (callback != null) {
                    callback.onSuccess(tag, url, resultType, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String resultType, Object extra) {
                if (callback != null) {
                    callback.onFailure(tag, url, resultType, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if (callback != null) {
                    callback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                // The base handler's onStart runs before the caller's, so any start handling in
                // ObjectResponseHandler is finished by the time the caller is told.
                super.onStart(extra);
                if (callback != null) {
                    callback.onStart(extra);
                }
            }
        });

    }

    /**
     * Verifies a code; its events share the callback used by sendVerifyCode.
     */
    public void verifyCode(String userId, String mobile, String vercode) {
        // Passes userId, mobile and vercode through unchanged; unlike sendVerifyCode, no type
        // argument is sent.
        service.verifyVercode(userId, mobile, vercode, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String tag, String url, String resultType, String response, Object extra) {
                if (callback != null) {
                    callback.onSuccess(tag, url, resultType, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String resultType, Object extra) {
                if (callback != null) {
                    callback.onFailure(tag, url, resultType, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if (callback != null) {
                    callback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                // Same order as sendVerifyCode: base start first, then the caller.
                super.onStart(extra);
                if (callback != null) {
                    callback.onStart(extra);
                }
            }
        });

    }
}
