/*
 * Pairs a String rq with a list of DetailBean entries; each DetailBean is one flat record that
 * mixes course fields such as skdd with schedule fields such as schedule_id and status, and has no
 * logic of its own.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

/**
 * 日程数据模型
 */
public class ScheduleItem implements IEntity {

    public String rq;
    public List<DetailBean> detail;

    /**
     * Static nested, so instances need no enclosing ScheduleItem; is_join, is_urgency and
     * meeting_type are int and read 0 until set, while every other field is a nullable String.
     */
    public static class DetailBean implements IEntity {

        public String kssj; // 开始时间
        public String jssj; // 结束时间

        public String schedule_type;
        public String kcdm;
        public int is_join;
        public String week;
        public String address;
        public String kcmc;
        public String skdx;
        public String xqj;
        public int is_urgency;
        public String task_type; // 类型
        public String is_current_user_plan;
        public String task_id;
        public String locate; // 地点
        public String qxly;
        public String schedule_color;
        public String skdx1;
        public String title; // 标题
        public int meeting_type;
        public String xlh;
        public String skdd; // 上课地点
        public String schedule_remind;
        public String schedule_content;
        public String schedule_id;// 日程id
        public String status;// 日程状态
        public String qsjsz;
        public String dsz;
        public String djj;
    }
}
