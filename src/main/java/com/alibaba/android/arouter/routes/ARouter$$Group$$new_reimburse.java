/*
 * Registers three reimbursement activities, all V2 classes, in the supplied route map under the
 * "new_reimburse" group, one RouteMeta per path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.reimburse.view.ProgramListActivityV2;
import com.pelnevel.android.lyyd.reimburse.view.ProjectDetailActivityV2;
import com.pelnevel.android.lyyd.reimburse.view.ReceiptListActivityV2;

import java.util.Map;

/**
 * Routes of the "new_reimburse" group.
 */
public class ARouter$$Group$$new_reimburse implements IRouteGroup {

  /**
   * An empty atlas ends with three entries; "/new_reimburse/main" resolves to
   * ProgramListActivityV2, "/new_reimburse/receiptList" keeps its capital L, which a lookup must
   * match exactly, and a null atlas throws NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/new_reimburse/detail", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailActivityV2.class, "/new_reimburse/detail", "new_reimburse", null, -1, Integer.MIN_VALUE));
    atlas.put("/new_reimburse/main", RouteMeta.build(RouteType.ACTIVITY, ProgramListActivityV2.class, "/new_reimburse/main", "new_reimburse", null, -1, Integer.MIN_VALUE));
    atlas.put("/new_reimburse/receiptList", RouteMeta.build(RouteType.ACTIVITY, ReceiptListActivityV2.class, "/new_reimburse/receiptList", "new_reimburse", null, -1, Integer.MIN_VALUE));
  }
}
