package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.io.Serializable;
import java.util.List;

public class MainList implements IEntity {

    /**
     * data2 and data6 are single beans and NAME a string, while data1, data3, data4, data5 and
     * data7 are lists; all start null.
     */
    public Data2Bean data2;
    public List<Data5Bean> data5;
    public String NAME;
    public List<YDAPPInfo.DATABean> data7;
    public Data6Bean data6;
    public List<Data1Bean> data1;
    public List<Data4Bean> data4;
    public List<Data3Bean> data3;
    public String MODULETYPE;

    public static class Data2Bean extends YDAPPInfo.DATABean implements IEntity {

        public String STYLE;
        public int HEIGHT;
        /**
         * NEWSLIST items also extend YDAPPInfo.DATABean, so a news entry carries those fields as
         * well as PICTURE, SUBTITLE and TITLE.
         */
        public List<NEWSLISTBean> NEWSLIST;

        public static class NEWSLISTBean extends YDAPPInfo.DATABean implements IEntity {

            public String PICTURE;
            public String SUBTITLE;
            public String TITLE;
        }
    }

    public static class Data5Bean extends YDAPPInfo.DATABean implements IEntity {

        public String CONTENT;
    }

    public static class Data6Bean implements IEntity {

        public DataAnouncemeBean notice;
        public ReceiveBean receive;
        public TodoBean todo;

        public static class DataAnouncemeBean extends YDAPPInfo.DATABean implements IEntity {

            public List<YYDATABean> YYDATA;

            /**
             * Serializable lets this item go through Java serialization; fields inherited from
             * YDAPPInfo.DATABean are written only if that class is itself Serializable, otherwise
             * they are rebuilt through its no-argument constructor.
             */
            public static class YYDATABean extends YDAPPInfo.DATABean implements IEntity, Serializable {

                public String FJ;
                public String CJSJ;
                public String BT;
                public int SFZD;
                public String FBSJ;
                public int RN;
                public String BMMC;
                public String BMDM;
                public String ZYX;
                public String BPMFJ;
                public String FJDZ;
                public String LXDM;
                public int GGZT;
                public String FJMC;
                
                public String ISREADED;
                public String ISSTORE;


            }
        }

        public static class TodoBean extends YDAPPInfo.DATABean implements IEntity {

            /**
             * Unlike the notice and receive sections, this YYDATA reuses DataTodoBean instead of a
             * nested type.
             */
            public List<DataTodoBean> YYDATA;

        }

        public static class ReceiveBean extends YDAPPInfo.DATABean implements IEntity {

            public List<YYDATABean> YYDATA;

            /**
             * Shares the simple name YYDATABean with the type in DataAnouncemeBean; outside these
             * classes, refer to each through its enclosing class to get the right one.
             */
            public static class YYDATABean extends YDAPPInfo.DATABean implements IEntity, Serializable {

                public String WF_ORUNID;
                public String SWRQ;
                public String RELEASETIME;
                public String SUBJECT;
                public String SWH;
                public String JJCD;
                public int RN;
                public String LXDM;
                public int ISREAD;

            }
        }
    }

    public static class Data4Bean implements IEntity {

        /**
         * Data4Bean is the only bean in this file with lowercase field names.
         */
        public String toUrl;
        public String pics;
        public String format;
        public String title;
    }

    public static class Data3Bean extends YDAPPInfo.DATABean implements IEntity {

        public String SUBTITLE;
    }

    public static class Data1Bean implements IEntity {

        public String XLH;
        public String TASK_TYPE;
        public String SCHEDULE_COLOR;
        public String KCDM;
        public String KCMC;
        public String XQJ;
        public String DJJ;
        public String DSZ;
        public String QSJSZ;
        public String SKDX;
        public String SKDX1;
        public String SKDD;
        public String KSSJ;
        public String JSSJ;
        /**
         * TASK_ID and SCHEDULE_TYPE are String here, while ICampusList's ScheduleDetail types the
         * same names as Object.
         */
        public String TASK_ID;
        public int IS_JOIN;
        public String SCHEDULE_TYPE;
        public String SCHEDULE_REMIND;
        public String TITLE;
        public int IS_URGENCY;
        public String ADDRESS;
        public String LOCATE;
        public String WEEK;
        public String SCHEDULE_CONTENT;
        public String SCHEDULE_ID;
        public String HYID;
        public int MEETING_TYPE;
    }
}
