/*
 * Carries phone-binding status: the bound number plus two boolean flags, hasPhone and message.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * describe：获取手机，采用新UC的手机绑定
 */
public class PhoneStatus implements IEntity
{
    public String  bindPhone; // 手机号
     public boolean hasPhone;
     public boolean message;
}
