/*
 * Adds one entry to the caller's map, tying the group name score to the class that holds its
 * routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$score implements IRouteRoot {

  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("score",ARouter$$Group$$score.class);
  }
}
