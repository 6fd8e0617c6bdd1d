/*
 * Plain entity carrying an appid, token, timestamp and signature as public fields.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class SingleAppStore implements IEntity {

    public String appid;
    public String token;
    public long timestamp;
    public String signature;

}
