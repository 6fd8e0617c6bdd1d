/*
 * Implements FriendshipApi by putting each call's arguments into a string map, turning it into
 * JSON and posting it through NetRequestSender. The address comes from FriendServerConfig, built
 * from the action's name, and the given handler receives the reply. The UserInfo argument is
 * accepted, but the body carries only the target id, type and school id, plus a note name or
 * paging values where the call has them.
 */
package com.pelnevel.android.lyyd.social.friendship.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.social.friendship.FriendServerConfig;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;

import java.util.HashMap;
import java.util.Map;

public class FriendshipApiImpl extends NetRequestSender implements FriendshipApi {

    /**
     * Builds each request address from an action name such as "addFriend".
     */
    private FriendServerConfig urlBuilder = new FriendServerConfig();

    @Override
    public void addFriend(UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId,
            String targetNoteName, ObjectResponseHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        params.put("targetUserType", targetUserType);
        // The body key is targetSchoolId even though the Java parameter is targetUserSchoolId.
        // Only the key strings reach the request.
        params.put("targetSchoolId", targetUserSchoolId);
        // Sent as given. The adapter's startFollow passes the nickname here.
        params.put("noteName", targetNoteName);
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.buildUrl("addFriend"), JsonUtils.objectToJsonString(params)), handler);
    }

    @Override
    public void deleteFriend(UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId,
            ObjectResponseHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        params.put("targetUserType", targetUserType);
        params.put("targetSchoolId", targetUserSchoolId);
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.buildUrl("deleteFriend"), JsonUtils.objectToJsonString(params)), handler);
    }

    @Override
    public void updateNoteName(UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId,
            String targetNoteName, ObjectResponseHandler<String> handler) {

        Map<String, String> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        params.put("targetUserType", targetUserType);
        params.put("targetSchoolId", targetUserSchoolId);
        params.put("noteName", targetNoteName);
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.buildUrl("updateNoteName"), JsonUtils.objectToJsonString(params)), handler);
    }

    @Override
    public void getMyFollows(int pageIndex, ObjectResponseHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        // The index is sent as a decimal string with a fixed page size of 10. For example,
        // pageIndex 3 sends pageNum "3" and pageSize "10".
        params.put("pageNum", "" + pageIndex);
        params.put("pageSize", "10");
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.buildUrl("getMyFollows"), JsonUtils.objectToJsonString(params)), handler);
    }

    @Override
    public void getMyFans(int pageIndex, ObjectResponseHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageIndex);
        params.put("pageSize", "10");
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.buildUrl("getMyFans"), JsonUtils.objectToJsonString(params)), handler);
    }

    @Override
    public void getRelationship(UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId,
            ObjectResponseHandler<RelationObj> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        params.put("targetUserType", targetUserType);
        params.put("targetSchoolId", targetUserSchoolId);
        // Same body as deleteFriend, but the handler is typed to RelationObj, so the reply is
        // parsed into that class.
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.buildUrl("getRelationship"), JsonUtils.objectToJsonString(params)), handler);
    }
}
