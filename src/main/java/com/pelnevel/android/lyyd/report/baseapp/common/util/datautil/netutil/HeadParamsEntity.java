/*
 * Mutable bean of five string fields, each with a plain getter and setter that store and return
 * the value unchanged. No validation or defaults exist, so each field stays null until it is set.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

/**
 * 请求头 Access-Token 的内容
 */
public class HeadParamsEntity {
    private String userId;
    private String userType;
    /**
     * The session key is stored as given, including null or empty values.
     */
    private String sessionKey;
    /**
     * xxdm is kept as a raw string, and no format is checked here.
     */
    private String xxdm;
    private String clientVersion;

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

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getXxdm() {
        return xxdm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
