/*
 * Holds one reply to a comment as a plain data bean behind IEntity. Each field is a String read
 * back unchanged through its getter, and only some fields also have setters. With no logic of its
 * own, a field never stored stays null.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * One reply under a comment, naming the user it answers.
 */
public class CommentList implements IEntity {
    private String id;
    /**
     * circleId, commentTime, serversTime, userSchool and both target fields have getters but no
     * setters here, so they can only be filled from outside the setters and otherwise stay null.
     */
    private String circleId;
    private String status;
    private String content;
    private String commentTime;
    private String serversTime;
    private String userId;
    private String userType;
    private String userSchool;
    private String nickName;
    private String userName;
    /**
     * The two target fields describe the user being answered, while nickName and userName describe
     * the author. Either pair can be null on its own.
     */
    private String targetNickName;
    private String targetUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getServersTime() {
        return serversTime;
    }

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

    public String getTargetNickName() {
        return targetNickName;
    }

    public String getTargetUserName() {
        return targetUserName;
    }
}
