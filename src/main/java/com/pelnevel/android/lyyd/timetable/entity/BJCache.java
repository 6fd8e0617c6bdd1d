package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

/**
 * 用于缓存教学班的课表信息
 */
public class BJCache implements IEntity{

    /** 周课表信息 */
    public List<ScheduleOfWeekEntity> scheduleOfWeekEntities;
    /** 教学班信息 */
    public List<Classes> classes;

    /** 储存的周次信息 -- 用于限定课表信息的缓存 */
    public String cacheWeek;
    /** 储存的教学班名称信息 -- 用于限定课表信息的缓存 */
    public String cacheBJMC;

}
