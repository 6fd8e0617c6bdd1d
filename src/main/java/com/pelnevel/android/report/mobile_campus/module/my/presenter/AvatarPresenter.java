/*
 * Uploads an avatar through an AvatarUploader and relays the upload's start, success, failure and
 * finish events to one caller-supplied handler. The handler is held in a field and read each time
 * an event fires. Calling setCallback or clearCallback after uploadAvatar therefore changes where,
 * or whether, the remaining events of an upload in progress are delivered.
 */
package com.pelnevel.android.report.mobile_campus.module.my.presenter;

import android.app.Activity;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.launch.account.AvatarApi;
import com.pelnevel.android.report.mobile_campus.module.launch.account.AvatarUploader;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;

public class AvatarPresenter {
    private AvatarApi service = new AvatarUploader();
    /**
     * May be null. Every forwarding method checks it, so a presenter with no callback still runs
     * the upload and drops its results.
     */
    private ObjectResponseHandler<AvatarEntity> callback;

    public void clearCallback() {
        setCallback(null);
    }

    public AvatarPresenter setCallback(ObjectResponseHandler<AvatarEntity> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The activity argument is not used; only defaultId and path reach the uploader.
     */
    public void uploadAvatar(Activity activity, String defaultId, String avatarPath) {
        service.updateAvatar(defaultId, avatarPath, new ObjectResponseHandler<AvatarEntity>(AvatarEntity.class) {
            @Override
            public void onSuccess(String tag, String url, String code, AvatarEntity response, Object extra) {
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
                // Only onStart calls the base handler, and it does so before the caller hears of
                // the start. The other three events go to the caller alone.
                super.onStart(extra);
                if(callback != null) {
                    callback.onStart(extra);
                }
            }

        });
    }
}
