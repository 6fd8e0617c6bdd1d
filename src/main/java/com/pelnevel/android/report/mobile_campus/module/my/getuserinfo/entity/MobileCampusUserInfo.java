/*
 * Holds the user card that getUserInfo returns. Every field is a String with a getter only, so
 * values come only from deserialization. A field the answer lacks stays null.
 */
package com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * describe：getUserInfo 返回的用户名片，学生读班级、专业，教师读职位、日期、电话、邮箱
 */
public class MobileCampusUserInfo implements IEntity {
    private String userName;
    private String position;
    /**
     * Birth, work and source dates are kept as raw strings and never parsed here. Their format is
     * whatever the server sends.
     */
    private String birthDate;
    private String nation;
    private String maxDegree;
    private String workDate;
    private String sourceDate;
    /**
     * The full and short mobile numbers are separate fields; either can be null without the other.
     */
    private String mobileNo;
    private String mobileShortNo;
    private String email;
    private String idePhoto;
    private String grade;
    private String department;
    private String professionName;
    private String className;

    public String getUserName() {
        return userName;
    }

    public String getPosition() {
        return position;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getNation() {
        return nation;
    }

    public String getMaxDegree() {
        return maxDegree;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getSourceDate() {
        return sourceDate;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMobileShortNo() {
        return mobileShortNo;
    }

    public String getEmail() {
        return email;
    }

    public String getIdePhoto() {
        return idePhoto;
    }

    public String getGrade() {
        return grade;
    }

    public String getDepartment() {
        return department;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getClassName() {
        return className;
    }
}
