/*
 * Turns the week-schedule course records from the academic system into term-format records for the
 * desk timetable widget. Each record is copied field by field by toTermEntity. The copies are then
 * either filtered to one weekday or sorted into seven day buckets keyed by the weekday strings "1"
 * to "7". After grouping, every course gets a color index from a counter that keeps rising across
 * all seven days. A course that overlaps the previous kept course of its day has the overlay flag
 * set on one of the two.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>将教务系统获取的课程表格式转换为桌面课程表小组件数据格式<br />
 */
public class TimetableConverter {

    /**
     * 筛选出指定星期几的课程,并转为学期格式<br />
     *
     * @param scheduleOfWeekEntities 教务系统课程列表
     * @param weekday 星期几
     * @return 该天的课程
     */
    public static ArrayList<ScheduleOfTermEntity> getCoursesOnDay(List<ScheduleOfWeekEntity> scheduleOfWeekEntities, String weekday) {
        // Weekday matching is an exact string comparison, so a course whose xqj is written
        // differently from weekday (for example "01" against "1") is left out. A null xqj throws
        // NullPointerException. Matching courses keep their input order.
        ArrayList<ScheduleOfTermEntity> scheduleOfTermEntities = new ArrayList<ScheduleOfTermEntity>();
        for (ScheduleOfWeekEntity entity : scheduleOfWeekEntities) {
            if (entity.xqj.equals(weekday))
                scheduleOfTermEntities.add(toTermEntity(entity));
        }
        // No match gives an empty list, never null.
        return scheduleOfTermEntities;
    }

    /**
     * 按星期几将课程分为七天,并为每一天的课程编号<br />
     *
     * @param courses 教务系统课程列表
     * @return 周一到周日的课程
     */
    public static ArrayList<SingleDayCourseEntity> groupByDayOfWeek(List<ScheduleOfWeekEntity> courses) {
        // The result always holds seven entries in Monday-to-Sunday order with day numbers 1 to 7.
        // A day without courses gets an empty list.
        ArrayList<SingleDayCourseEntity> dayCourseEntities = new ArrayList<SingleDayCourseEntity>();
        SingleDayCourseEntity mon = new SingleDayCourseEntity();
        mon.setCurDayOfWeek(1);
        SingleDayCourseEntity tue = new SingleDayCourseEntity();
        tue.setCurDayOfWeek(2);
        SingleDayCourseEntity wed = new SingleDayCourseEntity();
        wed.setCurDayOfWeek(3);
        SingleDayCourseEntity thu = new SingleDayCourseEntity();
        thu.setCurDayOfWeek(4);
        SingleDayCourseEntity fri = new SingleDayCourseEntity();
        fri.setCurDayOfWeek(5);
        SingleDayCourseEntity sat = new SingleDayCourseEntity();
        sat.setCurDayOfWeek(6);
        SingleDayCourseEntity sun = new SingleDayCourseEntity();
        sun.setCurDayOfWeek(7);
        ArrayList<ScheduleOfTermEntity> monList = new ArrayList<ScheduleOfTermEntity>();
        ArrayList<ScheduleOfTermEntity> tueList = new ArrayList<ScheduleOfTermEntity>();
        ArrayList<ScheduleOfTermEntity> wedList = new ArrayList<ScheduleOfTermEntity>();
        ArrayList<ScheduleOfTermEntity> thuList = new ArrayList<ScheduleOfTermEntity>();
        ArrayList<ScheduleOfTermEntity> friList = new ArrayList<ScheduleOfTermEntity>();
        ArrayList<ScheduleOfTermEntity> satList = new ArrayList<ScheduleOfTermEntity>();
        ArrayList<ScheduleOfTermEntity> sunList = new ArrayList<ScheduleOfTermEntity>();
        // Courses keep their input order within each day, which matters because
        // assignColorsAndOverlaps compares each course only with the previous kept one. A weekday
        // outside "1" to "7" matches no case and the course is dropped. A null xqj makes the
        // string switch throw NullPointerException.
        for (ScheduleOfWeekEntity entity : courses) {
            switch (entity.xqj) {
                case "1":
                    monList.add(toTermEntity(entity));
                    break;
                case "2":
                    tueList.add(toTermEntity(entity));
                    break;
                case "3":
                    wedList.add(toTermEntity(entity));
                    break;
                case "4":
                    thuList.add(toTermEntity(entity));
                    break;
                case "5":
                    friList.add(toTermEntity(entity));
                    break;
                case "6":
                    satList.add(toTermEntity(entity));
                    break;
                case "7":
                    sunList.add(toTermEntity(entity));
                    break;
            }
        }
        mon.setCourseList(monList);
        tue.setCourseList(tueList);
        wed.setCourseList(wedList);
        thu.setCourseList(thuList);
        fri.setCourseList(friList);
        sat.setCourseList(satList);
        sun.setCourseList(sunList);
        dayCourseEntities.add(mon);
        dayCourseEntities.add(tue);
        dayCourseEntities.add(wed);
        dayCourseEntities.add(thu);
        dayCourseEntities.add(fri);
        dayCourseEntities.add(sat);
        dayCourseEntities.add(sun);
        //为每天课程编号,非常重要
        assignColorsAndOverlaps(dayCourseEntities);
        return dayCourseEntities;
    }

    /**
     * 将周课程格式转为学期格式<br />
     *
     * @param scheduleOfWeekEntity 周课程
     * @return 学期课程
     */
    public static ScheduleOfTermEntity toTermEntity(ScheduleOfWeekEntity scheduleOfWeekEntity) {
        // Each call builds a new term entity. colorIndex and overlay are not set here;
        // assignColorsAndOverlaps sets them later. Fields with no week-format source are filled
        // with empty strings.
        ScheduleOfTermEntity entity = new ScheduleOfTermEntity();
        //班级名称
        entity.setBjmc(scheduleOfWeekEntity.bjmc);
        //班级ID,未用
        entity.setClassid("");
        //单双周
        entity.setDjz(scheduleOfWeekEntity.djz);
        //单双周，未用
        entity.setDsz("");
        //开始节次
        entity.setKsjc(scheduleOfWeekEntity.ksjc);
        //结束节次
        entity.setJsjc(scheduleOfWeekEntity.jsjc);
        //课程名称
        entity.setKcmc(scheduleOfWeekEntity.kcmc);
        //上课教师
        entity.setSkdx(scheduleOfWeekEntity.skls);
        //上课周
        entity.setXlh(scheduleOfWeekEntity.xlh);
        //上课地点
        entity.setSkdd(scheduleOfWeekEntity.skdd);
        //星期几
        entity.setXqj(scheduleOfWeekEntity.xqj);
        //起始教学周
        entity.setQsjsz("");
        //课程代码
        entity.setKcdm(scheduleOfWeekEntity.kcdm);
        return entity;
    }

    /**
     * 对课程给予不同的颜色编号,并处理相互覆盖的课程
     * <p/>
     * 1.与前一门课程不重叠的课程,单独编号并加入列表
     * 2.与前一门课程开始节次相同且结束更晚的课程,沿用前一门的编号,标记为覆盖并替换前一门
     * 3.其余与前一门课程重叠的课程,只将前一门标记为覆盖
     *
     * @param singleDayCourseEntities 每天的课程
     * @return 处理后的每天课程
     */
    public static ArrayList<SingleDayCourseEntity> assignColorsAndOverlaps(ArrayList<SingleDayCourseEntity> singleDayCourseEntities) {
        // id is declared outside the day loop, so color numbers keep rising across the whole week
        // instead of restarting each day. It advances for every course, including ones that are
        // replaced or dropped.
        ArrayList<SingleDayCourseEntity> singleDayCourseEntities1 = new ArrayList<>();
        int id = 0;
        for (SingleDayCourseEntity single : singleDayCourseEntities) {
            ArrayList<ScheduleOfTermEntity> termList = single.getCourseList();
            ArrayList<ScheduleOfTermEntity> resultTermList = new ArrayList<>();
            // preStart and preEnd hold the span of the most recently kept course of the day. They
            // start at -1, so the first course with a start of 0 or more always takes the first
            // branch.
            int start = -1;
            int end = -1;
            int preStart = -1;
            int preEnd = -1;
            for (ScheduleOfTermEntity term : termList) {
                // ksjc and jsjc must be decimal integer strings; anything else makes
                // Integer.parseInt throw NumberFormatException.
                start = Integer.parseInt(term.getKsjc());
                end = Integer.parseInt(term.getJsjc());
                // Example with id at 0 and Monday spans 1-2, 1-4, 3-4, 5-6 in that order: 1-2 gets
                // color 0. 1-4 has the same start and ends later, so it takes color 0, is flagged
                // overlay and replaces 1-2. 3-4 starts inside 1-4, so 1-4 is flagged overlay and
                // 3-4 is dropped. 5-6 starts after period 4 and gets color 3, because id advanced
                // on every course.
                if ((start == -1 && end == -1) || start > preEnd) {
                    term.setColorIndex(id);
                    resultTermList.add(term);
                    id++;
                } else if (start == preStart && end > preEnd) {
                    term.setColorIndex(resultTermList.get(resultTermList.size() - 1).getColorIndex());
                    term.setOverlay(true);
                    resultTermList.set(resultTermList.size() - 1, term);
                    id++;
                } else {
                    // For any other overlap only the earlier course is kept. The continue leaves
                    // preStart and preEnd at its span, so later courses are still tested against
                    // it.
                    resultTermList.get(resultTermList.size() - 1).setOverlay(true);
                    id++;
                    continue;
                }
                preStart = start;
                preEnd = end;
            }
            // A new day entity is built, so the input day objects keep their original course
            // lists; only the term objects themselves are changed.
            SingleDayCourseEntity singleDayCourseEntity = new SingleDayCourseEntity();
            singleDayCourseEntity.setCurDayOfWeek(single.getCurDayOfWeek());
            singleDayCourseEntity.setCourseList(resultTermList);
            singleDayCourseEntities1.add(singleDayCourseEntity);
        }
        return singleDayCourseEntities1;
    }
}
