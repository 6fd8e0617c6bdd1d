/*
 * Message record like MainNotification, but EXT is already a YDAPPInfo.DATABean field, so no JSON
 * parsing step is needed; it also adds SENDBY and STATE.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

/**
 * 首页应用消息实体类
 */
public class MainNotificationV2 implements IEntity {

    public String TITLE;
    public String XLH;
    public String channelCode;
    public String CONTENT;
    public String SENDTIME;
    public String SENDBY;
    public YDAPPInfo.DATABean EXT;
    public String STATE;
    public int isEmc;
    public boolean isSelected = false;
}
