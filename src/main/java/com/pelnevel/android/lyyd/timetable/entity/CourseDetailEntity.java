/*
 * Holds one course's detail record for the timetable, mostly as string fields plus a set of valid
 * weeks. Two values are derived rather than simply stored. getClassId falls back to a comma-joined
 * key built from eight of the fields when no id was set, and setBz sets the isAdded flag from the
 * bz marker. The object is Serializable, and clone gives a field-by-field copy, so a clone shares
 * the same weekSet instance with its source.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * 课程详细信息实体类
 */
public class CourseDetailEntity implements IEntity, Serializable, Cloneable {
    /** 课程有效周集合 */
    private Set<Integer> weekSet;

    /**
     * May stay null or empty; getClassId then returns the spliced key instead, so callers still
     * get a non-null id string.
     */
    private String classId;
    /** 组合classId学年、学期、课程代码、工号、起始节次、持续节次、星期几、单双周 */
    public String getSpliceClassId() {
        // Joins the fields in the order xn, xq, kcdm, gh, qsjsz, dsz, xqj, djj, and a null field
        // becomes the text null. Example: xn Y1, xq 2, kcdm K1, gh G1, qsjsz 3, dsz 2, xqj 5, djj
        // 1 gives Y1,2,K1,G1,3,2,5,1, so two entries get the same key only if all eight fields
        // match.
        return xn + "," + xq + "," + kcdm + "," + gh + "," + qsjsz + "," + dsz + "," + xqj + "," + djj;
    }
    /** 调课参数（课程id号） */
    public String getClassId() {
        // TextUtils.isEmpty counts both null and the empty string as empty, so either one falls
        // back to the spliced key.
        if(TextUtils.isEmpty(classId)) {
            return getSpliceClassId();
        }
        return classId;
    }
    public void setClassId(String classId) {
        this.classId = classId;
    }

    /** 最高分成绩 */
    private String zgfzscj;
    public String getZgfzscj() {
        return zgfzscj;
    }
    public void setZgfzscj(String zgfzscj) {
        this.zgfzscj = zgfzscj;
    }

    /** 课程代码（唯一标记课程） */
    private String dm;
    public String getDm() {
        return dm;
    }
    public void setDm(String dm) {
        this.dm = dm;
    }

    /** 标注：为0则说明其为个人添加课程 */
    private String bz;
    public String getBz() {
        return bz;
    }
    public void setBz(String bz) {
        this.bz = bz;
        // 个人添加
        if(bz != null && bz.equals("0")) {
            setIsAdded(true);
        } else {
            setIsAdded(false);
        }
    }

    private String rxnf;
    /** 入学年份 */
    public String getRxnf() {
        return rxnf;
    }
    public void setRxnf(String rxnf) {
        this.rxnf = rxnf;
    }

    /** 选课课号 */
    private String courseId;
    public String getCourseId() {
        return courseId;
    }
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /** 序列号 */
    private String xlh;
    public String getXlh() {
        return xlh;
    }
    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    /** 工号（课程） */
    private String gh;
    public String getGh() {
        return gh;
    }
    public void setGh(String gh) {
        this.gh = gh;
    }

    /** 选课序号 */
    private String xh;
    public String getXh() {
        return xh;
    }
    public void setXh(String xh) {
        this.xh = xh;
    }

    /** 课程代码 */
    private String kcdm;
    public String getKcdm() {
        return kcdm;
    }
    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    /** 课程名称 */
    private String kcmc;
    public String getKcmc() {
        return kcmc;
    }
    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    /** 学分 */
    private String xf;
    public String getXf() {
        return xf;
    }
    public void setXf(String xf) {
        this.xf = xf;
    }

    /** 学年 */
    private String xn;
    public String getXn() {
        return xn;
    }
    public void setXn(String xn) {
        this.xn = xn;
    }

    /** 学期 */
    private String xq;
    public String getXq() {
        return xq;
    }
    public void setXq(String xq) {
        this.xq = xq;
    }

    /** 起始节次数 */
    private String qsjsz;
    public String getQsjsz() {
        return qsjsz;
    }
    public void setQsjsz(String qsjsz) {
        this.qsjsz = qsjsz;
    }

    /** 星期几 */
    private String xqj;
    public String getXqj() {
        return xqj;
    }
    public void setXqj(String xqj) {
        this.xqj = xqj;
    }

    /** 单双周 */
    private String djj;
    public String getDjj() {
        return djj;
    }
    public void setDjj(String djj) {
        this.djj = djj;
    }

    /** 持续节次数 */
    private String dsz;
    public String getDsz() {
        return dsz;
    }
    public void setDsz(String dsz) {
        this.dsz = dsz;
    }

    /** 上课地点 */
    private String skdd;
    public String getSkdd() {
        return skdd;
    }
    public void setSkdd(String skdd) {
        this.skdd = skdd;
    }

    /** 上课班级 */
    private String skbj;
    public String getSkbj() {
        return skbj;
    }
    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    /** 上课老师 */
    private String skls;
    public String getSkls() {
        return skls;
    }
    public void setSkls(String skls) {
        this.skls = skls;
    }
    
    /** 课程性质：段考、重修等 */
    private String kcxz;
    public String getKcxz() {
        return kcxz;
    }
    public void setKcxz(String kcxz) {
        this.kcxz = kcxz;
    }

    /** 课程分类：工程教育等 */
    private String kcfl;
    public String getKcfl() {
        return kcfl;
    }
    public void setKcfl(String kcfl) {
        this.kcfl = kcfl;
    }

    /** 国考率 */
    private String gkl;
    public String getGkl() {
        return gkl;
    }
    public void setGkl(String gkl) {
        this.gkl = gkl;
    }

    /** 平均分 */
    private String pjf;
    public String getPjf() {
        return pjf;
    }
    public void setPjf(String pjf) {
        this.pjf = pjf;
    }

    /** 历史最高分 */
    private String lszgf;
    public String getLszgf() {
        return lszgf;
    }
    public void setLszgf(String lszgf) {
        this.lszgf = lszgf;
    }

    /** 最高分并存人数 */
    private String zgfbczrs;
    public String getZgfbczrs() {
        return zgfbczrs;
    }
    public void setZgfbczrs(String zgfbczrs) {
        this.zgfbczrs = zgfbczrs;
    }

    /** 授课人数 */
    private String skrs;
    public String getSkrs() {
        return skrs;
    }
    public void setSkrs(String skrs) {
        this.skrs = skrs;
    }

    /** 男生百分比 */
    private String nansbl;
    public String getNansbl() {
        return nansbl;
    }
    public void setNansbl(String nansbl) {
        this.nansbl = nansbl;
    }

    /** 女生百分比 */
    private String nvsbl;
    public String getNvsbl() {
        return nvsbl;
    }
    public void setNvsbl(String nvsbl) {
        this.nvsbl = nvsbl;
    }

    /** 上课时间 */
    private String sksj;
    public String getSksj() {
        return sksj;
    }
    public void setSksj(String sksj) {
        this.sksj = sksj;
    }

    /** 是否被添加 -- 用于课表添加处使用 */
    private boolean isAdded = false;
    /**
     * @return  isAdded
     */
    public boolean isAdded() {
        // Defaults to false and changes only through setIsAdded, whether called directly or from
        // setBz.
        return isAdded;
    }
    /**
     * @param isAdded 要设置的 isAdded
     */
    public void setIsAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    @Override
    public CourseDetailEntity clone() {
        CourseDetailEntity enity = null;
        try {
            // Object.clone copies field values, so every String field and the weekSet reference
            // are shared with the original; changing the set through the clone changes it for
            // both.
            enity = (CourseDetailEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return enity;
    }

    /**
     * 返回课程有效周集合
     */
    public Set<Integer> getWeekSet() {
        // Returns the stored set itself, or null if setWeekSet was never called.
        return weekSet;
    }

    /**
     * 设置课程有效周集合
     */
    public void setWeekSet(Set<Integer> weekSet) {
        // Keeps the caller's set by reference, so later changes the caller makes to it show
        // through getWeekSet.
        this.weekSet = weekSet;
    }
}
