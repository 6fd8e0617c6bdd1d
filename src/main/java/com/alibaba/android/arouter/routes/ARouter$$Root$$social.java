/*
 * Puts the social group name into the caller's map, paired with its group class; put replaces any
 * earlier social entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$social implements IRouteRoot {

  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("social",ARouter$$Group$$social.class);
  }
}
