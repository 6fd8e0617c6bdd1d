/*
 * Plain holder for three strings: title, time and distance.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class PlanIndex implements IEntity {

    public String title;
    public String time;
    public String distance;
}
