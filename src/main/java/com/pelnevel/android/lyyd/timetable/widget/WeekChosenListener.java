package com.pelnevel.android.lyyd.timetable.widget;

/**
 * 周次选择回调
 */
public interface WeekChosenListener {
    /**
     * @param week 选中的周次，从1开始
     */
    void onWeekChosen(int week);
}
