/*
 * Pairs a class name with a single subject's pass and fail counts, nested as subject, then data,
 * like the sample shape in the field comments.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class FailAndPass implements IEntity {

    /**
     * clazz : 班级名称
     * subject : {"data":{"fail":失败人数,"pass":通过人数},"name":科目名称}
     */

    public String clazz;
    public SubjectBean subject;

    public static class SubjectBean implements IEntity {
        /**
         * data : {"fail":失败人数,"pass":通过人数}
         * name : 科目名称
         */

        public DataBean data;
        public String name;

        public static class DataBean implements IEntity {
            /**
             * fail : 失败人数
             * pass : 通过人数
             */

            public int fail;
            /**
             * Both counts are int fields, so an unset count stays 0 rather than null.
             */
            public int pass;
        }
    }
}
