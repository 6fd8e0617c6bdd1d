/*
 * Maps the group name "selector" to the group class whose loadInto fills the six "/selector/..."
 * paths when the router needs them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the "selector" route group.
 */
public class ARouter$$Root$$selector implements IRouteRoot {

  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("selector", ARouter$$Group$$selector.class);
  }
}
