package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the "social" group. No path of this group is named anywhere in the app: the circle's
 * screens are opened by explicit intents, so the group adds nothing.
 */
public class ARouter$$Group$$social implements IRouteGroup {

  /**
   * Leaves the map unchanged, so navigating to any "/social/..." path finds no route.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
  }
}
