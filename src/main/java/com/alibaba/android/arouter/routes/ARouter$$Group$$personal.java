/*
 * Adds the two activities of the "personal" group, both from the my view package, to the caller's
 * route map, keyed by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.report.mobile_campus.module.my.view.ModifyPwdActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.PersonalDetailActivity;

import java.util.Map;

/**
 * Routes of the "personal" group.
 */
public class ARouter$$Group$$personal implements IRouteGroup {

  /**
   * An empty atlas ends with two entries; "/personal/modifyPwd" keeps its capital P, and an entry
   * already stored under either path is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/personal/detail", RouteMeta.build(RouteType.ACTIVITY, PersonalDetailActivity.class, "/personal/detail", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/modifyPwd", RouteMeta.build(RouteType.ACTIVITY, ModifyPwdActivity.class, "/personal/modifyPwd", "personal", null, -1, Integer.MIN_VALUE));
  }
}
