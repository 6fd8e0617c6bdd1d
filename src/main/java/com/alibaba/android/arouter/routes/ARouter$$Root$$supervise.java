package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.d.f;
import com.alibaba.android.arouter.facade.d.g;

import java.util.Map;

/**
 * Registers the "supervise" group; the map argument is filled in place and nothing is returned.
 */
public class ARouter$$Root$$supervise implements g {

  @Override public void loadInto(Map<String, Class<? extends f>> routes) {
    routes.put("supervise",ARouter$$Group$$supervise.class);
  }
}
