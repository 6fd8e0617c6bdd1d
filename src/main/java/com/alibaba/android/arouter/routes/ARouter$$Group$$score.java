/*
 * Registers the four "score" screens in the router's path table, one map entry per path, each
 * built as an activity route in the "score" group. A second put with the same path would replace
 * the first, so each key appears once.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.score.view.ScoreMainActivity;
import com.pelnevel.android.lyyd.score.view.StudentListActivity;
import com.pelnevel.android.lyyd.score.view.StudentScoreActivity;
import com.pelnevel.android.lyyd.score.view.StudentSearchActivity;

import java.util.Map;

/**
 * Routes of the "score" group.
 */
public class ARouter$$Group$$score implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/score/main", RouteMeta.build(RouteType.ACTIVITY, ScoreMainActivity.class, "/score/main", "score", null, -1, Integer.MIN_VALUE));
    // studentlist, studentscore and studentsearch run the words together in the path, while the
    // class names keep them apart.
    atlas.put("/score/studentlist", RouteMeta.build(RouteType.ACTIVITY, StudentListActivity.class, "/score/studentlist", "score", null, -1, Integer.MIN_VALUE));
    // Callers must use this exact lowercase key; StudentScoreActivity is reached only through it
    // here.
    atlas.put("/score/studentscore", RouteMeta.build(RouteType.ACTIVITY, StudentScoreActivity.class, "/score/studentscore", "score", null, -1, Integer.MIN_VALUE));
    atlas.put("/score/studentsearch", RouteMeta.build(RouteType.ACTIVITY, StudentSearchActivity.class, "/score/studentsearch", "score", null, -1, Integer.MIN_VALUE));
  }
}
