/*
 * Maps the paged issue list reply that getIssueList asks its handler to parse: a total and a list
 * of groups. Each group has a type, a name and its own list of issue entries. All fields are
 * public and set directly, with no Parcel support.
 */
package com.pelnevel.android.lyyd.oa.issue.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class IssueList implements IEntity {

    public int total;
    public List<RowsBean> rows;

    public static class RowsBean implements IEntity {

        public String type;
        public List<DataBean> data;
        public String name;

        public static class DataBean implements IEntity {

            public String HYDD;
            public String ISOPEN;
            public String SUBJECT;
            public String REPORT_STATUS;
            public String STATUS;
            public String WF_ORUNID;
            public String YTLX_SHOW;
            public String ZCY;
            public String HYSJ;
            public String CXRY_SHOW;
        }
    }
}
