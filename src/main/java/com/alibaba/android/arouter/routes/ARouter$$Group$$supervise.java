/*
 * Registers the ten "supervise" screens in the router's path table, each a full path mapped to an
 * activity route in the "supervise" group. Entries are put in alphabetical order of path, which
 * has no effect on lookup because the map is keyed by path. Several paths name the screen
 * differently from its class, so the string key, not the class, is what callers must match.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.supervise.view.SuperviseAddFailedActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseEditActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseEvaluateActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseFilterActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseLectureAddActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseLectureFinishActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseLectureOngoingActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseMainActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseMineActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseSearchActivity;

import java.util.Map;

/**
 * Routes of the "supervise" group.
 */
public class ARouter$$Group$$supervise implements IRouteGroup {

  /**
   * Adds to the map it is given and keeps no state of its own, so calling it twice just puts the
   * same ten entries again.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/supervise/add" opens SuperviseLectureAddActivity; the path drops the Lecture part of the
    // name.
    atlas.put("/supervise/add", RouteMeta.build(RouteType.ACTIVITY, SuperviseLectureAddActivity.class, "/supervise/add", "supervise", null, -1, Integer.MIN_VALUE));
    atlas.put("/supervise/addfailed", RouteMeta.build(RouteType.ACTIVITY, SuperviseAddFailedActivity.class, "/supervise/addfailed", "supervise", null, -1, Integer.MIN_VALUE));
    // "coming" opens SuperviseLectureOngoingActivity, so the path word and the class word differ
    // here.
    atlas.put("/supervise/coming", RouteMeta.build(RouteType.ACTIVITY, SuperviseLectureOngoingActivity.class, "/supervise/coming", "supervise", null, -1, Integer.MIN_VALUE));
    atlas.put("/supervise/edit", RouteMeta.build(RouteType.ACTIVITY, SuperviseEditActivity.class, "/supervise/edit", "supervise", null, -1, Integer.MIN_VALUE));
    atlas.put("/supervise/evaluate", RouteMeta.build(RouteType.ACTIVITY, SuperviseEvaluateActivity.class, "/supervise/evaluate", "supervise", null, -1, Integer.MIN_VALUE));
    atlas.put("/supervise/filter", RouteMeta.build(RouteType.ACTIVITY, SuperviseFilterActivity.class, "/supervise/filter", "supervise", null, -1, Integer.MIN_VALUE));
    // "finished" opens SuperviseLectureFinishActivity; the path uses finished where the class says
    // Finish.
    atlas.put("/supervise/finished", RouteMeta.build(RouteType.ACTIVITY, SuperviseLectureFinishActivity.class, "/supervise/finished", "supervise", null, -1, Integer.MIN_VALUE));
    atlas.put("/supervise/main", RouteMeta.build(RouteType.ACTIVITY, SuperviseMainActivity.class, "/supervise/main", "supervise", null, -1, Integer.MIN_VALUE));
    atlas.put("/supervise/mine", RouteMeta.build(RouteType.ACTIVITY, SuperviseMineActivity.class, "/supervise/mine", "supervise", null, -1, Integer.MIN_VALUE));
    atlas.put("/supervise/search", RouteMeta.build(RouteType.ACTIVITY, SuperviseSearchActivity.class, "/supervise/search", "supervise", null, -1, Integer.MIN_VALUE));
  }
}
