/*
 * Holds term-wide settings: academic year and term, the term's start and end dates, and two
 * schedule settings for the largest period number and whether periods may be added.
 * TimetableCallback passes one with every result. Every value is a String, even the numeric
 * maximum and the yes-or-no setting, so callers convert them; any value never set reads as null.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class TermParamsEntity implements IEntity {
    private String dqxq;
    private String jsrq;//学期结束日期
    private String ksrq;//学期开始日期
    private String xlh;
    private String xn;//学年
    private String xq;//学期
    private String zksxq;
    /**
     * Kept as text; converting with Integer.parseInt throws NumberFormatException when the value
     * is null or not a number, so callers need a fallback.
     */
    private String scheduleMaxClassNum;    //节次最大值
    /**
     * A String rather than a boolean; nothing in this class converts it.
     */
    private String scheduleEnableAddClass; //是否允许添加课节


    public String getDqxq() {
        return dqxq;
    }

    public void setDqxq(String dqxq) {
        this.dqxq = dqxq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getXn() {
        return xn;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getZksxq() {
        return zksxq;
    }

    public void setZksxq(String zksxq) {
        this.zksxq = zksxq;
    }

    public String getScheduleMaxClassNum() {
        return scheduleMaxClassNum;
    }

    public String getScheduleEnableAddClass() {
        return scheduleEnableAddClass;
    }

    public void setScheduleMaxClassNum(String scheduleMaxClassNum) {
        this.scheduleMaxClassNum = scheduleMaxClassNum;
    }

    public void setScheduleEnableAddClass(String scheduleEnableAddClass) {
        this.scheduleEnableAddClass = scheduleEnableAddClass;
    }

    /**
     * Leaves out scheduleMaxClassNum and scheduleEnableAddClass, so logs of this object do not
     * show the two schedule settings.
     */
    @Override
    public String toString() {
        return "TermParamsEntity{" +
                "dqxq='" + dqxq + '\'' +
                ", jsrq='" + jsrq + '\'' +
                ", ksrq='" + ksrq + '\'' +
                ", xlh='" + xlh + '\'' +
                ", xn='" + xn + '\'' +
                ", xq='" + xq + '\'' +
                ", zksxq='" + zksxq + '\'' +
                '}';
    }
}
