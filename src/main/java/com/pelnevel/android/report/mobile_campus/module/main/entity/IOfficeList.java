package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class IOfficeList implements IEntity {

    public MESSAGEBean MESSAGE;
    public TODOBean TODO;
    public REPAIRBean REPAIR;
    public TODOBean SWZX;

    public static class MESSAGEBean implements IEntity {

        public String LX;
        public String YYDM;
        public String YYID;
        public String YYMC;
        public int TOTAL;
        public String ZCKHDBB;
        public String ZT;
        public String PXH;
        public List<MESSAGEDATABean> MESSAGEDATA;

        public static class MESSAGEDATABean implements IEntity {

            /**
             * ISREAD is an int, so it reads 0 on a fresh instance.
             */
            public int ISREAD;
            public String LX;
            public String TYPE;
            public String YYMC;
            public String YYID;

            public String BODY_UUID;
            public String TITLE;
            public String SUBTITLE;
            public String CONTENT;
            public String URL;
            public String BEGIN_TIME;
            public String USER_NAME;

        }
    }

    public static class REPAIRBean implements IEntity {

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
        public String LX;
        public String ZDLX;
        public int DJCS;
        public int GPS;
        public String ZCKHDBB;
        public String URL;
        public List<REPAIRDATABean> REPAIRDATA;
        public String PARAMS;
        public String SK;

        /**
         * Status is held both as text and as an int code (ACCEPTSTATUS with ACCEPTSTATUSCODE,
         * APPLYSTATUS with APPLYSTATUSCODE); each pair is two separate fields, so nothing here
         * keeps them in step.
         */
        public static class REPAIRDATABean implements IEntity {

            public String LX;
            public String ID;
            public String NAME;
            public String AVATOR;
            public String PHONE;
            public String TYPE;
            public String TYPEID;
            public String PLACE;
            public String URL;
            public String PROBLEMDESC;
            public String ACCEPTSTATUS;
            public int ACCEPTSTATUSCODE;
            public String APPLYSTATUS;
            public int APPLYSTATUSCODE;
            public String CREATETIME;
            public String IMAGESURL;
            public String APPLCANTID;
            public String UPDATETIME;
            /**
             * These three flags are ints, so an unset flag reads 0 on a new instance.
             */
            public int ISACCEPTED;
            public int ISDELEGATED;
            public int ISCANCELED;
        }
    }

    public static class TODOBean implements IEntity {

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
        public String SK;
        public String LX;
        public String ZDLX;
        public int DJCS;
        public int GPS;
        public String ZCKHDBB;
        public String ZDKHDBB;
        public String XXTS;
        public String URL;
        public List<TODODATABean> TODODATA;
        public List<TODODATABean> SWZXDATA;

        public static class TODODATABean extends DataTodoBean {

            public String lx;
            public String url;

        }
    }
}
