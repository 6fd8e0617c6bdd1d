/*
 * Sends the user module's network calls through the inherited sendRequest and passes each response
 * to the caller's ObjectResponseHandler. getUserInfo and changePassword put their arguments in a
 * map, serialize it to a JSON string and POST it. getChangePasswordUrl issues a bodyless GET.
 * Every URL starts from UserInfoUrls.baseUrl.
 */
package com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.UserInfoUrls;
import com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.entity.MobileCampusUserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRepository extends NetRequestSender {

    /**
     * describe：获取用户信息
     */
    public void getUserInfo(String targetSchoolId, String targetUserId, String targetUserType, String type, ObjectResponseHandler<MobileCampusUserInfo> handler) {
        // Every argument is put in as given, null included, and the map keys become the JSON field
        // names.
        Map<String,Object> maps = new HashMap<>();
        maps.put("targetSchoolId", targetSchoolId);
        maps.put("targetUserId", targetUserId);
        maps.put("targetUserType", targetUserType);
        maps.put("type", type);
        String params = JsonUtils.objectToJsonString(maps);
        // Posts to getUserInfoUrl, which is baseUrl followed by getUserInfo.
        sendRequest(RequestBuilder.buildPostRequest(UserInfoUrls.getUserInfoUrl,params),handler);
    }

    /**
     * describe：根据旧密码修改密码
     * @param passw 原密码
     * @param passwNew 新密码
     * @param passwNewAgain 再次输入新密码
     */
    public <T> void changePassword(String passw, String passwNew, String passwNewAgain, ObjectResponseHandler<T> handler) {
        // Both new-password entries are sent as separate fields; this method does not check that
        // they match.
        Map<String,Object> map = new HashMap<>();
        map.put("passw",passw);
        map.put("passwNew",passwNew);
        map.put("passwNewAgain",passwNewAgain);
        String param = JsonUtils.objectToJsonString(map);
        // The endpoint is baseUrl with changePasswByOldPassw appended.
        String url = UserInfoUrls.baseUrl+"changePasswByOldPassw";
        sendRequest(RequestBuilder.buildPostRequest(url,param),handler);
    }

    /**
     * describe：获取学校修改密码页面路径
     */
    public <T> void getChangePasswordUrl(ObjectResponseHandler<T> handler) {
        // A GET with no parameters; T comes from the handler the caller supplies, so the response
        // type is chosen there.
        String url = UserInfoUrls.baseUrl+"getChangePasswUrlFromSchool";
        sendRequest(RequestBuilder.buildGetRequest(url),handler);
    }

}
