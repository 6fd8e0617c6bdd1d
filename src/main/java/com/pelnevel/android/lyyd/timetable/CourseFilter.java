/*
 * Holds a serializable set of course-search choices: a keyword, a flag telling typed input from a
 * picked name, a time mode, a major and a grade. The getters and setters store values as given,
 * with no checks.
 */
package com.pelnevel.android.lyyd.timetable;

import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

import java.io.Serializable;

/**
 * 旁听课程的筛选条件：搜索关键字、上课时段、专业和年级
 */
public class CourseFilter implements Serializable {
    /** 搜索关键字（用户输入或选中的课程名称） */
    private String searchKey;
    /** 关键字是否为用户输入 */
    private boolean isCustomSearchKey;
    /** 上课时段：0 全部时段，1 空闲时段 */
    private int time;
    /**
     * Major and grade stay null until set. Because this class is Serializable, MajorEntity and
     * GradeEntity must also be serializable, or serializing a filter with either one set throws
     * NotSerializableException.
     */
    private MajorEntity major;
    private GradeEntity grade;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public boolean isCustomSearchKey() {
        return isCustomSearchKey;
    }

    public void setIsCustomSearchKey(boolean isCustomSearchKey) {
        this.isCustomSearchKey = isCustomSearchKey;
    }

    public int getTime() {
        return time;
    }

    /**
     * No range check is made, so values other than 0 and 1 are stored unchanged.
     */
    public void setTime(int time) {
        this.time = time;
    }

    public MajorEntity getMajor() {
        return major;
    }

    public void setMajor(MajorEntity major) {
        this.major = major;
    }

    public GradeEntity getGrade() {
        return grade;
    }

    public void setGrade(GradeEntity grade) {
        this.grade = grade;
    }
}
