/*
 * Bean carrying two strings, faildTime and isFirstTimeLogin, behind plain getters and setters;
 * both are stored as text, so any numeric or boolean meaning is left for callers to parse.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class PassWordErrorEntity implements IEntity {

    private String faildTime;
    private String isFirstTimeLogin;

    public String getFaildTime() {
        return faildTime;
    }

    public void setFaildTime(String faildTime) {
        this.faildTime = faildTime;
    }

    public String getIsFirstTimeLogin() {
        return isFirstTimeLogin;
    }

    public void setIsFirstTimeLogin(String isFirstTimeLogin) {
        this.isFirstTimeLogin = isFirstTimeLogin;
    }
}
