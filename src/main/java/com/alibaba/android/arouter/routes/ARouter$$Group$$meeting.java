/*
 * Registers nine meeting activities in the caller's route map under the "meeting" group, one
 * RouteMeta per path with RouteType.ACTIVITY and the group string equal to the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.meeting.view.AddMeetingActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingAttendActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingDetailActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingMainActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingReportEditActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingReportShowActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingSignActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingStaffSituationActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingWeekDetailActivity;

import java.util.Map;

/**
 * Routes of the "meeting" group.
 */
public class ARouter$$Group$$meeting implements IRouteGroup {

  /**
   * Nothing is read from the atlas: with an empty map one call leaves nine entries, a repeated
   * call leaves the same nine, and a null map throws NullPointerException at the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/meeting/attend", RouteMeta.build(RouteType.ACTIVITY, MeetingAttendActivity.class, "/meeting/attend", "meeting", null, -1, Integer.MIN_VALUE));
    // "/meeting/create" maps to AddMeetingActivity, so a caller must use the path literal rather
    // than a name derived from the class.
    atlas.put("/meeting/create", RouteMeta.build(RouteType.ACTIVITY, AddMeetingActivity.class, "/meeting/create", "meeting", null, -1, Integer.MIN_VALUE));
    atlas.put("/meeting/detail", RouteMeta.build(RouteType.ACTIVITY, MeetingDetailActivity.class, "/meeting/detail", "meeting", null, -1, Integer.MIN_VALUE));
    // "/meeting/edit" and "/meeting/report" lead to MeetingReportEditActivity and
    // MeetingReportShowActivity; changing either key means a lookup with the old string no longer
    // finds an entry.
    atlas.put("/meeting/edit", RouteMeta.build(RouteType.ACTIVITY, MeetingReportEditActivity.class, "/meeting/edit", "meeting", null, -1, Integer.MIN_VALUE));
    atlas.put("/meeting/main", RouteMeta.build(RouteType.ACTIVITY, MeetingMainActivity.class, "/meeting/main", "meeting", null, -1, Integer.MIN_VALUE));
    atlas.put("/meeting/report", RouteMeta.build(RouteType.ACTIVITY, MeetingReportShowActivity.class, "/meeting/report", "meeting", null, -1, Integer.MIN_VALUE));
    atlas.put("/meeting/sign", RouteMeta.build(RouteType.ACTIVITY, MeetingSignActivity.class, "/meeting/sign", "meeting", null, -1, Integer.MIN_VALUE));
    atlas.put("/meeting/staffsituation", RouteMeta.build(RouteType.ACTIVITY, MeetingStaffSituationActivity.class, "/meeting/staffsituation", "meeting", null, -1, Integer.MIN_VALUE));
    atlas.put("/meeting/weekdetail", RouteMeta.build(RouteType.ACTIVITY, MeetingWeekDetailActivity.class, "/meeting/weekdetail", "meeting", null, -1, Integer.MIN_VALUE));
  }
}
