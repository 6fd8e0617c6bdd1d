/*
 * Groups course entries under one int xqj, with each DetailBean holding its own string fields,
 * including a separate String XQJ, and no code here keeps the group value and the per-entry value
 * in step.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

/**
 * desc   : 我的课程
 */

public class UserCourseList implements IEntity {

    public int xqj;

    public List<DetailBean> detail;

    public static class DetailBean implements IEntity{

        public String SKDD;
        public String SKLSXM;
        public String KSSJ;
        public String QSJSZ;
        public String XQJ;
        public String TASK_TYPE;
        public String KCMC;
        public String SCHEDULE_COLOR;
        public String DJJ;
        public String XLH;
        public String JSSJ;
        public String KCDM;
        public String DSZ;
        public String SKDX;
        public String SKDX1;
    }
}
