/*
 * Bundles a list of course detail entities under a group key held in dm; the list is stored and
 * handed back by reference.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import java.util.List;

/**
 * 一组课程详细信息
 */
public class CourseDetailGroup {
    String dm;
    List<CourseDetailEntity> entities;

    public void setGroupName(String dm) {
        this.dm = dm;
    }

    public List<CourseDetailEntity> getCourseDetails() {
        return entities;
    }

    public void setCourseDetails(List<CourseDetailEntity> entities) {
        this.entities = entities;
    }
}
