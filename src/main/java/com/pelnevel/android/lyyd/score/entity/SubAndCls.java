/*
 * Groups one subject name with a list of per-class scores; unlike SubScore's string fields, score
 * is an int here, so an unset score stays 0.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class SubAndCls implements IEntity {

    /**
     * name : 科目名称
     * data : [{"clazz":"班级名","score":成绩},{"clazz":"班级名","score":成绩}]
     */

    public String name;
    public List<DataBean> data;

    public static class DataBean implements IEntity {
        /**
         * clazz : 班级名
         * score : 成绩
         */

        public String clazz;
        public int score;
    }
}
