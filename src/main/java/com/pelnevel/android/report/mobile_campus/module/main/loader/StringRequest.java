package com.pelnevel.android.report.mobile_campus.module.main.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.main.request.EmcMessageRequest;

/**
 * Fetches text content for a message and channel, and forwards start and success events to the callback
 * if one is set.
 */
public class StringRequest {
    private EmcMessageRequest requestRepository = new EmcMessageRequest();
    private ObjectResponseHandler<String> callback;

    public StringRequest setCallback(ObjectResponseHandler<String> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * messageId and channelCode are passed on unchanged; this class does not check them for null or empty.
     */
    public void loadMessageContent(String messageId, String channelCode) {

        requestRepository.getEmcMessageContent(messageId, channelCode, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (callback != null)
                    callback.onStart(tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (callback != null)
                    callback.onSuccess(tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, String data, Object tag) {
                // The success form with data carries the fetched String; the four-argument form
                // carries only code and message.
                if (callback != null)
                    callback.onSuccess(code, message, serverTime, data, tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (callback != null)
                    callback.onFail(code, message, serverTime, tag);
            }
        });
    }
}
