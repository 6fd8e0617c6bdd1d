/*
 * Plain data holders with public fields and no logic, grouping one response into four sections:
 * course, examination, schedule and push. Each section bean carries its own list of items, and the
 * item types either declare their fields here or inherit them from FinishExamEntity or
 * YDAPPInfo.DATABean. Every class implements IEntity, so each level can be passed where that
 * interface is expected.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.List;

public class ICampusList implements IEntity {

    /**
     * Any of the four section fields stays null until assigned, so readers must check each one
     * before use.
     */
    public COURSEBean COURSE;
    public EXAMINATIONBean EXAMINATION;
    public SCHEDULEBean SCHEDULE;
    public PUSHBean PUSH;
    public static class COURSEBean implements IEntity {

        public String METHOD;
        public String OPENAPPLICATION;
        public int TOTAL;
        public long GXSJ;
        public String YYMC;
        public String YYFL;
        public String YYTB;
        public String YYMS;
        public String YYID;
        public String PXH;
        public String ZT;
        public String WEEK;
        public String SK;
        public String LX;
        public String ZDLX;
        public int DJCS;
        public int GPS;
        public String ZCKHDBB;
        /**
         * COURSEBean and EXAMINATIONBean share most header field names but are separate types, so
         * code handling both cannot treat one as the other.
         */
        public List<COURSEDATABean> COURSEDATA;
        
        public static class COURSEDATABean implements IEntity {

            public String XLH;
            public String TASK_TYPE;
            public String KCDM;
            public String XQJ;
            public String DJJ;
            public String DSZ;
            public String KCMC;
            public String SKDX;
            public String SKDX1;
            public String SKDD;
            public String KSSJ;
            public String JSSJ;
            public String QSJSZ;

            public String SCHEDULE_COLOR;
        }
    }

    public static class EXAMINATIONBean implements IEntity {

        public String METHOD;
        public String OPENAPPLICATION;
        public String YYFL;
        public int TOTAL;
        public long GXSJ;
        public String YYID;
        public String YYMC;
        public String ZT;
        public String SK;
        public String LX;
        public String YYMS;
        public String ZDLX;
        public String YYTB;
        public String PXH;
        public int DJCS;
        public int GPS;
        public String ZCKHDBB;
        public List<EXAMDATABean> EXAMDATA;

        /**
         * Declares no fields of its own: every item field comes from FinishExamEntity, so a change
         * there changes this item's shape.
         */
        public static class EXAMDATABean extends FinishExamEntity implements IEntity {

        }

        
    }

    public static class SCHEDULEBean implements IEntity {

        public String LX;
        public int TOTAL;
        public String YYMC;
        public String YYDM;
        public String YYID;
        public List<SCHEDULEDATABean> SCHEDULEDATA;

        public static class SCHEDULEDATABean implements IEntity {

            public String rq;
            /**
             * Each SCHEDULEDATA entry pairs its rq string with its own detail list, giving a
             * two-level grouping of schedule items.
             */
            public List<ScheduleDetail> detail;

            public static class ScheduleDetail implements IEntity {

                public String SCHEDULE_ID;
                public int IS_JOIN;
                public String TASK_TYPE;
                public String TITLE;
                public String STATUS;
                /**
                 * SCHEDULE_TYPE, SCHEDULE_CONTENT and TASK_ID are typed Object, so any value fits
                 * and readers must check its runtime type; MainList.Data1Bean declares TASK_ID and
                 * SCHEDULE_TYPE as String.
                 */
                public Object SCHEDULE_TYPE;
                public Object SCHEDULE_CONTENT;
                public String IS_CURRENT_USER_PLAN;
                public String ADDRESS;
                public String KSSJ;
                public String JSSJ;
                public String SCHEDULE_REMIND;
                public String SCHEDULE_COLOR;
                public String LOCATE;
                public String KCMC;
                public String XLH;
                public String SKDD;
                public Object TASK_ID;
            }
        }
    }

    public static class PUSHBean implements IEntity {

        public List<PUSHDATABean> PUSHDATA;

        /**
         * Push items can be used anywhere a YDAPPInfo.DATABean is expected.
         */
        public static class PUSHDATABean extends YDAPPInfo.DATABean implements IEntity {

            //动态推送额外多返回一个title字段
            public String title;

        }

    }
}
