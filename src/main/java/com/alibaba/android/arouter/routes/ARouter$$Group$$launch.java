/*
 * Registers five activities of the "launch" group in the caller's route map; each key repeats the
 * path its RouteMeta records, and every entry carries group "launch".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginedLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusLoginNewActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.ScanLoginActivity;

import java.util.Map;

/**
 * Routes of the "launch" group.
 */
public class ARouter$$Group$$launch implements IRouteGroup {

  /**
   * With an empty atlas the call leaves five entries; an existing entry under any of these paths
   * is replaced by Map.put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/launch/common", RouteMeta.build(RouteType.ACTIVITY, CommonLaunchActivity.class, "/launch/common", "launch", null, -1, Integer.MIN_VALUE));
    atlas.put("/launch/logined", RouteMeta.build(RouteType.ACTIVITY, LoginedLaunchActivity.class, "/launch/logined", "launch", null, -1, Integer.MIN_VALUE));
    // MainActivity sits in the module package rather than launch.view, yet it is reached through
    // the "launch" group path "/launch/main", so moving the class does not change how it is looked
    // up.
    atlas.put("/launch/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/launch/main", "launch", null, -1, Integer.MIN_VALUE));
    atlas.put("/launch/newlogin", RouteMeta.build(RouteType.ACTIVITY, MobileCampusLoginNewActivity.class, "/launch/newlogin", "launch", null, -1, Integer.MIN_VALUE));
    atlas.put("/launch/scanlogin", RouteMeta.build(RouteType.ACTIVITY, ScanLoginActivity.class, "/launch/scanlogin", "launch", null, -1, Integer.MIN_VALUE));
  }
}
