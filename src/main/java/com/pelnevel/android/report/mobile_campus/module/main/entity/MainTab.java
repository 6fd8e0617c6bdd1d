/*
 * Holds one tab's ID, NAME, SORT and STATUS, all strings, so ordering by SORT is textual unless it
 * is parsed.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class MainTab implements IEntity {

    public String ID;
    public String NAME;
    public String SORT;
    public String STATUS;
}
