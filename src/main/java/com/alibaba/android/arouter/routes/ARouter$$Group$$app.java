/*
 * Fills a caller-supplied map with the four activity routes of the "app" group, keyed by path;
 * each key repeats the path passed to RouteMeta.build, and every entry names "app" as its group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.report.mobile_campus.module.app.view.AppSearchActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.AppsSettingActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl.LightAppActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewActivity;

import java.util.Map;

/**
 * Routes of the "app" group.
 */
public class ARouter$$Group$$app implements IRouteGroup {

  /**
   * Starting from an empty atlas, one call leaves four entries; a path already present is
   * overwritten by Map.put, and a null atlas throws NullPointerException at the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/appsetting", RouteMeta.build(RouteType.ACTIVITY, AppsSettingActivity.class, "/app/appsetting", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/light", RouteMeta.build(RouteType.ACTIVITY, LightAppActivity.class, "/app/light", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, AppSearchActivity.class, "/app/search", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/web", "app", null, -1, Integer.MIN_VALUE));
  }
}
