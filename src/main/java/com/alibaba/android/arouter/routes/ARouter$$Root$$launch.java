package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the "launch" group: the splash pages, the login page and the main screen.
 */
public class ARouter$$Root$$launch implements IRouteRoot {

  /**
   * Only the group name is added here. The pages themselves come from the group class's own
   * loadInto.
   */
  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("launch",ARouter$$Group$$launch.class);
  }
}
