/*
 * Puts the five activity routes of the "issue" group into the supplied map, one RouteMeta per
 * path, all pointing at classes from the same issue view package and all tagged with group
 * "issue".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.oa.issue.view.IssueApplyActivity;
import com.pelnevel.android.lyyd.oa.issue.view.IssueDetailActivity;
import com.pelnevel.android.lyyd.oa.issue.view.IssueMainActivity;
import com.pelnevel.android.lyyd.oa.issue.view.IssueNotificationActivity;
import com.pelnevel.android.lyyd.oa.issue.view.IssuePushActivity;

import java.util.Map;

/**
 * Routes of the "issue" group.
 */
public class ARouter$$Group$$issue implements IRouteGroup {

  /**
   * From an empty atlas one call yields five entries; because each put overwrites, calling it
   * twice leaves the map the same as calling it once, and a null atlas throws
   * NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/issue/apply", RouteMeta.build(RouteType.ACTIVITY, IssueApplyActivity.class, "/issue/apply", "issue", null, -1, Integer.MIN_VALUE));
    atlas.put("/issue/detail", RouteMeta.build(RouteType.ACTIVITY, IssueDetailActivity.class, "/issue/detail", "issue", null, -1, Integer.MIN_VALUE));
    atlas.put("/issue/main", RouteMeta.build(RouteType.ACTIVITY, IssueMainActivity.class, "/issue/main", "issue", null, -1, Integer.MIN_VALUE));
    atlas.put("/issue/notification", RouteMeta.build(RouteType.ACTIVITY, IssueNotificationActivity.class, "/issue/notification", "issue", null, -1, Integer.MIN_VALUE));
    atlas.put("/issue/push", RouteMeta.build(RouteType.ACTIVITY, IssuePushActivity.class, "/issue/push", "issue", null, -1, Integer.MIN_VALUE));
  }
}
