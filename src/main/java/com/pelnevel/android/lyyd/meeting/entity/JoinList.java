/*
 * Groups a named, typed list of DATABean entries, each a flat set of upper-case fields for one
 * meeting or plan item.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class JoinList implements IEntity {

    public String NAME;
    public String TYPE;
    public List<DATABean> DATA;

    /**
     * IS_URGENCY and IS_JOIN are ints, while IS_CURRENT_USER_PLAN is a String, so the two kinds of
     * flag are read differently.
     */
    public static class DATABean implements IEntity {
        public int RN;
        public String ADDRESS;
        public String WEEK;
        public String IS_CURRENT_USER_PLAN;
        public String KSSJ;
        public String STATUS;
        public int IS_URGENCY;
        public int IS_JOIN;
        public String TITLE;
        public String QXLY;
        public String TASK_TYPE;
        public String JSSJ;
        public String XLH;
        public String MEETING_TYPE;

    }
}
