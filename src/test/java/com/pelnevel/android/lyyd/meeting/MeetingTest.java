package com.pelnevel.android.lyyd.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.meeting.entity.JoinList;
import com.pelnevel.android.lyyd.meeting.view.MeetingDetailActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingMainActivity;

import org.junit.Test;

public class MeetingTest extends OfficeTest {

    /** J22: the work tab opens the meetings; my meetings list joined and past ones; a meeting is attended. */
    @Test
    public void myMeetingsFromLauncherThenAttend() throws Exception {
        loginAs("T1001");
        launchApp("meeting");
        MeetingMainActivity main = follow(MeetingMainActivity.class);
        pump(() -> shows(main, "计算机学院教学工作例会"));
        assertTrue(shows(main, "周程会议"));
        // the past group is paged on from page 2, 20 a page, and the page is appended
        CampusServer.Request page = awaitRequest("/mobileapi/api/meeting/getPastList");
        assertEquals("2", page.params.get("currentPage"));
        assertEquals("20", page.params.get("pageSize"));
        ExpandableListView list = main.findViewById(R.id.exListView);
        pump(() -> list.getExpandableListAdapter().getChildrenCount(1) >= 2);
        assertEquals("学院学科建设研讨会", ((JoinList.DATABean) list.getExpandableListAdapter().getChild(1, 1)).TITLE);

        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        MeetingDetailActivity detail = follow(MeetingDetailActivity.class);
        assertEquals("HY2026001", awaitRequest("/mobileapi/api/meeting/getMeetingObj").params.get("xlh"));
        pump(() -> shows(detail, "教学例会议程.docx"));
        detail.findViewById(R.id.tvAttend).performClick();
        CampusServer.Request join = awaitRequest("/mobileapi/api/meeting/upJoin");
        assertTrue(join.body, join.body.contains("\"zt\":\"1\"") && join.body.contains("\"xlh\":\"HY2026001\""));
    }
}
