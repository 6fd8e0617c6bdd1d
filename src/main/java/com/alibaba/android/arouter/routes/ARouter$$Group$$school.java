/*
 * Puts the two "school" screens into the router's path table; each key is a full path and each
 * value says which activity class opens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.school.view.SchoolFunctionMapActivity;
import com.pelnevel.android.lyyd.school.view.SchoolSceneryActivity;

import java.util.Map;

/**
 * Routes of the "school" group.
 */
public class ARouter$$Group$$school implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path says "map" but the class is SchoolFunctionMapActivity, so a rename of either must
    // leave the string key untouched for callers.
    atlas.put("/school/map", RouteMeta.build(RouteType.ACTIVITY, SchoolFunctionMapActivity.class, "/school/map", "school", null, -1, Integer.MIN_VALUE));
    atlas.put("/school/scenery", RouteMeta.build(RouteType.ACTIVITY, SchoolSceneryActivity.class, "/school/scenery", "school", null, -1, Integer.MIN_VALUE));
  }
}
