/*
 * Response entity holding the school's password-change page address, plus a separate type value.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * describe：新UC 获取修改密码地址
 */
public class GetChangePasswUrl implements IEntity{
    public String lyyd3_change_password_fromSchool;//学校修改密码地址
    public String type;
}
