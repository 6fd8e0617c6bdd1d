package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers only the "my" group; the map key is the group name, not a full path.
 */
public class ARouter$$Root$$my implements IRouteRoot {

  /**
   * Every path of this group must begin with "/my/" to be resolved through this key.
   */
  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("my",ARouter$$Group$$my.class);
  }
}
