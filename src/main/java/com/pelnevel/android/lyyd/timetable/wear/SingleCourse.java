package com.pelnevel.android.lyyd.timetable.wear;

/**
 * 发给手表端的一节课：课程名、教师、地点和上下课时间
 */
public class SingleCourse {
    private String name;
    private String teacher;
    private String place;
    private String time;

    public void setName(String name) {
        this.name = name;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
