package com.pelnevel.android.lyyd.schedule.entity;

/**
 * 日程紧急程度（schedule_color：1 紧急，2 重要，3 一般，0 无）
 */
public enum EmergencyType {
    /**
     * Declaration order does not follow the schedule_color numbers, so map codes explicitly, never
     * by ordinal().
     */
    EMERGENVY,
    IMPORTANT,
    NORMAL,
    NONE
}
