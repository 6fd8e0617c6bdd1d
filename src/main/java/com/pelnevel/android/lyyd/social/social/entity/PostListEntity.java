/*
 * Models one circle post as a flat bean: identity, author, content, like and comment counts, pin
 * and order flags, market fields and two picture lists. It is the only entity here that also
 * implements Serializable, so a whole post can go through Java serialization. That works only if
 * the List held in operationList at runtime is itself serializable. The fields hold no logic, and
 * the setters cover only part of them, so the rest keep whatever the instance was filled with.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One post of the school circle as the server lists it; counts and times are strings, pictures a comma-separated list of file names.
 */
public class PostListEntity implements IEntity, Serializable {
    private String id;
    private String userId;
    private String userType;
    private String userSchool;
    private String type;
    private String content;
    /**
     * likeNum and commentNum are Strings, so any arithmetic must parse them first. For example,
     * likeNum "12" becomes 12 via Integer.parseInt, then 13 after a like, and is stored back as
     * "13". A null or non-numeric value makes parseInt throw.
     */
    private String likeNum;
    /**
     * isLike is a String flag, not a boolean. This class fixes no values for it, so compare it
     * only against values the server sends.
     */
    private String isLike;
    private String hotTop;
    private String freshTop;
    /**
     * freshOrder, marketTop, marketType, unit, publishTime, serversTime, commentNum, pictures,
     * originalPictures, isOldData and userSchool have getters only, so they stay null unless
     * filled from outside the setters.
     */
    private String freshOrder;
    private String marketStatus;
    private String marketTop;
    private String marketType;
    /**
     * contentNum is the only primitive count, so it reads 0 when never set, whereas the String
     * counts read null.
     */
    private int contentNum;
    /**
     * The setter stores and the getter returns the same List reference, so changes made to the
     * list from getOperationList show up in this post and in anything else holding that list.
     */
    private List<String> operationList;
    private String avatar;
    private String nickName;
    private String userName;
    private String unit;
    private String publishTime;
    private String serversTime;
    private String commentNum;
    /**
     * A comma-separated list of file names: splitting "a.jpg,b.jpg" on ',' gives two names. A null
     * value must be checked first, because calling split on null throws NullPointerException.
     */
    private String pictures;
    private String originalPictures;
    private String isOldData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getHotTop() {
        return hotTop;
    }

    public void setHotTop(String hotTop) {
        this.hotTop = hotTop;
    }

    public String getFreshTop() {
        return freshTop;
    }

    public void setFreshTop(String freshTop) {
        this.freshTop = freshTop;
    }

    public String getFreshOrder() {
        return freshOrder;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    public String getMarketTop() {
        return marketTop;
    }

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public List<String> getOperationList() {
        return operationList;
    }

    public void setOperationList(List<String> operationList) {
        this.operationList = operationList;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getUnit() {
        return unit;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getServersTime() {
        return serversTime;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getPictures() {
        return pictures;
    }

    public String getOriginalPictures() {
        return originalPictures;
    }

    public String getIsOldData() {
        return isOldData;
    }

    public String getMarketType() {
        return marketType;
    }
}
