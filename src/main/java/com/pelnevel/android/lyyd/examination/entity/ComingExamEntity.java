/*
 * Models one upcoming exam and its reminder as thirteen string fields plus an int alarm id.
 * ExamListCache assigns the alarm id and stores the list as JSON. ExamAlarmSender parses TXSJ with
 * the pattern yyyy-MM-dd HH:mm to set each reminder, and uses the alarm id both as the alarm
 * request code and as the "xlh" intent extra. Extending ExamCourseInfo makes it Serializable.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 描述: 即将到来考试实体类
 */
public class ComingExamEntity extends ExamCourseInfo implements IEntity{
    /**
     * KMMC (string): 科目名称 ,
     * XN (string): 学年 ,
     * XQ (string): 学期 ,
     * KSSJ (string): 开始时间 ,
     * JSSJ (string): 结束时间 ,
     * KSDD (string): 考试地点 ,
     * ZWH (string): 座位号 ,
     * TXLX (string): 提醒类型 ,
     * TXSJ (string): 提醒时间 ,
     * TGRXH (string): 添加人学号 ,
     * LX (string): 考试类型/课程类型 ,
     * KSLX (string): 考试类型/课程类型 ,
     * ZKZH (string): 准考证号
     */

    private String KMMC;
    private String XN;
    private String XQ;
    private String KSSJ;
    private String JSSJ;
    private String KSDD;
    private String ZWH;
    private String TXLX;
    /**
     * ExamAlarmSender parses this as yyyy-MM-dd HH:mm, e.g. 2011-05-27 08:30. A null or
     * differently formatted value skips only that exam's alarm, not the whole list.
     */
    private String TXSJ;
    private String TGRXH;
    private String LX;
    private String KSLX;
    private String ZKZH;

    public String getKMMC() {
        return KMMC;
    }

    public void setKMMC(String KMMC) {
        this.KMMC = KMMC;
    }

    public String getXN() {
        return XN;
    }

    public void setXN(String XN) {
        this.XN = XN;
    }

    public String getXQ() {
        return XQ;
    }

    public void setXQ(String XQ) {
        this.XQ = XQ;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    public String getJSSJ() {
        return JSSJ;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    public String getKSDD() {
        return KSDD;
    }

    public void setKSDD(String KSDD) {
        this.KSDD = KSDD;
    }

    public String getZWH() {
        return ZWH;
    }

    public void setZWH(String ZWH) {
        this.ZWH = ZWH;
    }

    public String getTXLX() {
        return TXLX;
    }

    public void setTXLX(String TXLX) {
        this.TXLX = TXLX;
    }

    public String getTXSJ() {
        return TXSJ;
    }

    public void setTXSJ(String TXSJ) {
        this.TXSJ = TXSJ;
    }

    public String getTGRXH() {
        return TGRXH;
    }

    public void setTGRXH(String TGRXH) {
        this.TGRXH = TGRXH;
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public String getKSLX() {
        return KSLX;
    }

    public void setKSLX(String KSLX) {
        this.KSLX = KSLX;
    }

    public String getZKZH() {
        return ZKZH;
    }

    public void setZKZH(String ZKZH) {
        this.ZKZH = ZKZH;
    }



    /**
     * 本地闹钟的Id
     */
    private int localAlarmId;

    /**
     * Zero until ExamListCache.saveExamList assigns one from IdGenerator. The cancel pass reads it
     * back from the stored list, so it must equal the id used when the alarm was set.
     */
    public int getLocalAlarmId() {
        return localAlarmId;
    }

    /**
     * Called on every save, so each updateExamList gives every exam a fresh id even when the exam
     * itself is unchanged.
     */
    public void setLocalAlarmId(int localAlarmId) {
        this.localAlarmId = localAlarmId;
    }
}
