/*
 * Holds one message with its type, link, read state, send time and an optional Ext of extra
 * details. Ext is a static nested class, so it can be created without a MessageItem.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

/**
 * 一条消息：state 为 "1" 表示未读
 */
public class MessageItem {
    private String type;
    private String url;
    /**
     * Only text is stored; this class never interprets state, so the unread check lives with its
     * callers and must handle null.
     */
    private String state;
    private String sendTime;
    /**
     * ext stays null when a message carries no extra details, so getExt().getType() and similar
     * chains need a null check.
     */
    private Ext ext;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    /**
     * 消息的附加内容
     */
    public static class Ext {
        /**
         * Ext.type is separate from the outer MessageItem type; the two can differ and nothing
         * here relates them.
         */
        private String type;
        private String circleId;
        private String userId;
        private String userName;
        private String picture;
        /**
         * The underscore is part of the property name, giving the accessors getPl_content and
         * setPl_content; renaming it changes the name seen by anything that maps by field or bean
         * name.
         */
        private String pl_content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPl_content() {
            return pl_content;
        }

        public void setPl_content(String pl_content) {
            this.pl_content = pl_content;
        }
    }
}
