/*
 * Drives the reimbursement and achievement modules as a logged-in user: each test starts a module
 * by its launcher action, follows every page it opens and clicks rows, then checks both what the
 * pages and dialogs show and what the server received. Every wait goes through pump, so posted
 * frames and list layouts run before the assertions.
 */
package com.pelnevel.android.lyyd.reimburse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.pelnevel.android.lyyd.meeting.OfficeTest;
import com.pelnevel.android.lyyd.reimburse.view.AchievementListActivity;
import com.pelnevel.android.lyyd.reimburse.view.ProgramListActivity;
import com.pelnevel.android.lyyd.reimburse.view.ProgramListActivityV2;
import com.pelnevel.android.lyyd.reimburse.view.ProjectDetailActivity;
import com.pelnevel.android.lyyd.reimburse.view.ProjectDetailActivityV2;
import com.pelnevel.android.lyyd.reimburse.view.ReceiptListActivity;
import com.pelnevel.android.lyyd.reimburse.view.ReceiptListActivityV2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReimburseTest extends OfficeTest {

    /**
     * Returns the latest dialog once it exists and is showing; an earlier dialog that is still
     * showing also ends the wait, so call this right after the click that opens a new one.
     */
    private static Dialog shownDialog() {
        pump(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** J23: projects, then a project's receipts by tab (reimbursed first) with the receipt's detail dialog. */
    @Test
    public void projectsReceiptsAndDialogFromLauncher() throws Exception {
        loginAs("T1001");
        launchApp("reimburse");
        ProgramListActivity programs = follow(ProgramListActivity.class);
        pump(() -> shows(programs, "智慧校园数据治理关键技术研究"));
        assertTrue(shows(programs, "168500.00"));

        ListView list = programs.findViewById(R.id.common_refresh_lv);
        // Clicks position 0 through the list's item-click path, with no row view passed.
        list.performItemClick(null, 0, 0);
        ReceiptListActivity receipts = follow(ReceiptListActivity.class);
        TabLayout tabs = receipts.findViewById(R.id.tabLayout);
        assertEquals("已报销单据", tabs.getTabAt(0).getText().toString());
        // The first tab's request must name the clicked project by its PROJECT_NUMBER in the JSON
        // body.
        assertTrue(awaitRequest("/mobileapi/api/project/reimbursed").body.contains("\"PROJECT_NUMBER\":\"KY2024-017\""));
        pump(() -> shows(receipts, "服务器租用费"));
        ListView rows = receipts.findViewById(R.id.common_refresh_lv);
        rows.performItemClick(null, 0, 0);
        Dialog dialog = shownDialog();
        // Because shows matches whole texts, each value must be the entire text of one visible
        // TextView in the dialog.
        assertTrue(shows(dialog.getWindow().getDecorView(), "BX20260312001"));
        assertTrue(shows(dialog.getWindow().getDecorView(), "云服务器一年租期"));
        dialog.findViewById(R.id.tvDialogClose).performClick();
        assertTrue(!dialog.isShowing());

        // Selecting the second tab must send its own unreimbursed request for the same project.
        tabs.getTabAt(1).select();
        assertTrue(awaitRequest("/mobileapi/api/project/unreimbursed").body.contains("KY2024-017"));
        pump(() -> shows(receipts, "论文版面费"));
    }

    /** J23: the project detail page; an amount the server leaves empty reads as 0 元. */
    @Test
    public void projectDetailShowsZeroForEmptyAmount() throws Exception {
        loginAs("T1001");
        launchApp("reimburse");
        ProgramListActivity programs = follow(ProgramListActivity.class);
        pump(() -> shows(programs, "项目详情"));
        ListView list = programs.findViewById(R.id.common_refresh_lv);
        // getChildAt(0) needs a laid-out row, which the pump above guarantees by waiting until the
        // row's detail link shows.
        list.getChildAt(0).findViewById(R.id.tvProjectDetail).performClick();
        ProjectDetailActivity detail = follow(ProjectDetailActivity.class);
        pump(() -> shows(detail, "省自然科学基金"));
        assertTrue(shows(detail, "300000 元"));
        // An empty amount must still render as 0 followed by 元, the same suffix as the filled
        // amount.
        assertTrue(shows(detail, "0 元"));
    }

    /** J23, V2 screens: projects with their parameter rows, receipts with the parameter dialog, project detail. */
    @Test
    public void newProjectsFromLauncher() throws Exception {
        loginAs("T1001");
        launchApp("new_reimburse");
        ProgramListActivityV2 programs = follow(ProgramListActivityV2.class);
        pump(() -> shows(programs, "面向高校的多模态学习分析平台"));
        assertTrue(shows(programs, "横向课题"));

        ListView list = programs.findViewById(R.id.common_refresh_lv);
        list.performItemClick(null, 0, 0);
        ReceiptListActivityV2 receipts = follow(ReceiptListActivityV2.class);
        // The V2 receipts request identifies the project by PROJECT_ID rather than PROJECT_NUMBER.
        assertTrue(awaitRequest("/mobileapi/api/newProject/reimbursed").body.contains("\"PROJECT_ID\":\"P2025-031\""));
        pump(() -> shows(receipts, "记-2026-0415"));
        ((ListView) receipts.findViewById(R.id.common_refresh_lv)).performItemClick(null, 0, 0);
        Dialog dialog = shownDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "研究生助研津贴（4月）"));
        assertTrue(shows(dialog.getWindow().getDecorView(), "劳务费"));

        // The project list page stays alive under the receipts page, so its first row's detail
        // link can still be clicked.
        list.getChildAt(0).findViewById(R.id.tvProjectDetail).performClick();
        ProjectDetailActivityV2 detail = follow(ProjectDetailActivityV2.class);
        pump(() -> shows(detail, "2025-09-01 至 2027-08-31"));
    }

    /** J23: my achievements; a row opens the members dialog, one row a member whatever the separator. */
    @Test
    public void achievementsWithMembersDialog() throws Exception {
        loginAs("T1001");
        launchApp("achievement");
        AchievementListActivity achievements = follow(AchievementListActivity.class);
        pump(() -> shows(achievements, "高校课堂教学质量评价研究"));
        ((ListView) achievements.findViewById(R.id.common_refresh_lv)).performItemClick(null, 1, 1);
        Dialog dialog = shownDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "王芳"));
        assertTrue(shows(dialog.getWindow().getDecorView(), "周敏"));
    }
}
