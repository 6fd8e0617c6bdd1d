/*
 * Adds three feedback activities to the supplied route map under the "feedback" group, keyed by
 * the same path string each RouteMeta carries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.feedback.view.FeedbackActivity;
import com.pelnevel.android.lyyd.feedback.view.FeedbackDetailActivity;
import com.pelnevel.android.lyyd.feedback.view.FeedbackRecordActivity;

import java.util.Map;

/**
 * Routes of the "feedback" group.
 */
public class ARouter$$Group$$feedback implements IRouteGroup {

  /**
   * An empty atlas ends with three entries; any of these paths already in the atlas is
   * overwritten, and a null atlas fails with NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/feedback/detail", RouteMeta.build(RouteType.ACTIVITY, FeedbackDetailActivity.class, "/feedback/detail", "feedback", null, -1, Integer.MIN_VALUE));
    atlas.put("/feedback/main", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/feedback/main", "feedback", null, -1, Integer.MIN_VALUE));
    atlas.put("/feedback/record", RouteMeta.build(RouteType.ACTIVITY, FeedbackRecordActivity.class, "/feedback/record", "feedback", null, -1, Integer.MIN_VALUE));
  }
}
