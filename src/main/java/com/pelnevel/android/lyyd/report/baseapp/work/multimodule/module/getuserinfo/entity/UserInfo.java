/*
 * Holds one user's card as settable properties with no derived values: identity, names, avatar,
 * department and college details, plus a FriendshipStatus describing the follow relation.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity;

/**
 * 用户名片：基本信息、院系班级与当前用户对他的关注关系
 */
public class UserInfo {
    /**
     * 关注关系
     */
    public enum FriendshipStatus {
        /**
         * The four constants cover each combination of two follow flags: neither, one direction
         * each, and both. Nothing here converts between the enum and any other representation.
         */
        BOTH_NOT_FOLLOW,
        FOLLOWING,
        FOLLOWED,
        BOTH_FOLLOWING
    }

    /**
     * userId, userType and schoolId are plain text, and two UserInfo objects are equal only by
     * reference because equals is not overridden.
     */
    private String userId;
    private String userType;
    private String schoolId;
    private String userName;
    /**
     * nickName, noteName, userName and shortName are stored independently; nothing here chooses
     * which name to show or falls back when one is null.
     */
    private String nickName;
    private String noteName;
    private String avatar;
    private String sex;
    private String department;
    /**
     * department, superiorDepartment, collegeName, majorName and className are separate strings
     * with no check that they agree with each other.
     */
    private String superiorDepartment;
    private String shortName;
    private String collegeName;
    private String majorName;
    private String className;
    /**
     * scopt is kept as given; its allowed values are not defined here.
     */
    private String scopt;
    /**
     * The only non-String field. It stays null until set, and a switch on a null enum throws
     * NullPointerException, so callers should check it first.
     */
    private FriendshipStatus friendshipStatus;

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

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSuperiorDepartment() {
        return superiorDepartment;
    }

    public void setSuperiorDepartment(String superiorDepartment) {
        this.superiorDepartment = superiorDepartment;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getScopt() {
        return scopt;
    }

    public void setScopt(String scopt) {
        this.scopt = scopt;
    }

    public FriendshipStatus getFriendshipStatus() {
        return friendshipStatus;
    }

    public void setFriendshipStatus(FriendshipStatus friendshipStatus) {
        this.friendshipStatus = friendshipStatus;
    }
}
