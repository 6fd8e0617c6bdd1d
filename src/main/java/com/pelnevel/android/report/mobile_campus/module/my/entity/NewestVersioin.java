/*
 * Holds a newest-version response made of a link and a prompt message.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class NewestVersioin implements IEntity{
    public String url;//最新链接
    public String msg;//提示语
}
