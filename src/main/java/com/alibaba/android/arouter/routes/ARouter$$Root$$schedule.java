/*
 * Maps route group names to the classes holding each group's routes, in the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$schedule implements IRouteRoot {

  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // A key already present is overwritten by put.
    routes.put("message",ARouter$$Group$$message.class);
    routes.put("schedule",ARouter$$Group$$schedule.class);
  }
}
