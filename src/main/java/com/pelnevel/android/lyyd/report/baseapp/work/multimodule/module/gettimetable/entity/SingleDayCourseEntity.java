/*
 * Groups the courses of one weekday: an int weekday plus the list of ScheduleOfTermEntity for that
 * day. courseList stays null until set, so readers must check it before iterating.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleDayCourseEntity implements IEntity,Serializable {
    private int curDayOfWeek;//星期几
    private ArrayList<ScheduleOfTermEntity> courseList;

    public int getCurDayOfWeek() {
        return curDayOfWeek;
    }

    public void setCurDayOfWeek(int curDayOfWeek) {
        this.curDayOfWeek = curDayOfWeek;
    }

    public ArrayList<ScheduleOfTermEntity> getCourseList() {
        return courseList;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through this entity.
     */
    public void setCourseList(ArrayList<ScheduleOfTermEntity> courseList) {
        this.courseList = courseList;
    }
}
