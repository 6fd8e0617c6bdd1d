/*
 * Response entity for changing a password with the old one, carrying only a tips message.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * describe：修改密码
 *
 */
public class ChangePasswByOldPassw implements IEntity {
    public String tips;//返回信息(修改成功)
}
