/*
 * Result of saving a bound phone number, reporting how many rows changed.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class SavePhoneResult implements IEntity{
    public int updateRows; //更新数量
}
