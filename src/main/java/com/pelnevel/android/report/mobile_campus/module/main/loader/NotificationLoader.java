/*
 * Sends message requests (delete, mark state, fetch a page) through one request object and relays
 * each reply to a handler the caller set beforehand. Every request gets an anonymous handler that
 * forwards onStart after the base start handling, forwards the success forms, and turns the
 * four-argument onSuccess into onFail. The target field is read when each event arrives, so a null
 * one drops the event. deleteMessage and updateMessageState both report to stringCallback, so the
 * handler alone does not show which request replied. The two fetch methods use the same request
 * and differ in the element class and the handler.
 */
package com.pelnevel.android.report.mobile_campus.module.main.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.main.request.MessageRequest;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

import java.util.ArrayList;

public class NotificationLoader {
    /**
     * Shared by every method here; one is created per loader.
     */
    private MessageRequest notificationRepository = new MessageRequest();
    /**
     * Receives the replies of both deleteMessage and updateMessageState.
     */
    private ObjectResponseHandler<String> stringCallback;
    /**
     * Target of the deprecated fetchNotifications.
     */
    private ListResponseHandler<MainNotification> notificationCallback;
    /**
     * Target of fetchNotificationsV2.
     */
    private ListResponseHandler<MainNotificationV2> notificationV2Callback;

    /**
     * The setters store a handler and return this loader for chaining; none of them starts a
     * request.
     */
    public NotificationLoader setNotificationV2Callback(ListResponseHandler<MainNotificationV2> notificationV2Callback) {
        this.notificationV2Callback = notificationV2Callback;
        return this;
    }

    public NotificationLoader setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    public NotificationLoader setNotificationCallback(ListResponseHandler<MainNotification> notificationCallback) {
        this.notificationCallback = notificationCallback;
        return this;
    }

    /**
     * Calls deleteMessage for the given message.
     */
    public void deleteMessage(String id, String isEmc) {

        // id and isEmc go to the request unchanged; the reply is a String, handled as in the
        // class's other wrappers.
        notificationRepository.deleteMessage(id, isEmc, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (stringCallback != null)
                    stringCallback.onStart(tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (stringCallback != null)
                    stringCallback.onSuccess(tag);
            }

            // Carries the data string through unchanged.
            @Override
            public void onSuccess(String code, String message, String serverTime, String data, Object tag) {
                if (stringCallback != null)
                    stringCallback.onSuccess(code, message, serverTime, data, tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                // A reply with no data string is passed to stringCallback as a failure.
                if (stringCallback != null)
                    stringCallback.onFail(code, message, serverTime, tag);
            }
        });

    }

    /**
     * Calls updateState and reports through the same stringCallback as deleteMessage.
     */
    public void updateMessageState(String id, String isEmc) {

        // Same wrapper as deleteMessage, differing only in the request method called.
        notificationRepository.updateState(id, isEmc, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (stringCallback != null)
                    stringCallback.onStart(tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (stringCallback != null)
                    stringCallback.onSuccess(tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, String data, Object tag) {
                if (stringCallback != null)
                    stringCallback.onSuccess(code, message, serverTime, data, tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (stringCallback != null)
                    stringCallback.onFail(code, message, serverTime, tag);
            }
        });
    }

    @Deprecated
    public void fetchNotifications(String page) {
        // The handler is built for MainNotification, so the list form of onSuccess carries
        // MainNotification items for notificationCallback.
        notificationRepository.getMessageByDate(page, new ListResponseHandler<MainNotification>(MainNotification.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (notificationCallback != null)
                    notificationCallback.onStart(tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (notificationCallback != null)
                    notificationCallback.onSuccess(tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, ArrayList<MainNotification> array, Object tag) {
                if (notificationCallback != null)
                    notificationCallback.onSuccess(code, message, serverTime, array, tag);
            }

            // Mapped to onFail for notificationCallback, as in the V2 method.
            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (notificationCallback != null)
                    notificationCallback.onFail(code, message, serverTime, tag);
            }
        });
    }

    public void fetchNotificationsV2(String page) {
        // Same request and page as fetchNotifications; only the MainNotificationV2 element class
        // and notificationV2Callback differ.
        notificationRepository.getMessageByDate(page, new ListResponseHandler<MainNotificationV2>(MainNotificationV2.class) {
            @Override
            public void onStart(Object tag) {
                // Base start handling runs first, then the caller's handler, if one is set.
                super.onStart(tag);
                if (notificationV2Callback != null)
                    notificationV2Callback.onStart(tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (notificationV2Callback != null)
                    notificationV2Callback.onSuccess(tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, ArrayList<MainNotificationV2> array, Object tag) {
                if (notificationV2Callback != null)
                    notificationV2Callback.onSuccess(code, message, serverTime, array, tag);
            }

            // This form carries no list, so it reaches notificationV2Callback as onFail.
            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (notificationV2Callback != null)
                    notificationV2Callback.onFail(code, message, serverTime, tag);
            }
        });
    }
}
