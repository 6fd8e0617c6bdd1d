package com.pelnevel.android.lyyd.schedule.entity;

/**
 * 日程类型，type 为服务端返回的 task_type
 */
public enum ScheduleType {
    /** 课程 */
    COURSE("course"),
    /** 自定义课程 */
    CUSTOM_COURSE("customCourse"),
    /** 自定义日程 */
    CUSTOM_SCHEDULE("customSchedule"),
    /** OA 日程 */
    OA_CUSTOM_SCHEDULE("oa_customSchedule"),
    /** 我的会议 */
    MY_MEETING("mymeeting"),
    /** OA 会议 */
    OA_MY_MEETING("oa_mymeeting"),
    /** 周计划 */
    WEEK_PLAN("weekPlan"),
    /** OA 周计划 */
    OA_WEEK_PLAN("oa_weekPlan"),
    /** 我的活动 */
    MY_ACTIVITY("myactivity");

    /**
     * Value compared with the task_type from the server, so it must match that string exactly,
     * including case.
     */
    private final String type;

    ScheduleType(String type) {
        this.type = type;
    }

    /**
     * Returns the server-side task_type string for this constant.
     */
    public String getType() {
        return type;
    }
}
