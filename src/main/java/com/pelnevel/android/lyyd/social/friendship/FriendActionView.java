package com.pelnevel.android.lyyd.social.friendship;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;

/**
 * Receives the results of follow, unfollow, note name and relationship requests for one user;
 * a null result means the request failed.
 */
public interface FriendActionView {
    void setAddFriend(UserInfo userInfo, String result);

    void setDeleteFriend(UserInfo userInfo, String result);

    void setUpdateNoteName(UserInfo userInfo, String result);

    /**
     * Same rule as the other callbacks: a null relationObj means the relationship request failed.
     */
    void setRelationship(UserInfo userInfo, RelationObj relationObj);
}
