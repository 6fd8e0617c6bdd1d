/*
 * Plain data holder for one named group that carries lists of to-do, message, schedule and banner
 * items plus a single light-app entry. total is a String here, unlike the int TOTAL fields of the
 * other section beans, so counting with it needs parsing.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity.GetHomePageListEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class MainMessageItem implements IEntity {

    public String name;
    public String total;
    public List<DataTodoBean> dataTodoitem;
    /**
     * Message items use the deprecated MainNotification, whose EXT text must be parsed through
     * getEXT.
     */
    public List<MainNotification> dataMessage;
    public List<DataScheduleBean> dataSchedule;
    public List<DataBannerBean> dataBanner;
    public DatalightAppBean datalightApp;

    public static class DataScheduleBean implements IEntity {

        public String TITLE;
        public String XLH;
        public String SKDX;
        public String SKDX1;
        public String SCHEDULE_ID;
        public String DSZ;
        public String SCHEDULE_CONTENT;
        public String TASK_ID;
        public String WEEK;
        public String QSJSZ;
        /**
         * IS_URGENCY, MEETING_TYPE and IS_JOIN are ints and read 0 on a new instance; every other
         * field is a string and starts null.
         */
        public int IS_URGENCY;
        public String KSSJ;
        public String KCDM;
        public String DJJ;
        public String JSSJ;
        public String SCHEDULE_REMIND;
        public String LOCATE;
        public String KCMC;
        public String XQJ;
        public String ADDRESS;
        public String SCHEDULE_TYPE;
        public int MEETING_TYPE;
        public String SCHEDULE_COLOR;
        public String SKDD;
        public String TASK_TYPE;
        public int IS_JOIN;
    }

    public static class DataBannerBean implements IEntity {

        public String BT;
        public String XLH;
        public String PX;
        public String WZ;
        public String TP;
        public String JH;
        public String JSID;
        public String URL;
        public String GXSJ;
    }

    /**
     * Adds ORDER_BY, ID, DISPLAY and SHOWROLE to the fields inherited from GetHomePageListEntity.
     */
    public static class DatalightAppBean extends GetHomePageListEntity implements IEntity {

        public int ORDER_BY;
        public String ID;
        public int DISPLAY;
        public String SHOWROLE;
    }
}
