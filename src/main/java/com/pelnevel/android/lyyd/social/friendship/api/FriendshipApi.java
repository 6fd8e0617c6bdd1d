/*
 * Declares the friendship requests: follow, unfollow and note-name changes for a target user given
 * by id, type and school, paged lists of follows and fans, and a relationship lookup. Each call
 * answers through its handler, with a String body except getRelationship, which yields a
 * RelationObj.
 */
package com.pelnevel.android.lyyd.social.friendship.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;

/**
 * 好友关系api.
 */

public interface FriendshipApi {

    void addFriend(UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId, String targetNoteName,
            ObjectResponseHandler<String> handler);

    void deleteFriend(UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId,
            ObjectResponseHandler<String> handler);

    void updateNoteName(UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId,
            String targetNoteName, ObjectResponseHandler<String> handler);

    /**
     * pageIndex picks the page; the implementation sets the page size.
     */
    void getMyFollows(int pageIndex, ObjectResponseHandler<String> handler);

    void getMyFans(int pageIndex, ObjectResponseHandler<String> handler);

    void getRelationship(UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId,
            ObjectResponseHandler<RelationObj> handler);

}
