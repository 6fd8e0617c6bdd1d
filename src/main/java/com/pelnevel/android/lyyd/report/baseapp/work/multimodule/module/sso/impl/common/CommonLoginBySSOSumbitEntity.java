/*
 * Adds userId, appId, token and signature to the fields inherited from SumbitCommonEntity, holding
 * the request values for a single sign-on login.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.impl.common;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.SumbitCommonEntity;

/**
 * 第三方应用单点登录的提交参数
 */
public class CommonLoginBySSOSumbitEntity extends SumbitCommonEntity {
    private String userId;
    private String appId;
    private String token;
    /**
     * signature is only stored; nothing in this class computes it from the other fields or checks
     * it against them.
     */
    private String signature;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
