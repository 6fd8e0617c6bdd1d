/*
 * Holds one school's identifiers, name, addresses and status as settable properties with no
 * validation.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

/**
 * 学校配置信息
 */
public class SchoolEntity {
    private String schoolUrl;
    private String schoolId;
    /**
     * loginUrl is stored apart from schoolUrl; neither is derived from the other.
     */
    private String loginUrl;
    private String schoolName;
    /**
     * status is an int, so an unset status reads as 0 rather than null, unlike the String fields;
     * the meaning of each value is not defined here.
     */
    private int status;

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public void setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
