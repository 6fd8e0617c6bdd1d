package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

/**
 * Every field is a String, PXH included; the sample shows URL may be empty and YYTB relative.
 */
public class YDXYAppInfo implements IEntity, Serializable{

    /**
     * URL :
     * YYID : yh
     * YYMC : 云会
     * YYFL : XL
     * YYFLNAME : 校乐活
     * GPS : 0
     * PXH : 3
     * LX : 1
     * YYTB : ../images/yh.png
     */

    public String URL;
    public String YYID;
    public String YYMC;
    public String YYFL;
    public String YYFLNAME;
    public String GPS;
    public String PXH;
    public String LX;
    public String YYTB;
}
