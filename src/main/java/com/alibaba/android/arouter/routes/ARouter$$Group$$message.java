/*
 * Puts six schedule-package activities into the supplied route map under the "message" group, so
 * their paths start with "/message" even though every class comes from the schedule view package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.schedule.view.AddCourseActivity;
import com.pelnevel.android.lyyd.schedule.view.AddScheduleActivity;
import com.pelnevel.android.lyyd.schedule.view.CourseDetailActivity;
import com.pelnevel.android.lyyd.schedule.view.EditCourseActivity;
import com.pelnevel.android.lyyd.schedule.view.ScheduleActivity;
import com.pelnevel.android.lyyd.schedule.view.ScheduleDetailActivity;

import java.util.Map;

/**
 * Routes of the "message" group.
 */
public class ARouter$$Group$$message implements IRouteGroup {

  /**
   * An empty atlas ends with six entries; keys are distinct so put order is irrelevant, and an
   * existing entry under any of these paths is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/addcourse", RouteMeta.build(RouteType.ACTIVITY, AddCourseActivity.class, "/message/addcourse", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/addschedule", RouteMeta.build(RouteType.ACTIVITY, AddScheduleActivity.class, "/message/addschedule", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/coursedetail", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/message/coursedetail", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/editcourse", RouteMeta.build(RouteType.ACTIVITY, EditCourseActivity.class, "/message/editcourse", "message", null, -1, Integer.MIN_VALUE));
    // The path "/message/schedule" resolves to ScheduleActivity; a new route added here needs both
    // the key and the path argument to carry the same string so lookups agree with the stored
    // metadata.
    atlas.put("/message/schedule", RouteMeta.build(RouteType.ACTIVITY, ScheduleActivity.class, "/message/schedule", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/scheduledetail", RouteMeta.build(RouteType.ACTIVITY, ScheduleDetailActivity.class, "/message/scheduledetail", "message", null, -1, Integer.MIN_VALUE));
  }
}
