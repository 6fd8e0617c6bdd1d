/*
 * Registers four inspection activities in the caller's route map under the "inspection" group,
 * each key equal to the path stored in its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.inspection.view.AddRecordActivity;
import com.pelnevel.android.lyyd.inspection.view.InspectionActivity;
import com.pelnevel.android.lyyd.inspection.view.InspectionRankListActivity;
import com.pelnevel.android.lyyd.inspection.view.InspectionRecordActivity;

import java.util.Map;

/**
 * Routes of the "inspection" group.
 */
public class ARouter$$Group$$inspection implements IRouteGroup {

  /**
   * Writes only; nothing is read from the atlas, so the result is the same whatever it held, apart
   * from entries under these four paths being replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/inspection/add_record", RouteMeta.build(RouteType.ACTIVITY, AddRecordActivity.class, "/inspection/add_record", "inspection", null, -1, Integer.MIN_VALUE));
    // The "/inspection/detail" path leads to InspectionActivity, not a class named after detail,
    // so lookups must use the path literal.
    atlas.put("/inspection/detail", RouteMeta.build(RouteType.ACTIVITY, InspectionActivity.class, "/inspection/detail", "inspection", null, -1, Integer.MIN_VALUE));
    atlas.put("/inspection/rank_list", RouteMeta.build(RouteType.ACTIVITY, InspectionRankListActivity.class, "/inspection/rank_list", "inspection", null, -1, Integer.MIN_VALUE));
    atlas.put("/inspection/record", RouteMeta.build(RouteType.ACTIVITY, InspectionRecordActivity.class, "/inspection/record", "inspection", null, -1, Integer.MIN_VALUE));
  }
}
