/*
 * Plain holder for a punch-card flag, setTime, ZT and endTime, which stays "23:59" unless
 * overwritten.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class LocationPermission implements IEntity {
    public boolean punchCardStatus;
    public String setTime;
    public String endTime = "23:59";
    public String ZT;
}
