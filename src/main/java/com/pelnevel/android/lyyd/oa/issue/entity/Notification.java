/*
 * Maps the notification list reply parsed for getNotificationList. It has the same nesting as
 * IssueList (a total, groups and entries), but a group has no name. Each entry adds LXRY and JSSJ
 * to the fields of an IssueList entry.
 */
package com.pelnevel.android.lyyd.oa.issue.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class Notification implements IEntity {

    public int total;
    public List<RowsBean> rows;

    public static class RowsBean implements IEntity {

        public String type;
        public List<DataBean> data;

        public static class DataBean implements IEntity {

            public String HYDD;
            public String ISOPEN;
            public String SUBJECT;
            public String REPORT_STATUS;
            public String STATUS;
            public String WF_ORUNID;
            public String YTLX_SHOW;
            public String ZCY;
            public String LXRY;
            public String JSSJ;
            public String HYSJ;
            public String CXRY_SHOW;
        }
    }
}
