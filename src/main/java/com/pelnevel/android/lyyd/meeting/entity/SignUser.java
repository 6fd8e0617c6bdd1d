/*
 * One signed user's YHID, YHNAME and XLH; BCJYY is an untyped Object, so its JSON shape is not
 * fixed here.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * description：签到的人
 */
public class SignUser implements IEntity {

    public String YHID;
    public String YHNAME;
    public Object BCJYY;
    public String XLH;
}
