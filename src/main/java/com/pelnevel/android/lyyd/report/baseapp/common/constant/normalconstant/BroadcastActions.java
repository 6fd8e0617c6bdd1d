/*
 * Builds the action strings for the app's internal broadcasts by adding a fixed suffix to one
 * shared prefix. Senders and receivers match only when both use these constants.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant;

/**
 * 应用内广播的Action
 */
public class BroadcastActions {
    /**
     * For example, appLogoutAction becomes com.pelnevel.android.lyyd.report.broadcast.appLogout.
     * Both parts are constant expressions, so every action is a compile-time constant inlined into
     * its callers.
     */
    private static final String prefix = PathConstants.packageNamePrefix + "broadcast.";

    /** 用户信息已更新 */
    public static final String userInfoUpdateAction = prefix + "userInfoUpdate";
    /** 登录、登出 */
    public static final String appLoginAction = prefix + "appLogin";
    public static final String appLogoutAction = prefix + "appLogout";
    /** 课表数据已变化 */
    public static final String dataChangeAction = prefix + "dataChange";
    /** 今日课程小部件：上一节、下一节 */
    public static final String previousCourseAction = prefix + "previousCourse";
    public static final String nextCourseAction = prefix + "nextCourse";
    /** 周课表小部件：翻页 */
    public static final String deskLeftAction = prefix + "deskLeft";
    public static final String deskRightAction = prefix + "deskRight";
    public static final String deskUpAction = prefix + "deskUp";
    public static final String deskDownAction = prefix + "deskDown";
    /** 课表网格小部件：上下翻页 */
    public static final String deskUp1Action = prefix + "deskUp1";
    public static final String deskUp2Action = prefix + "deskUp2";
    public static final String deskDown1Action = prefix + "deskDown1";
    public static final String deskDown2Action = prefix + "deskDown2";
    /** 闹钟：手表课程提醒、考试提醒 */
    public static final String timetableWearAlarmAction = prefix + "timetableWearAlarm";
    public static final String examAlarmAction = prefix + "examAlarm";
}
