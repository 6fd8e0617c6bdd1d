/*
 * Declares the two account calls: logout by user id and type with a string result, and login by
 * credentials with a parsed UserEntity.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

public interface LoginApi {
    void logout(String userId,String userType,ObjectResponseHandler<String> callback);

    void login(String username, String password,ObjectResponseHandler<UserEntity> callback);
}
