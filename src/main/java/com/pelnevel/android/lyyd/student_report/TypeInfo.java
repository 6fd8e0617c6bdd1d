/*
 * Plain data holder implementing IEntity; the praise requests use it as their result type through
 * ObjectResponseHandler<TypeInfo>. Every field is a String with a matching getter and setter, and
 * nothing is checked or converted on the way in or out.
 */
package com.pelnevel.android.lyyd.student_report;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 选项类的实体类
 */

public class TypeInfo implements IEntity{

    private String MC;//： 名称，
    private String DM;//： 代码值，
    private String MS;//： 描述，
    private String XLH;//： 序列号
    /**
     * This is kept as a String rather than a boolean, so callers compare it as text.
     */
    private String isnotRead;// 未读状态

    public String getMC() {
        return MC;
    }

    public void setMC(String MC) {
        this.MC = MC;
    }

    public String getDM() {
        return DM;
    }

    public void setDM(String DM) {
        this.DM = DM;
    }

    public String getMS() {
        return MS;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public String getXLH() {
        return XLH;
    }

    public void setXLH(String XLH) {
        this.XLH = XLH;
    }

    public String getIsnotRead() {
        return isnotRead;
    }

    public void setIsnotRead(String isnotRead) {
        this.isnotRead = isnotRead;
    }

}
