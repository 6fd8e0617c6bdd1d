/*
 * Adds the six activity routes of the "apply" group to the map the caller passes in, each keyed by
 * its own path and pointing at a work-apply view class. All six share RouteType.ACTIVITY and the
 * same trailing arguments null, -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyDetailActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyEditActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyFormConfigActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyMoreActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyScreenActivity;

import java.util.Map;

/**
 * Routes of the "apply" group.
 */
public class ARouter$$Group$$apply implements IRouteGroup {

  /**
   * Keys are distinct, so the order of the puts does not change the result: an empty atlas ends
   * with six entries, and any earlier entry under one of these paths is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/apply/config", RouteMeta.build(RouteType.ACTIVITY, WorkApplyFormConfigActivity.class, "/apply/config", "apply", null, -1, Integer.MIN_VALUE));
    atlas.put("/apply/detail", RouteMeta.build(RouteType.ACTIVITY, WorkApplyDetailActivity.class, "/apply/detail", "apply", null, -1, Integer.MIN_VALUE));
    atlas.put("/apply/edit", RouteMeta.build(RouteType.ACTIVITY, WorkApplyEditActivity.class, "/apply/edit", "apply", null, -1, Integer.MIN_VALUE));
    atlas.put("/apply/more", RouteMeta.build(RouteType.ACTIVITY, WorkApplyMoreActivity.class, "/apply/more", "apply", null, -1, Integer.MIN_VALUE));
    atlas.put("/apply/screen", RouteMeta.build(RouteType.ACTIVITY, WorkApplyScreenActivity.class, "/apply/screen", "apply", null, -1, Integer.MIN_VALUE));
    atlas.put("/apply/work", RouteMeta.build(RouteType.ACTIVITY, WorkApplyActivity.class, "/apply/work", "apply", null, -1, Integer.MIN_VALUE));
  }
}
