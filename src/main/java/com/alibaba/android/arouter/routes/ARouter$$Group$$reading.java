/*
 * Registers three reading activities in the supplied route map under the "reading" group, each key
 * repeating the path stored in its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingActivity;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingDetailActivity;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingSearchActivity;

import java.util.Map;

/**
 * Routes of the "reading" group.
 */
public class ARouter$$Group$$reading implements IRouteGroup {

  /**
   * With an empty atlas one call leaves three entries, "/reading/main" pointing at
   * MobileCampusReadingActivity; repeating the call rewrites the same keys without adding any, and
   * a null atlas throws NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/reading/detail", RouteMeta.build(RouteType.ACTIVITY, MobileCampusReadingDetailActivity.class, "/reading/detail", "reading", null, -1, Integer.MIN_VALUE));
    atlas.put("/reading/main", RouteMeta.build(RouteType.ACTIVITY, MobileCampusReadingActivity.class, "/reading/main", "reading", null, -1, Integer.MIN_VALUE));
    atlas.put("/reading/search", RouteMeta.build(RouteType.ACTIVITY, MobileCampusReadingSearchActivity.class, "/reading/search", "reading", null, -1, Integer.MIN_VALUE));
  }
}
