/*
 * Plain holder for one record whose five fields, card_time, id, place, customer_id and
 * sign_success, are all strings.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class LocationRecord implements IEntity {
    public String card_time;
    public String id;
    public String place;
    public String customer_id;
    public String sign_success;
}
