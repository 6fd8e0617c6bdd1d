package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers only the "contact" group; the map key is the group name, not a full path.
 */
public class ARouter$$Root$$contact implements IRouteRoot {

  /**
   * Routes of "contact" are loaded from the stored class on demand, not here.
   */
  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("contact",ARouter$$Group$$contact.class);
  }
}
