package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.selector.view.DocNumberActivity;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.ParcelableStringMap;
import com.pelnevel.android.lyyd.oa.todo.view.TodoLaunchActivity;
import com.pelnevel.android.lyyd.oa.todo.view.TodoProcedureActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * J18: to-do items, from the launcher action through the form, the process handling, transfer, return
 * and withdraw.
 */
public class TodoTest extends OaTest {

    /**
     * Prefix of the to-do endpoints; tests append the method name.
     */
    private static final String TODO = "/mobileapi/api/java/todoitem/";

    /** From the launcher: the tabs, then the first row opens its detail. */
    private Activity openDetailFromList() throws Exception {
        loginAs("T1001");
        start(TodoLaunchActivity.class, new Intent("com.pelnevel.android.lyyd.report.todoitem"));
        Activity main = next();
        waitForText(main, "关于2024年春季学期教师外出培训的请示");
        // each tab page has its own list: click the row in the one that shows it
        View row = find(main.getWindow().getDecorView(), "关于2024年春季学期教师外出培训的请示");
        // Climbs from the text view through its parents until the enclosing ListView, whose
        // getPositionForView then gives the row position for the click.
        View list = row;
        while (!(list instanceof ListView)) {
            list = (View) list.getParent();
        }
        ((ListView) list).performItemClick(row, ((ListView) list).getPositionForView(row), 0);
        Activity detail = next();
        waitForText(detail, "校外培训");
        return detail;
    }

    /** Opens the quick reply page from the handling page and brings back "情况属实，建议同意". */
    private void pickQuickReply(Activity procedure) throws Exception {
        click(procedure, "更多快捷回复");
        Activity reply = next();
        waitForText(reply, "情况属实，建议同意");
        ((ListView) reply.findViewById(IdRes2.common_lv)).performItemClick(null, 3, 3);
        click(reply, "确定");
        returnResult(procedure, reply);
    }

    @Test
    public void launcherShowsTabsAndDetailDrawsFormFlowAndAttachments() throws Exception {
        Activity detail = openDetailFromList();
        // the first two tab pages ask for their lists at once: the first one's rule is among them
        assertTrue(server.received(TODO + "list").stream().anyMatch(r -> "R_S017_B001".equals(r.query.get("rule"))));
        // The detail is fetched by the document id, sent as xlh.
        assertEquals("D20240301001", lastRequest(TODO + "transactionDetails").query.get("xlh"));
        String shown = screen(detail);
        // input, select, check boxes, radio, date, text area (escaped quotes decoded), user picker
        for (String text : new String[]{"标题", "关于2024年春季学期教师外出培训的请示", "校外培训", "学院经费、科研经费", "否",
                "2024-03-10", "参加省教育厅组织的\"信息化教学能力提升\"培训，为期三天。", "带队负责人", "王芳",
                "开始", "请领导审批。", "分管校领导审批", "D20240301001--培训通知.docx 56KB", "加急"}) {
            assertTrue(text + " missing in\n" + shown, shown.contains(text));
        }
        // the hidden companion field is not drawn; a pending item can be edited and handled
        assertFalse(shown.contains("带队负责人姓名"));
        assertTrue(shown.contains("编辑") && shown.contains("办理"));
    }

    @Test
    public void handlingSubmitsTheFormWithNextNodePeopleAndQuickReply() throws Exception {
        Activity detail = openDetailFromList();
        click(detail, "办理");
        Activity procedure = next();
        waitForText(procedure, "分管校领导审批");
        waitForText(procedure, "请按规定办理");
        // The handling page opens the process for the same document as docUnid.
        assertEquals("D20240301001", lastRequest(TODO + "openProcess").params.get("docUnid"));

        // quick reply page: a phrase goes back into the remark
        pickQuickReply(procedure);
        assertEquals("情况属实，建议同意", ((EditText) procedure.findViewById(IdRes2.procedure_content)).getText().toString());

        click(procedure, "提交");
        // The submit sends GoToNextNode with the page's chosen next node and user, the remark from
        // the content box, and the form fields in the body.
        CampusServer.Request run = lastRequest(TODO + "runProcess");
        assertEquals("GoToNextNode", run.params.get("actionid"));
        assertEquals("T10003", run.params.get("nextNodeid"));
        assertEquals("T1005", run.params.get("nextUserList"));
        assertEquals("情况属实，建议同意", run.params.get("remark"));
        assertEquals("D20240301001", run.params.get("docUnid"));
        assertTrue(run.body, run.body.contains("外出培训的请示") && run.body.contains("fundSource") && run.body.contains("T1003"));
        waitFor(procedure::isFinishing);
        // The page finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(procedure).getResultCode());
    }

    @Test
    public void filesAttachedToASubmitAreListedAfterThePageIsGone() throws Exception {
        loginAs("T1001");
        // An empty form map is enough here; the file is a real temp file so the upload has a path,
        // while its given name is what the server records.
        ParcelableStringMap form = new ParcelableStringMap();
        form.map = new HashMap<>();
        SubmitFileBean file = new SubmitFileBean();
        file.setKeyName("file1");
        file.setFilePath(File.createTempFile("notice", ".txt").getPath());
        file.setFileName("通知.txt");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoProcedureActivity.class)
                .putExtra("processid", "P_TRAIN").putExtra("unid", "D20240301001").putExtra("data", form)
                // the upload (R_S017_B066) and the file list (R_S017_B065) go to the stand-in's runRule
                .putExtra("bmpurl", server.url() + TODO + "runRule?rule=")
                .putExtra("submitFiles", new ArrayList<>(Collections.singletonList(file)));
        // setup() takes the page through create, start and resume.
        ActivityController<TodoProcedureActivity> page = Robolectric.buildActivity(TodoProcedureActivity.class, intent).setup();
        waitForText(page.get(), "分管校领导审批");
        click(page.get(), "提交");
        // one task at a time: the page finishes and is destroyed before the upload's answer is handled
        for (long end = System.currentTimeMillis() + 10_000; !page.get().isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        page.pause().stop().destroy();
        // the upload's answer still asks for the document's files
        waitFor(() -> server.received(TODO + "runRule").size() == 2);
        assertEquals("通知.txt", server.received(TODO + "runRule").get(0).files.get("file1"));
        assertEquals("R_S017_B065", lastRequest(TODO + "runRule").query.get("rule"));
        assertEquals("D20240301001", lastRequest(TODO + "runRule").query.get("DocUnid"));
    }

    @Test
    public void aTagPickedAgainAfterAQuickReplyStaysChosen() throws Exception {
        Activity detail = openDetailFromList();
        click(detail, "办理");
        Activity procedure = next();
        View tags = procedure.findViewById(IdRes2.procedure_taglayout);
        waitForText(procedure, "同意");
        click(tags, "同意");
        pickQuickReply(procedure);
        click(tags, "同意");
        // After the quick reply replaced the remark, picking the same tag again checks it and puts
        // its text back as the remark.
        assertTrue(((RadioButton) find(tags, "同意")).isChecked());
        assertEquals("同意", ((EditText) procedure.findViewById(IdRes2.procedure_content)).getText().toString());
    }

    @Test
    public void transferNeedsPeopleThenSubmitsGoToOthers() throws Exception {
        loginAs("T1001");
        Bundle extras = new Bundle();
        extras.putString("processid", "P_TRAIN");
        extras.putString("unid", "D20240301001");
        com.pelnevel.android.lyyd.oa.todo.entity.ParcelableStringMap form = new com.pelnevel.android.lyyd.oa.todo.entity.ParcelableStringMap();
        form.map = new HashMap<>();
        form.map.put("SUBJECT", "关于2024年春季学期教师外出培训的请示");
        extras.putParcelable("data", form);
        // The handling page is routed directly with the process id, document id and a form holding
        // only SUBJECT.
        Activity procedure = route(RouteConstants.TODO_HANDLE_PROCESS, extras);
        waitForText(procedure, "转交");
        click(procedure, "转交");
        Activity other = next();
        assertTrue(screen(other).contains("转发后不需要返回"));
        click(other, "确定");
        // Confirming a transfer without a person is refused with a toast and the page stays open.
        assertEquals("请选择回退用户", toast());
        assertFalse(other.isFinishing());

        // the picker hands back one person
        click(other, "添加");
        ShadowActivity.IntentForResult pick = shadowOf(other).getNextStartedActivityForResult();
        Intent picked = new Intent().putParcelableArrayListExtra("list", people("T1005", "刘卫东"));
        shadowOf(other).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Choosing the option that wants the item back adds WF_ReassignmentFlag to the submitted
        // body.
        click(other, "转发后需要返回");
        click(other, "确定");
        // Returning the transfer page's result makes the handling page send runProcess with
        // GoToOthers and the chosen person.
        returnResult(procedure, other);
        CampusServer.Request run = lastRequest(TODO + "runProcess");
        assertEquals("GoToOthers", run.params.get("actionid"));
        assertEquals("T1005", run.params.get("nextUserList"));
        assertTrue(run.body, run.body.contains("WF_ReassignmentFlag"));
    }

    @Test
    public void returnToNodeListsTheNodesAndWantsOneChosen() throws Exception {
        loginAs("T1001");
        Bundle extras = new Bundle();
        extras.putString("actionid", "ReturnToAnyNode");
        extras.putString("actionName", "回退任意环节");
        extras.putString("docUnid", "D20240301001");
        extras.putString("currentNodeid", "T10002");
        Activity other = route(RouteConstants.PROCESS_ACTION, extras);
        waitForText(other, "发起申请");
        // The node list is loaded for the current node, and confirming needs a node first, then a
        // user, each with its own toast.
        assertEquals("T10002", lastRequest(TODO + "getReturnToAnyNode").query.get("currentNodeid"));
        click(other, "确定");
        assertEquals("请选择回退环节", toast());
        click(other, "发起申请");
        click(other, "确定");
        assertEquals("请选择回退用户", toast());
    }

    @Test
    public void doneItemCanBeWithdrawn() throws Exception {
        loginAs("T1001");
        // A done item is built by hand with type "yb", passed both inside the bean and as the type
        // extra.
        RowsBean done = new RowsBean();
        done.orUnid = "D20240302002";
        done.processId = "P_BUY";
        done.subject = "计算机学院实验室设备采购申请";
        done.type = "yb";
        Bundle extras = new Bundle();
        extras.putSerializable("bean", done);
        extras.putString("type", "yb");
        Activity detail = route(RouteConstants.TODO_DETAIL, extras);
        waitForText(detail, "撤回");
        // A done item offers withdrawal but not handling.
        assertFalse(screen(detail).contains("办理"));
        click(detail, "撤回");
        CampusServer.Request run = lastRequest(TODO + "runProcess");
        assertEquals("Undo", run.params.get("actionid"));
        assertEquals("D20240302002", run.params.get("docUnid"));
        // The success toast comes only after the server answers, so it is waited for.
        waitFor(() -> "撤回成功".equals(toast()));
    }

    @Test
    public void editChecksRequiredFieldsAndReturnsTheForm() throws Exception {
        Activity detail = openDetailFromList();
        click(detail, "编辑");
        Activity edit = next();
        EditText subject = edit.findViewById(IdRes2.text_editcontent);
        // A subject of only spaces counts as empty, so confirming shows a toast and the editor
        // stays open.
        subject.setText("   ");
        click(edit, "确定");
        assertEquals("请填写除空格以外的有效内容", toast());
        assertFalse(edit.isFinishing());
        subject.setText("关于教师外出培训的请示（修改）");
        click(edit, "确定");
        assertTrue(edit.isFinishing());
        returnResult(detail, edit);
        // The edited subject replaces the old one on the detail once the result is returned.
        assertTrue(screen(detail).contains("关于教师外出培训的请示（修改）"));
    }

    @Test
    public void docNumberChosenInTheEditorIsSentWithTheForm() throws Exception {
        loginAs("T1001");
        // This row carries no processId, unlike the done item above.
        RowsBean row = new RowsBean();
        row.orUnid = "D20240304003";
        row.subject = "关于印发学生资助工作实施细则的通知";
        row.type = "db";
        Bundle extras = new Bundle();
        extras.putSerializable("bean", row);
        extras.putString("type", "db");
        Activity detail = route(RouteConstants.TODO_DETAIL, extras);
        waitForText(detail, "请审核。");
        click(detail, "编辑");
        Activity edit = next();
        // the document number field opens the document number picker, which hands back the number
        click(edit, "添加");
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(DocNumberActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("docNumber", "文号：理工院发 2024 12号"));
        click(edit, "确定");
        assertTrue(toast(), edit.isFinishing());
        returnResult(detail, edit);

        click(detail, "办理");
        Activity procedure = next();
        waitForText(procedure, "分管校领导审批");
        click(procedure, "提交");
        CampusServer.Request run = lastRequest(TODO + "runProcess");
        assertEquals("D20240304003", run.params.get("docUnid"));
        // The chosen number travels in the body of the handling page's submit.
        assertTrue(run.body, run.body.contains("理工院发 2024 12号"));
    }

    @Test
    public void searchRemembersKeywordsAndRefusesAnEmptyOne() throws Exception {
        loginAs("T1001");
        Activity search = route(RouteConstants.TODO_SEARCH, null);
        EditText input = search.findViewById(IdRes2.navigation_bar_search_et_input_search_key);
        // Searching with an empty box is refused with a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入内容不能为空", toast());
        input.setText("培训");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "关于2024年春季学期教师外出培训的请示");
        // The keyword is sent as the search query.
        assertEquals("培训", lastRequest(TODO + "search").query.get("keyword"));
        // a new visit lists the keyword in the history
        Activity again = route(RouteConstants.TODO_SEARCH, null);
        // A second visit shows the earlier keyword from the history.
        assertTrue(screen(again).contains("培训"));
    }
}
