/*
 * Holds one semester's results for a student: the xn and xq strings plus a list of per-course
 * rows, each row with a rank, a course name and a score.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class StudentMessage implements IEntity {
    /**
     * data : [{"bjpm":"1","kcmc":"学年总评","xscj":"520"},{"bjpm":"1","kcmc":"RC","xscj":"160"},{"bjpm":"1","kcmc":"LRMC","xscj":"139"},{"bjpm":"1","kcmc":"PPP","xscj":"103"},{"bjpm":"1","kcmc":"六测","xscj":"118"}]
     * xn : 2017-2018
     * xq : 1
     */
    public String xn;
    public String xq;
    public List<DataBean> data;

    public static class DataBean implements IEntity {
        /**
         * bjpm : 1        --------班级内排名
         * kcmc : 学年总评   --------课程名称
         * xscj : 520        --------学生成绩
         */
        public String bjpm;
        public String kcmc;
        public String xscj;
    }
}
