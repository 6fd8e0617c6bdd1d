/*
 * Puts the two "schedule" screens into the router's path table, keyed by full path, each pointing
 * at the activity class the router starts for that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.schedule.view.ScheduleMainActivity;
import com.pelnevel.android.lyyd.schedule.view.ScheduleOADetailActivity;

import java.util.Map;

/**
 * Routes of the "schedule" group.
 */
public class ARouter$$Group$$schedule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/schedule/main", RouteMeta.build(RouteType.ACTIVITY, ScheduleMainActivity.class, "/schedule/main", "schedule", null, -1, Integer.MIN_VALUE));
    // The segment "oadetail" is not the class name, so trace callers of this screen by the path
    // string.
    atlas.put("/schedule/oadetail", RouteMeta.build(RouteType.ACTIVITY, ScheduleOADetailActivity.class, "/schedule/oadetail", "schedule", null, -1, Integer.MIN_VALUE));
  }
}
