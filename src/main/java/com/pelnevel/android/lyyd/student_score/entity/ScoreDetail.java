/*
 * Holds the summary for one course's scores: six String values plus two lists, TOP of
 * ScoreDetailRank rows and CJQJ of ScoreDetailDistribution rows, matching the keys and nested
 * shapes in the block comment. Each member has a plain getter and setter. The lists are stored and
 * returned by reference, so any change a caller makes to a returned list shows in this object.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class ScoreDetail implements IEntity {

    /**
     * PLSL : string
     * BJPM : string
     * SUMNUM : string
     * GKL : string
     * AVGSCORE : string
     * MAXSCORE : string
     * TOP : [{"BJPM":"string","ISLIKE":"string","LIKENUM":"string","XM":"string","ZSCJ":"string"}]
     * CJQJ : [{"NUM":"string","QJ":"string"}]
     */

    private String PLSL;
    private String BJPM;
    private String SUMNUM;
    private String GKL;
    private String AVGSCORE;
    private String MAXSCORE;
    /**
     * Both lists stay null until their setters run, so test for null before iterating or taking
     * the size.
     */
    private List<ScoreDetailRank> TOP; //排名
    private List<ScoreDetailDistribution> CJQJ; //成绩区间人数比率

    public String getPLSL() {
        return PLSL;
    }

    public void setPLSL(String PLSL) {
        this.PLSL = PLSL;
    }

    public String getBJPM() {
        return BJPM;
    }

    public void setBJPM(String BJPM) {
        this.BJPM = BJPM;
    }

    public String getSUMNUM() {
        return SUMNUM;
    }

    public void setSUMNUM(String SUMNUM) {
        this.SUMNUM = SUMNUM;
    }

    public String getGKL() {
        return GKL;
    }

    public void setGKL(String GKL) {
        this.GKL = GKL;
    }

    public String getAVGSCORE() {
        return AVGSCORE;
    }

    public void setAVGSCORE(String AVGSCORE) {
        this.AVGSCORE = AVGSCORE;
    }

    public String getMAXSCORE() {
        return MAXSCORE;
    }

    public void setMAXSCORE(String MAXSCORE) {
        this.MAXSCORE = MAXSCORE;
    }

    public List<ScoreDetailRank> getTOP() {
        return TOP;
    }

    public void setTOP(List<ScoreDetailRank> TOP) {
        this.TOP = TOP;
    }

    public List<ScoreDetailDistribution> getCJQJ() {
        return CJQJ;
    }

    public void setCJQJ(List<ScoreDetailDistribution> CJQJ) {
        this.CJQJ = CJQJ;
    }
}
