/*
 * Adds five activities to the supplied route map under the "main" group, keyed by path, mixing
 * classes from the main view package with one from the my view package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.report.mobile_campus.module.main.view.EmcMessageDetailActivity;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainNotificationActivity;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainNotificationV2Activity;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainSettingActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.ReceiptAssistActivity;

import java.util.Map;

/**
 * Routes of the "main" group.
 */
public class ARouter$$Group$$main implements IRouteGroup {

  /**
   * The five keys are distinct, so an empty atlas ends with five entries, and entries already
   * stored under these paths are overwritten.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/main/invoice" resolves to ReceiptAssistActivity from the my view package, so that class is
    // grouped under "main" regardless of its package.
    atlas.put("/main/invoice", RouteMeta.build(RouteType.ACTIVITY, ReceiptAssistActivity.class, "/main/invoice", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/messagesetting", RouteMeta.build(RouteType.ACTIVITY, MainSettingActivity.class, "/main/messagesetting", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/notification", RouteMeta.build(RouteType.ACTIVITY, MainNotificationActivity.class, "/main/notification", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/notification_detail", RouteMeta.build(RouteType.ACTIVITY, EmcMessageDetailActivity.class, "/main/notification_detail", "main", null, -1, Integer.MIN_VALUE));
    // Kept separate from "/main/notification"; each of the two keys resolves to its own class.
    atlas.put("/main/notification_new", RouteMeta.build(RouteType.ACTIVITY, MainNotificationV2Activity.class, "/main/notification_new", "main", null, -1, Integer.MIN_VALUE));
  }
}
