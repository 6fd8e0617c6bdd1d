package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

/**
 * 上课周的类型：全部、单周、双周、不规则
 */
public enum OddEvenWeek {
    ALL_WEEK,
    ALL_ODD_WEEK,
    ALL_EVEN_WEEK,
    MESS_WEEK;

    /** 单双周代码(dsz)：0 全部，1 单周，2 双周，3 不规则 */
    public String getWeekId() {
        // The code is the ordinal, so MESS_WEEK gives "3". Reordering or inserting constants
        // changes every code.
        return String.valueOf(ordinal());
    }
}
