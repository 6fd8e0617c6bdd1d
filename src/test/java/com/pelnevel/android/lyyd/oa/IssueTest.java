/*
 * Drives the agenda-item screens under Robolectric and checks the requests they send to the server
 * field inherited from OaTest. All agenda calls go to one runRule path and differ only in their
 * "rule" parameter, so rule and find pick a call out of the server's recorded requests by that
 * parameter, newest first. Each test logs in, opens a screen by launcher action or by route,
 * clicks by visible text, then asserts on both the parameters sent and the text drawn afterwards.
 * The detail tests share openDetail, which routes straight to one meeting instead of going through
 * the list.
 */
package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.issue.view.IssueMainLaunchActivity;
import com.pelnevel.android.lyyd.oa.issue.view.IssueNotificationLaunchActivity;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * J21: agenda items: the list with show/hide, the detail with its status changes, the application
 * with attendees, the notifications and the push to departments and people.
 */
public class IssueTest extends OaTest {

    /**
     * Every agenda request shares this path, so a request is only identified once its "rule"
     * parameter is compared.
     */
    private static final String RULE = "/mobileapi/api/java/todoitem/runRule";

    /** The last runRule call that carried this rule. */
    private static CampusServer.Request rule(String rule) {
        // Screens send their requests asynchronously, so this polls until a call with the rule has
        // been recorded and then looks it up once more to return it.
        waitFor(() -> find(rule) != null);
        return find(rule);
    }

    /**
     * Walks the recorded requests from the last to the first, so a rule sent twice yields its
     * latest call; returns null when no call carries the rule yet.
     */
    private static CampusServer.Request find(String rule) {
        List<CampusServer.Request> all = server.received(RULE);
        for (int i = all.size() - 1; i >= 0; i--) {
            // A request without a "rule" parameter gives null here, which equals never matches, so
            // it is skipped rather than failing.
            if (rule.equals(all.get(i).params.get("rule"))) {
                return all.get(i);
            }
        }
        return null;
    }

    @Test
    public void listFromLauncherTogglesDisplayAndOpensDetail() throws Exception {
        loginAs("T1001");
        // The launch activity is started with its action, and next() then takes the screen it
        // opens.
        start(IssueMainLaunchActivity.class, new Intent("com.pelnevel.android.lyyd.report.issue"));
        Activity main = next();
        waitForText(main, "2024年第3次校长办公会");
        assertTrue(screen(main).contains("本周会议"));
        // The first list request asks for pages of ten rows.
        assertEquals("10", rule("R_S017_B073").params.get("PageSize"));

        // The show/hide box of the listed meeting sends R_S017_B088 with isopen "1" and that
        // meeting's id as orunid.
        main.findViewById(IdRes2.cbState).performClick();
        CampusServer.Request toggle = rule("R_S017_B088");
        assertEquals("1", toggle.params.get("isopen"));
        assertEquals("I20240310001", toggle.params.get("orunid"));

        ((ExpandableListView) main.findViewById(IdRes2.common_refresh_expandlv)).performItemClick(null, 1, 0);
        Activity detail = next();
        waitForText(detail, "关于调整2024级本科培养方案的议题");
        assertEquals("I20240310001", rule("R_S017_B074").params.get("wf_orunid"));
        String shown = screen(detail);
        // The whole screen text is the failure message, so a miss shows what was actually drawn.
        assertTrue(shown, shown.contains("请各申报单位提前准备材料") && shown.contains("上会排队中") && shown.contains("关闭填报"));
    }

    /**
     * Routes to the detail with the meeting id and isClick true; the notification path sends
     * isClick false instead, as the last test checks.
     */
    private Activity openDetail() throws Exception {
        loginAs("T1001");
        Bundle extras = new Bundle();
        extras.putString("id", "I20240310001");
        extras.putBoolean("isClick", true);
        Activity detail = route(RouteConstants.ISSUE_DETAIL, extras);
        waitForText(detail, "关于调整2024级本科培养方案的议题");
        return detail;
    }

    @Test
    public void detailChangesStatusesAndRemovesAnItem() throws Exception {
        Activity detail = openDetail();
        click(detail, "上会排队中");
        // The status label opens a dialog with a list; picking its second row sends status "2" and
        // the label changes to "上会请准备".
        Dialog states = ShadowDialog.getLatestDialog();
        ((ListView) states.findViewById(IdRes2.listView)).performItemClick(null, 1, 1);
        CampusServer.Request state = rule("R_S017_B080");
        // docunid here is the item's own id, not the meeting id used by the report and display
        // toggles.
        assertEquals("Y20240309001", state.params.get("docunid"));
        assertEquals("2", state.params.get("status"));
        waitForText(detail, "上会请准备");

        click(detail, "关闭填报");
        // The reporting toggle is sent for the meeting id, while the display toggle that follows
        // sends the state it turns to.
        assertEquals("I20240310001", rule("R_S017_B077").params.get("orunid"));
        click(detail, "开启显示");
        assertEquals("1", rule("R_S017_B078").params.get("status"));

        click(detail, "删除");
        // Deleting sends the item id, and the item's title then disappears from the screen.
        assertEquals("Y20240309001", rule("R_S017_B081").params.get("docunid"));
        waitFor(() -> !screen(detail).contains("关于调整2024级本科培养方案的议题"));

        // a new item is declared through the business application form of this meeting
        click(detail, "议题申报");
        // The declare button starts an activity whose intent is read without running it; processid
        // carries the meeting id.
        Intent declare = shadowOf(detail).getNextStartedActivity();
        assertEquals("I20240310001", declare.getStringExtra("processid"));
    }

    @Test
    public void detailTogglesSendTheStateTheyTurnTo() throws Exception {
        Activity detail = openDetail();
        // reporting is open ("1"), so the box offers to close it
        click(detail, "关闭填报");
        // "0" is the state reporting is switched to, the opposite of the "1" it had.
        assertEquals("0", rule("R_S017_B077").params.get("report_status"));
        // display is off ("0"), so the box offers to turn it on
        click(detail, "开启显示");
        CampusServer.Request display = rule("R_S017_B078");
        assertEquals("1", display.params.get("status"));
        assertEquals("I20240310001", display.params.get("docunid"));
    }

    @Test
    public void applicationSendsTheItemWithAttendees() throws Exception {
        loginAs("T1001");
        // The form is routed with no extras; each text field is found by its row id and then the
        // edit box inside that row.
        Activity apply = route(RouteConstants.OaIssueApply, null);
        ((EditText) apply.findViewById(R.id.issueTittle).findViewById(IdRes2.text_editcontent)).setText("关于修订学生学籍管理规定的议题");
        ((EditText) apply.findViewById(R.id.issueDepartment).findViewById(IdRes2.text_editcontent)).setText("教务处");
        ((EditText) apply.findViewById(R.id.issueLeader).findViewById(IdRes2.text_editcontent)).setText("王芳");
        // "添加" starts the people picker for a result; receiveResult hands back one person
        // directly, so no picker screen runs.
        click(apply, "添加");
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", people("T1003", "赵丽")));
        waitForText(apply, "赵丽");
        click(apply, "提交");
        CampusServer.Request sent = rule("R_S017_B082");
        assertEquals("关于修订学生学籍管理规定的议题", sent.params.get("Subject"));
        assertEquals("教务处", sent.params.get("SBDW"));
        // LXRY carries the attendee's name rather than the id.
        assertEquals("赵丽", sent.params.get("LXRY"));
        // ytid is created on the device and differs per run, so only its 32-character length is
        // checked.
        assertEquals(32, sent.params.get("ytid").length());
        // A successful submit closes the form.
        waitFor(apply::isFinishing);
    }

    @Test
    public void notificationsOpenDetailAndPushGoesToDepartmentsAndPeople() throws Exception {
        loginAs("T1001");
        start(IssueNotificationLaunchActivity.class, new Intent("com.pelnevel.android.lyyd.report.issue_notification"));
        Activity notices = next();
        waitForText(notices, "2024年第3次校长办公会");
        // The notification list also pages by ten.
        assertEquals("10", rule("R_S017_B087").params.get("PageSize"));
        ((ListView) notices.findViewById(IdRes2.common_refresh_lv)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        // The default is true, so this only passes if the extra is present and set to false.
        assertFalse(detail.getBooleanExtra("isClick", true));

        Activity push = route(RouteConstants.ISSUE_PUSH, null);
        // Pushing with nothing chosen sends no request carrying byDep.
        click(push, "推送");
        assertTrue(server.received(RULE).stream().noneMatch(r -> r.params.containsKey("byDep")));
        // Gson fills the department bean from JSON so it can be handed back as the department
        // picker's result.
        Department.DepartmentListBean dept = new Gson().fromJson("{\"XLH\":\"1002\",\"BMDM\":\"1002\",\"BMMC\":\"计算机学院\"}",
                Department.DepartmentListBean.class);
        ArrayList<Department.DepartmentListBean> depts = new ArrayList<>();
        depts.add(dept);
        // Both pickers open from buttons labelled "添加"; the first click hits the department one
        // and the second is scoped to the issuePeople view, and picks keeps their intents in that
        // order.
        List<Intent> picks = new ArrayList<>();
        click(push, "添加");
        picks.add(shadowOf(push).getNextStartedActivityForResult().intent);
        shadowOf(push).receiveResult(picks.get(0), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", depts));
        ArrayList<SubDepartment.ResultDataBean> users = people("T1003", "赵丽");
        waitForText(push, "计算机学院");
        click(push.findViewById(IdRes2.issuePeople), "添加");
        picks.add(shadowOf(push).getNextStartedActivityForResult().intent);
        shadowOf(push).receiveResult(picks.get(1), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", users));
        click(push, "推送");
        waitFor(() -> server.received(RULE).stream().anyMatch(r -> r.params.containsKey("byDep")));
        // The newest runRule call is taken as the push: byDep holds the department code and byUser
        // the person's id.
        CampusServer.Request sent = server.received(RULE).get(server.received(RULE).size() - 1);
        assertEquals("1002", sent.params.get("byDep"));
        assertEquals("T1003", sent.params.get("byUser"));
        waitFor(push::isFinishing);
    }
}
