package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Adds the "reading" group; a later put with the same key replaces the earlier class.
 */
public class ARouter$$Root$$reading implements IRouteRoot {

  /**
   * The key must match the group string used in each "reading" route's RouteMeta.
   */
  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("reading",ARouter$$Group$$reading.class);
  }
}
