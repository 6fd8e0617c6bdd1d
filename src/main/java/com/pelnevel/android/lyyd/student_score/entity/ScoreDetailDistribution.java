/*
 * Holds one row of a score distribution as two String fields, NUM and QJ, each with a plain getter
 * and setter; it is the element type of the CJQJ list in ScoreDetail.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class ScoreDetailDistribution implements IEntity{

    /**
     * NUM : string
     * QJ : string
     */

    private String NUM;
    private String QJ;

    public String getNUM() {
        return NUM;
    }

    public String getQJ() {
        return QJ;
    }

    public void setQJ(String QJ) {
        this.QJ = QJ;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }
}
