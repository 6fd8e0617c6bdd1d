package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.d.f;
import com.alibaba.android.arouter.facade.d.g;

import java.util.Map;

/**
 * Maps each route group name to the class that registers that group's routes; one root class can
 * cover several groups.
 */
public class ARouter$$Root$$schedule implements g {

  @Override public void loadInto(Map<String, Class<? extends f>> routes) {
    routes.put("message",ARouter$$Group$$message.class);
    routes.put("schedule",ARouter$$Group$$schedule.class);
  }
}
