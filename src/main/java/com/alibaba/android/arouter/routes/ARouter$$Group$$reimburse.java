/*
 * Fills the router's path table with the four screens of the "reimburse" group, each path mapped
 * to a RouteMeta that names an activity class. The router hands loadInto its own map and reads the
 * entries back from it, since the method returns nothing.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.reimburse.view.AchievementListActivity;
import com.pelnevel.android.lyyd.reimburse.view.ProgramListActivity;
import com.pelnevel.android.lyyd.reimburse.view.ProjectDetailActivity;
import com.pelnevel.android.lyyd.reimburse.view.ReceiptListActivity;

import java.util.Map;

/**
 * Routes of the "reimburse" group.
 */
public class ARouter$$Group$$reimburse implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes "reimburse" as its group, the same word as the path's first segment; null
    // means no declared parameter types, and -1 and Integer.MIN_VALUE fill the priority and extra
    // slots of RouteMeta.build.
    atlas.put("/reimburse/achievement", RouteMeta.build(RouteType.ACTIVITY, AchievementListActivity.class, "/reimburse/achievement", "reimburse", null, -1, Integer.MIN_VALUE));
    atlas.put("/reimburse/detail", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailActivity.class, "/reimburse/detail", "reimburse", null, -1, Integer.MIN_VALUE));
    atlas.put("/reimburse/main", RouteMeta.build(RouteType.ACTIVITY, ProgramListActivity.class, "/reimburse/main", "reimburse", null, -1, Integer.MIN_VALUE));
    // The key keeps its capital L, and a String key in a Map matches only by exact equals, so
    // "/reimburse/receiptlist" is a different path.
    atlas.put("/reimburse/receiptList", RouteMeta.build(RouteType.ACTIVITY, ReceiptListActivity.class, "/reimburse/receiptList", "reimburse", null, -1, Integer.MIN_VALUE));
  }
}
