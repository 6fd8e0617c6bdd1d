/*
 * Loads the list of payment records through DetailApi and passes the list and the request's
 * lifecycle events to a caller-set ListResponseHandler. The handler field is read when each event
 * arrives. For example, calling clearCallback after onStart has fired drops that request's later
 * onSuccess and onFinish.
 */
package com.pelnevel.android.report.mobile_campus.module.my.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.my.entity.Ratepaying;
import com.pelnevel.android.report.mobile_campus.module.my.model.DetailApi;

import java.util.ArrayList;

public class RatepayingPresenter {
    private DetailApi service = new DetailApi();
    private ListResponseHandler<Ratepaying> callback;

    public void clearCallback() {
        setCallback(null);
    }

    public RatepayingPresenter setCallback(ListResponseHandler<Ratepaying> callback) {
        this.callback = callback;
        return this;
    }

    public void loadRatepaying() {
        service.getDetail(new ListResponseHandler<Ratepaying>(Ratepaying.class) {
            @Override
            public void onSuccess(String tag, String url, String code, ArrayList<Ratepaying> response, Object extra) {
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
                super.onStart(extra);
                if(callback != null) {
                    callback.onStart(extra);
                }
            }
        });
    }
}
