/*
 * Represents one course occurrence in a term timetable, combining the data that describes the
 * course with two display-only values, a colour index and an overlap flag. Every course value is a
 * String stored exactly as set, so numeric ones such as periods and weeks must be parsed by
 * callers. It is Serializable, and SingleDayCourseEntity, also Serializable, holds lists of it, so
 * a day's courses can go through Java serialization together.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

public class ScheduleOfTermEntity implements IEntity, Serializable {
    private String skdd; //上课地点
    private String xqj; //星期几
    private String xlh;
    /**
     * Stored as text, so compare periods only after parsing: as strings "10".compareTo("9") is
     * negative, which would place period 10 before period 9.
     */
    private String ksjc;//开始节次
    private String jsjc;//结束节次
    private String kcmc;//课程名称
    private String kcdm;//课程代码
    private String djz;
    private String skdx;//授课对象
    /**
     * An int that is 0 until set; nothing here bounds it, so code that indexes with it must check
     * the range itself.
     */
    private int colorIndex;
    /**
     * Set through setOverlay and read through isOverlay(); false until set.
     */
    private boolean isOverlay;//是否重叠
    private String classid;
    private String bjmc;//班级名称
    private String dsz;
    private String qsjsz;//起始结束周

    /**
     * Accessors for classid use the lowercase spelling classid in their names.
     */
    public void setClassid(String id){
        this.classid=id;
    }
    public String getClassid(){
        return classid;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public String getDsz() {
        return dsz;
    }

    public void setDsz(String dsz) {
        this.dsz = dsz;
    }

    public String getQsjsz() {
        return qsjsz;
    }

    public void setQsjsz(String qsjsz) {
        this.qsjsz = qsjsz;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public boolean isOverlay() {
        return isOverlay;
    }

    public void setOverlay(boolean overlay) {
        isOverlay = overlay;
    }

    public String getSkdd() {
        return skdd;
    }

    public void setSkdd(String skdd) {
        this.skdd = skdd;
    }

    public String getJsjc() {
        return jsjc;
    }

    public void setJsjc(String jsjc) {
        this.jsjc = jsjc;
    }

    public String getXqj() {
        return xqj;
    }

    public void setXqj(String xqj) {
        this.xqj = xqj;
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getKsjc() {
        return ksjc;
    }

    public void setKsjc(String ksjc) {
        this.ksjc = ksjc;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getKcdm() {
        return kcdm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public String getDjz() {
        return djz;
    }

    public void setDjz(String djz) {
        this.djz = djz;
    }

    public String getSkdx() {
        return skdx;
    }

    public void setSkdx(String skdx) {
        this.skdx = skdx;
    }

    /**
     * Omits classid, bjmc, dsz and qsjsz, so logged output does not show those four fields.
     */
    @Override
    public String toString() {
        return "ScheduleOfTermEntity{" +
                "skdd='" + skdd + '\'' +
                ", xqj='" + xqj + '\'' +
                ", xlh='" + xlh + '\'' +
                ", ksjc='" + ksjc + '\'' +
                ", jsjc='" + jsjc + '\'' +
                ", kcmc='" + kcmc + '\'' +
                ", kcdm='" + kcdm + '\'' +
                ", djz='" + djz + '\'' +
                ", skdx='" + skdx + '\'' +
                ", colorIndex=" + colorIndex +
                ", isOverlay=" + isOverlay +
                '}';
    }
}
