/*
 * Registers six selector screens in the router's path table, each keyed by a "/selector/..." path
 * and built as an activity route in the "selector" group. Only the path string joins a caller to
 * its screen, and several paths use words unlike their class names, so keep the table in step with
 * the classes when renaming.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.oa.selector.view.CarbonCopyListActivity;
import com.pelnevel.android.lyyd.oa.selector.view.DepartmentListActivity;
import com.pelnevel.android.lyyd.oa.selector.view.DocNumberActivity;
import com.pelnevel.android.lyyd.oa.selector.view.MeetingSelectorActivity;
import com.pelnevel.android.lyyd.oa.selector.view.TodoSearchDepartmentActivity;
import com.pelnevel.android.lyyd.oa.selector.view.TodoSearchPersonSelectedActivity;

import java.util.Map;

/**
 * Routes of the "selector" group.
 */
public class ARouter$$Group$$selector implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/selector/carboncopy", RouteMeta.build(RouteType.ACTIVITY, CarbonCopyListActivity.class, "/selector/carboncopy", "selector", null, -1, Integer.MIN_VALUE));
    atlas.put("/selector/department", RouteMeta.build(RouteType.ACTIVITY, DepartmentListActivity.class, "/selector/department", "selector", null, -1, Integer.MIN_VALUE));
    // "meetingselect" opens MeetingSelectorActivity; the path and class put the two words in
    // opposite order.
    atlas.put("/selector/meetingselect", RouteMeta.build(RouteType.ACTIVITY, MeetingSelectorActivity.class, "/selector/meetingselect", "selector", null, -1, Integer.MIN_VALUE));
    // "pickerdoc" opens DocNumberActivity, a class whose name shares no word with the path.
    atlas.put("/selector/pickerdoc", RouteMeta.build(RouteType.ACTIVITY, DocNumberActivity.class, "/selector/pickerdoc", "selector", null, -1, Integer.MIN_VALUE));
    atlas.put("/selector/searchdepartment", RouteMeta.build(RouteType.ACTIVITY, TodoSearchDepartmentActivity.class, "/selector/searchdepartment", "selector", null, -1, Integer.MIN_VALUE));
    atlas.put("/selector/searchperson", RouteMeta.build(RouteType.ACTIVITY, TodoSearchPersonSelectedActivity.class, "/selector/searchperson", "selector", null, -1, Integer.MIN_VALUE));
  }
}
