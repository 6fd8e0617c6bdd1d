/*
 * Plain holder with two public lists, AREA and BUBBLE, whose nested entries share AREA_NAME, XLH
 * and the double pair LAT and LAN; it has no logic and is filled from outside.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class Data implements IEntity {

    public List<AREABean> AREA;

    public List<BUBBLEBean> BUBBLE;

    public static class AREABean implements IEntity {
        public String CENCRE_NAME;
        public String AREA_NAME;
        public String AREA_STATUS;
        public String XLH;
        public String CITY;
        public double LAT;
        public double LAN;
        public String PIC;
    }

    public static class BUBBLEBean implements IEntity {
        public String BUBBLE_NAME;
        public String BUBBLE_STATUS;
        public String AREA_NAME;
        public double LAT;
        public String XLH;
        public double LAN;
    }
}
