/*
 * Maps the group name "apply" to its group class; the class is stored, not an instance, so its
 * routes load only when asked for.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the "apply" route group.
 */
public class ARouter$$Root$$apply implements IRouteRoot {

  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("apply", ARouter$$Group$$apply.class);
  }
}
