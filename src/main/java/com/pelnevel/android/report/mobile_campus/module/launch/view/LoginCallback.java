/*
 * Extends the object response handler for UserEntity login results with five abstract hooks:
 * start, status text, cancel, error message and wrong password, which every concrete subclass must
 * implement alongside the handler's callbacks.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

public abstract class LoginCallback extends ObjectResponseHandler<UserEntity> {

    public LoginCallback(Class<UserEntity> clazz) {
        super(clazz);
    }

    public abstract void onStart();

    public abstract void onStatus(String status);

    public abstract void onCancel();

    public abstract void onError(String errMsg);

    public abstract void onPasswordWrong();
}
