package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.selector.view.DocNumberActivity;
import com.pelnevel.android.lyyd.oa.todo.entity.ParcelableStringMap;
import com.pelnevel.android.lyyd.oa.todo.view.TodoProcedureActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyLaunchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * J20: business applications, from the launcher action: types, my applications, a new application
 * through its form, the filter and the detail with its reminder.
 */
public class WorkApplyTest extends OaTest {

    /**
     * Prefix of the business application endpoints.
     */
    private static final String APPLY = "/mobileapi/api/java/businessApply/";

    /**
     * Logs in, starts the launcher by its action and waits for both the first application row and
     * the type entry.
     */
    private Activity openHome() throws Exception {
        loginAs("T1001");
        start(WorkApplyLaunchActivity.class, new Intent("com.pelnevel.android.lyyd.report.businessApply"));
        Activity home = next();
        waitForText(home, "王芳的请假申请（3月8日至3月9日）");
        // the type list shows exactly this text (the application above only contains it)
        waitFor(() -> find(home.getWindow().getDecorView(), "请假申请") != null);
        return home;
    }

    @Test
    public void newApplicationChecksItsFormAndGoesToProcessHandling() throws Exception {
        Activity home = openHome();
        // My applications are loaded ten per page.
        assertEquals("10", lastRequest(APPLY + "myApply").query.get("pageSize"));
        assertTrue(screen(home).contains("更多"));
        click(home, "请假申请");
        Activity form = next();
        waitForText(form, "请假类型");
        // The form layout is fetched for the chosen type's process id, P_LEAVE here.
        assertEquals("P_LEAVE", lastRequest(APPLY + "formConfig").query.get("processid"));
        // a required field is empty: the form says so and stays
        click(form, "提交");
        // Submitting with an empty title shows this toast and the form stays.
        assertEquals("请填写标题", toast());

        click(form, "编辑");
        Activity edit = next();
        ((EditText) edit.findViewById(IdRes2.text_editcontent)).setText("王芳的年假申请");
        // Choosing "年假" is sent later as leaveType "3".
        click(edit, "年假");
        edit.findViewById(IdRes2.select_content).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so (2024, 3, 1) is April 1 and shows as
        // "2024-04-01".
        picker.updateDate(2024, 3, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close so the date is written before confirming.
        waitFor(() -> !picker.isShowing());
        click(edit, "确定");
        assertTrue(toast() + "\n" + screen(edit), edit.isFinishing());
        returnResult(form, edit);
        assertTrue(screen(form), screen(form).contains("王芳的年假申请"));
        assertTrue(screen(form).contains("2024-04-01"));

        click(form, "提交");
        // Submit opens the handling page rather than posting, and the form arrives there as a
        // ParcelableStringMap in "data".
        Intent handling = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodoProcedureActivity.class.getName(), handling.getComponent().getClassName());
        assertEquals("P_LEAVE", handling.getStringExtra("processid"));
        ParcelableStringMap data = handling.getParcelableExtra("data");
        assertEquals("王芳的年假申请", data.map.get("SUBJECT"));
        assertEquals("3", data.map.get("leaveType"));
        assertEquals("2024-04-01", data.map.get("startDate"));
    }

    @Test
    public void documentApplicationTakesItsNumberFromThePicker() throws Exception {
        Activity home = openHome();
        click(home, "更多");
        Activity more = next();
        waitForText(more, "公文发文申请");
        View type = find(more.getWindow().getDecorView(), "公文发文申请");
        GridView types = more.findViewById(IdRes2.apply_grid);
        // The type is found by its text in the grid and clicked at its position there.
        types.performItemClick(type, types.getPositionForView(type), 0);
        Activity form = next();
        waitForText(form, "标题");
        assertEquals("P_DOC", lastRequest(APPLY + "formConfig").query.get("processid"));
        click(form, "编辑");
        Activity edit = next();
        ((EditText) edit.findViewById(IdRes2.text_editcontent)).setText("关于印发学生资助工作实施细则的通知");
        click(edit, "添加");
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(DocNumberActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("docNumber", "文号：理工院发 2024 12号"));
        click(edit, "确定");
        assertTrue(toast() + "\n" + screen(edit), edit.isFinishing());
        returnResult(form, edit);

        click(form, "提交");
        Intent handling = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ParcelableStringMap data = handling.getParcelableExtra("data");
        // The number is kept with its prefix, exactly as the picker returned it.
        assertEquals("文号：理工院发 2024 12号", data.map.get("docNumber"));
    }

    @Test
    public void moreListsEveryTypeAndFilterNarrowsMyApplications() throws Exception {
        Activity home = openHome();
        click(home, "更多");
        Activity more = next();
        assertTrue(screen(more).contains("资产领用申请"));

        click(home, "筛选");
        Activity filter = next();
        ExpandableListView groups = filter.findViewById(IdRes2.exListView);
        // Every group is expanded so the type rows are drawn and can be clicked by text.
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            groups.expandGroup(i);
        }
        waitForText(filter, "请假申请");
        click(filter, "请假申请");
        // Choosing a type asks for my applications filtered by its process id.
        assertEquals("P_LEAVE", lastRequest(APPLY + "screen").query.get("processid"));
        waitFor(() -> shadowOf(filter).getResultIntent() != null);
        // The filter sets its result first and finishes a little later, so time is moved on before
        // checking.
        later(1000);
        assertTrue(filter.isFinishing());
        returnResult(home, filter);
        assertTrue(screen(home).contains("请假申请"));
        // Only leave applications remain, so the car request row is gone.
        assertFalse(screen(home).contains("赴济南参加教学研讨会用车"));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aNextPageWithoutRowsEndsMyApplications() throws Exception {
        Activity home = openHome();
        // Pulling up asks for page 2; a page with no rows shows the end message and the first
        // page's rows stay.
        pullUp(home.findViewById(IdRes2.common_refresh_layout));
        waitForText(home, "没有更多了");
        assertEquals("2", lastRequest(APPLY + "myApply").query.get("pageNum"));
        assertTrue(screen(home).contains("赴济南参加教学研讨会用车"));
    }

    @Test
    public void detailShowsTheFormAndUrgesOnce() throws Exception {
        Activity home = openHome();
        click(home, "王芳的请假申请（3月8日至3月9日）");
        Activity detail = next();
        waitForText(detail, "家中有事");
        String shown = screen(detail);
        assertTrue(shown, shown.contains("事假") && shown.contains("2024-03-08"));
        // the detail's urgency level shows as a badge
        assertTrue(shown, shown.contains("加急"));
        click(detail, "催办");
        CampusServer.Request urge = lastRequest(APPLY + "sendBuss");
        // The reminder is sent with the application id inside property.
        assertTrue(urge.body, urge.params.get("property").contains("A20240305001"));
        waitForText(detail, "已催办");
        // After one reminder the button reads "已催办" and is disabled, so it cannot be sent twice.
        assertFalse(find(detail.getWindow().getDecorView(), "已催办").isEnabled());
    }
}
