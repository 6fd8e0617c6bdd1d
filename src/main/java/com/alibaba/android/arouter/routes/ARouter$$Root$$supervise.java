/*
 * Registers the supervise group in the caller's map, pairing the name with its group class and
 * replacing any earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$supervise implements IRouteRoot {

  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("supervise",ARouter$$Group$$supervise.class);
  }
}
