/*
 * Public-field record of one listening entry with no behavior. It has the same field names as
 * StaleListening, and TSSJ is its only non-String field, declared as a long, so whatever fills it
 * must supply a numeric value.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class NotListening implements IEntity {

    public String NR;
    public String QSJSZ;
    public String COUSERID;
    public long TSSJ;
    public String DSZ;
    public String DJ;
    public String REMINDTIME;
    public String SKLSXM;
    public String GH;
    public String KCXZ;
    public String LISTENTIME;
    public String KCFL;
    public String XN;
    public String SDRS;
    public String SKBJ;
    public String DJJ;
    public String XQ;
    public String XLH;
    public String ISEVALUATE;
    public String SKDD;
    public String REMIND;
    public String XQJ;
    public String KCDM;
    public String YDRS;
    public String KCMC;
}
