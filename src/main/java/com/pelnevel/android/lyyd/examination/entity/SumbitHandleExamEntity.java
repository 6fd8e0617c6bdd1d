/*
 * Carries the eight fields sent when an exam is added or removed. The field names are lowercase,
 * unlike the uppercase names in ComingExamEntity. Renaming a field changes what any name-based
 * serializer reads or writes. toString lists all eight fields.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 功能：删除或添加考试
 */
public class SumbitHandleExamEntity implements IEntity {
    /**
     * zwh : 0023
     * zkzh : 执考证号
     * txlx : 1
     * kssj : 2011-06-10 09:00
     * kslx : 期末
     * ksdd : A205
     * kmmc : 英语1
     * jssj : 2011-06-10 11:00
     */

    private String zwh;
    private String zkzh;
    /**
     * The sample value 1 shows the reminder type as a code held in a string; nothing here limits
     * which codes are allowed.
     */
    private String txlx;
    private String kssj;
    private String kslx;
    private String ksdd;
    private String kmmc;
    private String jssj;

    public String getZwh() {
        return zwh;
    }

    public void setZwh(String zwh) {
        this.zwh = zwh;
    }

    public String getZkzh() {
        return zkzh;
    }

    public void setZkzh(String zkzh) {
        this.zkzh = zkzh;
    }

    public String getTxlx() {
        return txlx;
    }

    public void setTxlx(String txlx) {
        this.txlx = txlx;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getKslx() {
        return kslx;
    }

    public void setKslx(String kslx) {
        this.kslx = kslx;
    }

    public String getKsdd() {
        return ksdd;
    }

    public void setKsdd(String ksdd) {
        this.ksdd = ksdd;
    }

    public String getKmmc() {
        return kmmc;
    }

    public void setKmmc(String kmmc) {
        this.kmmc = kmmc;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, which differs from the order of the sample list
        // above; null values print as 'null'.
        return "SumbitHandleExamEntity{" +
                "zwh='" + zwh + '\'' +
                ", zkzh='" + zkzh + '\'' +
                ", txlx='" + txlx + '\'' +
                ", kssj='" + kssj + '\'' +
                ", kslx='" + kslx + '\'' +
                ", ksdd='" + ksdd + '\'' +
                ", kmmc='" + kmmc + '\'' +
                ", jssj='" + jssj + '\'' +
                '}';
    }
}
