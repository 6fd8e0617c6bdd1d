/*
 * Carries one liker's identity as a String-only bean behind IEntity, with no logic, so each getter
 * returns the stored value or null if it was never set.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * One user who liked a post.
 */
public class LikeInfo implements IEntity {
    private String userId;
    private String userType;
    /**
     * userSchool has a getter but no setter in this class, so it stays null unless filled from
     * outside the setters.
     */
    private String userSchool;
    private String nickName;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
