/*
 * Adds five activities from the my view package to the caller's route map under the "my" group,
 * each keyed by the path its RouteMeta also stores.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.report.mobile_campus.module.my.view.AboutAppActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.FileManagerActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.MobileCampusBindPhoneActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.MobileCampusInputPhoneActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.SettingActivity;

import java.util.Map;

/**
 * Routes of the "my" group.
 */
public class ARouter$$Group$$my implements IRouteGroup {

  /**
   * From an empty atlas one call leaves five entries; entries already held under these paths are
   * overwritten.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/my/about", RouteMeta.build(RouteType.ACTIVITY, AboutAppActivity.class, "/my/about", "my", null, -1, Integer.MIN_VALUE));
    // "/my/bindphone" leads to MobileCampusBindPhoneActivity while "/my/bindphone_main" leads to
    // MobileCampusInputPhoneActivity, so the two keys must not be swapped.
    atlas.put("/my/bindphone", RouteMeta.build(RouteType.ACTIVITY, MobileCampusBindPhoneActivity.class, "/my/bindphone", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/bindphone_main", RouteMeta.build(RouteType.ACTIVITY, MobileCampusInputPhoneActivity.class, "/my/bindphone_main", "my", null, -1, Integer.MIN_VALUE));
    // The key keeps its capital M, and String keys compare case-sensitively, so "/my/filemanager"
    // would not match it.
    atlas.put("/my/fileManager", RouteMeta.build(RouteType.ACTIVITY, FileManagerActivity.class, "/my/fileManager", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/my/setting", "my", null, -1, Integer.MIN_VALUE));
  }
}
