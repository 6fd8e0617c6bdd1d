/*
 * Public-field record of one listening entry with no behavior; unlike DetailsCourse, itemList is
 * declared as ArrayList rather than List, so anything assigned to it must be that concrete type.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.ArrayList;

public class DetailsListen implements IEntity {

    public String QSJSZ;
    public String NR;
    public String ISEVALUATE;
    public String SDRS;
    public String REMIND;
    public String REMINDTIME;
    public String LISTENTIME;
    public String KCMC;
    public String COUSERID;
    public String SFKPL;
    public String SKDD;
    public String XQJ;
    public String SKLSXM;
    public String SKLS;
    public String GH;
    public String BMMC;
    public String DJJ;
    public String XLH;
    public String DJ;
    public String YDRS;
    public ArrayList<String> itemList;
}
