/*
 * Holds the user id, password and school id for an account and password login, added to
 * SumbitCommonEntity's fields. It has setters only; nothing in the class reads the values back.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.SumbitCommonEntity;

/**
 * 账号密码登录的提交参数
 */
public class LoginSumbitEntity extends SumbitCommonEntity {
    private String userId;
    private String passw;
    private String schoolId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassw(String passw) {
        this.passw = passw;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
