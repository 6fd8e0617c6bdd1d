/*
 * Implements LoginApi with JSON POST requests built from AuthUrls. Login serializes a
 * LoginSumbitEntity carrying the credentials and the stored school id and sends it to the LIANYI
 * server; logout serializes a userId/userType map to the SCHOOL server. Responses go straight to
 * the caller's handler.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.account;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.InitSumbitCommonEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.launch.AuthUrls;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.LoginSumbitEntity;

import java.util.HashMap;
import java.util.Map;

public class LoginRepository extends NetRequestSender implements LoginApi {

    private AuthUrls authUrls=new AuthUrls();


    @Override
    public void login(String username, String password, ObjectResponseHandler<UserEntity> callback) {
        LoginSumbitEntity loginSumbitEntity=new LoginSumbitEntity();
        loginSumbitEntity.setUserId(username);
        loginSumbitEntity.setPassw(password);
        // With no stored school entity the school id is sent as an empty string instead of
        // failing.
        loginSumbitEntity.setSchoolId(SchoolPrefs.getSchoolEntity() == null ? "" : SchoolPrefs.getSchoolEntity().getSchoolId());

        // The helper's return value is cast back, so it must hand back a LoginSumbitEntity; the
        // object serialized is whatever it returns.
        loginSumbitEntity= (LoginSumbitEntity) InitSumbitCommonEntity.initSumbitEntity(loginSumbitEntity);
        // Login and logout share this AuthUrls builder but pass different server types.
        HttpRequest request = RequestBuilder.buildPostRequest(authUrls.buildUrl(ServerType.LIANYI, AuthUrls.login), JsonUtils.objectToJsonString(loginSumbitEntity));
        sendRequest(request,callback);
    }

    @Override
    public void logout(String username, String userType, ObjectResponseHandler<String> callback) {
        Map<String, String> map = new HashMap<>();
        // The first parameter, whatever it holds, is sent under the "userId" key.
        map.put("userId", username);
        map.put("userType", userType);
        HttpRequest request = RequestBuilder.buildPostRequest(authUrls.buildUrl(ServerType.SCHOOL, AuthUrls.logout), JsonUtils.objectToJsonString(map));
        sendRequest(request,callback);
    }
}
