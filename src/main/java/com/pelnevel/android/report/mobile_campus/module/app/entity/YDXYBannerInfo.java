/*
 * Plain banner entity whose eight fields are all strings; per the sample, PXH, LX and JHZT hold
 * numbers and GXSJ a timestamp as text, so callers must parse them.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class YDXYBannerInfo implements IEntity {

    /**
     * PXH : 3
     * BT : 测试数据，页面调整，请不用过于介意
     * GXSJ : 2017-07-28 14:27:46
     * TP : ../../images/blue.png
     * LX : 1
     * JHZT : 1
     * XLH : A192810E178148B49E135BEC6DF7FC9F
     * URL :
     */

    public String PXH;
    public String BT;
    public String GXSJ;
    public String TP;
    public String LX;
    public String JHZT;
    public String XLH;
    public String URL;
}
