package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.d.f;
import com.alibaba.android.arouter.facade.d.g;

import java.util.Map;

/**
 * Registers only the "school" group; the map key is the group name, not a full path.
 */
public class ARouter$$Root$$school implements g {

  @Override public void loadInto(Map<String, Class<? extends f>> routes) {
    routes.put("school",ARouter$$Group$$school.class);
  }
}
