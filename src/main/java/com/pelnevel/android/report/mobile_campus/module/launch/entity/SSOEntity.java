/*
 * Plain IEntity holder for single sign-on fields: user and app ids, token, signature and a long
 * timestamp.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class SSOEntity implements IEntity {

    public String userId;
    public String appId;
    public String token;
    public String signature;
    public long timestamp;
}
