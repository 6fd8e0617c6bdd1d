/*
 * Holds one project's summary for fetchDetail's typed callback; every field, the amount fields
 * included, is a String, so any arithmetic needs parsing first.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class Detail implements IEntity{

    public String PROJECT_STATUS;
    public String PROJECT_TYPE;
    public String RECEIVE_AMOUNT;
    public String OUTSIDE_AMOUNT;
    public String PAY_AMOUNT;
    public String PROJECT_NAME;
    public String CONTRACT_AMOUNT;
    public String PROJECT_MEMBER;
}
