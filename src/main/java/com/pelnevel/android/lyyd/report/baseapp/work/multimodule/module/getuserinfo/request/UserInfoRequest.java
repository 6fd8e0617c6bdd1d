/*
 * Sends a POST asking for one user's info and passes the request and callback to the inherited
 * sendRequest. Two static settings shape every request: an optional UrlResolver that rewrites the
 * endpoint, and a school code added as the xxdm parameter when it has text. Because both are
 * static, they are shared by every instance and must be set before queryUserInfo is called to take
 * effect.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.request;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.UserInfoUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;

public class UserInfoRequest extends NetRequestSender implements UserInfoService {
    //当前登陆学校代码
    public static String schoolCode;

    /**
     * Shared by all instances; when null, the fixed URL from UserInfoUrls is used unchanged.
     */
    private static UrlResolver urlResolver;

    public static UrlResolver getUrlResolver() {
        return urlResolver;
    }

    public static void setUrlResolver(UrlResolver urlResolver) {
        UserInfoRequest.urlResolver = urlResolver;
    }

    @Override
    public void queryUserInfo(String targetSchoolId,
                              String targetUserId,
                              String targetUserType,
                              String type,
                              ObjectResponseHandler<UserInfo> callback) {
        // The four arguments become JSON body keys under their own names; null arguments still go
        // into the map as null values.
        HashMap<String,Object> map=new HashMap<>();
        map.put("targetSchoolId",targetSchoolId);
        map.put("targetUserId",targetUserId);
        map.put("targetUserType",targetUserType);
        map.put("type",type);
        // Falls back to the constant URL when no resolver is set, otherwise calls whatever URL the
        // resolver returns.
        String userInfoUrl = getUrlResolver()!=null?urlResolver.resolve(UserInfoUrls.userInfoUrl) : UserInfoUrls.userInfoUrl;
        HttpRequest request =
                RequestBuilder.buildPostRequest(userInfoUrl,JsonUtils.objectToJsonString(map));
        // xxdm goes into request.params, apart from the JSON body, and is skipped when schoolCode
        // is null or zero length.
        if(!TextUtils.isEmpty(schoolCode)){
            request.params.put("xxdm",schoolCode);
        }
        sendRequest(request,callback);
    }


    /**
     * Hook that receives the default user-info URL and returns the URL to call instead.
     */
    public interface UrlResolver {
        String resolve(String url);
    }
}
