package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.d.f;
import com.alibaba.android.arouter.facade.d.g;

import java.util.Map;

/**
 * Adds the "score" group; a later put with the same key replaces the earlier class.
 */
public class ARouter$$Root$$score implements g {

  @Override public void loadInto(Map<String, Class<? extends f>> routes) {
    routes.put("score",ARouter$$Group$$score.class);
  }
}
