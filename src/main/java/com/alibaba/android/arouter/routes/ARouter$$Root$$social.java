package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.d.f;
import com.alibaba.android.arouter.facade.d.g;

import java.util.Map;

/**
 * Registers the "social" group by name, pointing at its group class for route loading.
 */
public class ARouter$$Root$$social implements g {

  @Override public void loadInto(Map<String, Class<? extends f>> routes) {
    routes.put("social",ARouter$$Group$$social.class);
  }
}
