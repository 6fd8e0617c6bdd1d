/*
 * Robolectric tests of the dormitory inspection screens: they open the records list through the
 * router, click through to a record's buildings and rooms, and check both the screens and the
 * requests the campus server received. openRecords, next, openFirstRecord and clickRoom form the
 * shared navigation path, each waiting on the main looper until the list data has arrived. Every
 * test signs in as T1001 first, since the base class gives each test a fresh install.
 */
package com.pelnevel.android.lyyd.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.feedback.ToastText;
import com.pelnevel.android.lyyd.inspection.view.AddRecordActivity;
import com.pelnevel.android.lyyd.inspection.view.InspectionActivity;
import com.pelnevel.android.lyyd.inspection.view.InspectionRankListActivity;
import com.pelnevel.android.lyyd.inspection.view.InspectionRecordActivity;
import com.pelnevel.android.lyyd.inspection.widget.CommentStarView;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

/** J26 dormitory inspection, from the records list route. */
public class InspectionTest extends CampusTest {

    /**
     * Each request path checked below is this prefix plus the endpoint name.
     */
    private static final String API = "/mobileapi/api/dormitoryCheck/";

    private InspectionRecordActivity openRecords() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo appInfo = new AppInfo();
        appInfo.setYYID("dormitoryCheck");
        // Under Robolectric, navigating from the Application only records the started Intent; it
        // is read back and built into a real activity below.
        ARouter.getInstance().build("/inspection/record").withSerializable("appInfo", appInfo).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        InspectionRecordActivity records = Robolectric.buildActivity(InspectionRecordActivity.class, intent).setup().get();
        ListView list = records.findViewById(InspectionResource.id.lvRecord);
        // The records arrive asynchronously from the server; the wait ends once both of them are
        // listed.
        waitFor(() -> list.getAdapter().getCount() == 2);
        return records;
    }

    /**
     * Takes the Intent the activity last started, asserts its target class and builds that
     * activity through setup.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens record R001 and waits for the rooms of its first building. */
    private InspectionActivity openFirstRecord() {
        InspectionRecordActivity records = openRecords();
        ListView list = records.findViewById(InspectionResource.id.lvRecord);
        // The row view is built from the adapter so the click carries a real item view for row 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        InspectionActivity detail = next(records, InspectionActivity.class);
        ExpandableListView rooms = detail.findViewById(InspectionResource.id.exListView);
        // The wait ends once the list holds two groups.
        waitFor(() -> rooms.getExpandableListAdapter().getGroupCount() == 2);
        return detail;
    }

    private static void clickRoom(InspectionActivity detail, int group, int child) {
        ExpandableListView rooms = detail.findViewById(InspectionResource.id.exListView);
        // The group is expanded first because flat positions count only children of expanded
        // groups.
        rooms.expandGroup(group);
        int flat = rooms.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        rooms.performItemClick(new View(detail), flat, 0);
    }

    @Test
    public void recordShowsBuildingsRoomsAndTheRankList() {
        loginAs("T1001");
        InspectionActivity detail = openFirstRecord();
        // waitForAnswers lets each pending request finish, so the dialog check below is not made
        // mid-request.
        waitForAnswers();
        assertFalse("loading dialog left over the rooms", loadingShown());
        // The buildings request carries the record id, and the rooms request names the first
        // building.
        assertEquals("R001", server.received(API + "getLdmcList").get(0).params.get("recordXlh"));
        CampusServer.Request rooms = server.received(API + "getRecordsDetail").get(0);
        assertEquals("东区1号楼", rooms.params.get("ldmc"));
        assertEquals("2个寝室已评分", ((TextView) detail.findViewById(InspectionResource.id.tvComment)).getText().toString());

        // rlMore opens the rank list, whose request getHadScoreList names the same building in
        // ldmc.
        detail.findViewById(InspectionResource.id.rlMore).performClick();
        InspectionRankListActivity rank = next(detail, InspectionRankListActivity.class);
        ListView list = rank.findViewById(InspectionResource.id.common_refresh_lv);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("102寝室", ((TextView) first.findViewById(InspectionResource.Id.inspection_record_item_name)).getText().toString());
        assertEquals("4.5分", ((TextView) first.findViewById(InspectionResource.Id.inspection_record_item_score)).getText().toString());
        assertEquals("东区1号楼", server.received(API + "getHadScoreList").get(0).params.get("ldmc"));
    }

    @Test
    public void newRecordIsCreatedRenamedAndNotSavedWithoutTitle() {
        loginAs("T1001");
        InspectionRecordActivity records = openRecords();
        records.findViewById(InspectionResource.id.tvAddRecord).performClick();
        InspectionActivity detail = next(records, InspectionActivity.class);
        // Adding a record first sends addDormitoryCheckRecords, then loads buildings for the id
        // the server assigned, R003 here.
        waitFor(() -> !server.received(API + "getLdmcList").isEmpty());
        assertTrue(server.received(API + "addDormitoryCheckRecords").get(0).params.get("recordName").endsWith("寝室卫生检查"));
        assertEquals("R003", server.received(API + "getLdmcList").get(0).params.get("recordXlh"));

        TextView title = detail.findViewById(InspectionResource.id.tvTitle);
        View edit = detail.findViewById(InspectionResource.id.tvUpdate);
        // The first click on tvUpdate starts editing; the second, after the new text is set, sends
        // updateRecordName with the record id.
        edit.performClick();
        title.setText("6月夜查");
        edit.performClick();
        waitFor(() -> !server.received(API + "updateRecordName").isEmpty());
        CampusServer.Request rename = server.received(API + "updateRecordName").get(0);
        assertEquals("6月夜查", rename.params.get("recordName"));
        assertEquals("R003", rename.params.get("recordXlh"));

        // An empty title must block saving: the activity stays open and shows a toast.
        title.setText("");
        detail.findViewById(InspectionResource.id.toolBar_text_but).performClick();
        assertFalse("a record needs a title", detail.isFinishing());
        assertEquals("请输入记录标题", ToastText.latest());
    }

    @Test
    public void roomRecordIsAddedWithThePhoto() throws Exception {
        loginAs("T1001");
        // the paths were computed from the first test's install: a fresh one has them in its own folders
        StoragePaths.submitImageTmpPath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg").getPath();
        InspectionActivity detail = openFirstRecord();
        // Camera and storage permissions are granted before the room click so the click can start
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickRoom(detail, 0, 0);
        // The camera is started for a result; its Intent carries the output Uri the photo must go
        // to.
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // the camera app writes the photo through the app's FileProvider (a file uri crashes on Android 7 to 10)
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(detail.getPackageName() + ".fileprovider", photo.getAuthority());
        // Writing a small JPEG through the content resolver does the camera app's part, so the
        // file exists when the result arrives.
        try (OutputStream out = detail.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with an empty Intent matches a camera that wrote to EXTRA_OUTPUT and returned
        // no data.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent());

        AddRecordActivity add = next(detail, AddRecordActivity.class);
        // The room clicked, group 0 child 0, is room 101.
        assertEquals("101寝室", ((TextView) add.findViewById(InspectionResource.id.inspection_addrecord_title)).getText().toString());
        ((TextView) add.findViewById(InspectionResource.id.inspection_addrecord_content)).setText("桌面杂物较多");
        add.findViewById(InspectionResource.id.inspection_addrecord_submit).performClick();
        // The activity finishes once the upload answer has come back.
        waitFor(add::isFinishing);
        CampusServer.Request sent = server.received(API + "addCheckRecords").get(0);
        assertEquals("R001", sent.params.get("recordXlh"));
        assertEquals("东区1号楼", sent.params.get("ldmc"));
        assertEquals("101", sent.params.get("qsh"));
        assertEquals("桌面杂物较多", sent.params.get("py"));
        // The photo goes as a multipart file under pic1.
        assertNotNull(sent.files.get("pic1"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void roomIsScoredOnlyWithEveryStar() {
        loginAs("T1001");
        InspectionActivity detail = openFirstRecord();
        clickRoom(detail, 0, 1);
        AddRecordActivity comment = next(detail, AddRecordActivity.class);
        TextView content = comment.findViewById(InspectionResource.id.inspection_addrecord_content);
        // The second room already has a comment from the server, which is loaded before any
        // submit.
        waitFor(() -> "地面干净，被子叠放整齐".equals(content.getText().toString()));

        View submit = comment.findViewById(InspectionResource.id.inspection_addrecord_submit);
        // With no stars set, submit shows a toast and sends nothing.
        submit.performClick();
        assertEquals("请为每一项打分", ToastText.latest());
        assertTrue(server.received(API + "addScoreRecords").isEmpty());

        int[] stars = {InspectionResource.id.inspection_addrecord_total_comment, InspectionResource.id.inspection_addrecord_clean_comment,
                InspectionResource.id.inspection_addrecord_brief_comment, InspectionResource.id.inspection_addrecord_elect_comment};
        // Ratings 5, 4, 3 and 2 go to the total, clean, brief and elect views in that order;
        // below, the first comes back as ztqk 5 and the last as ydaq 2.
        for (int i = 0; i < stars.length; i++) {
            ((CommentStarView) comment.findViewById(stars[i])).getRatingBar().setRating(5 - i);
        }
        submit.performClick();
        waitFor(comment::isFinishing);
        CampusServer.Request score = server.received(API + "addScoreRecords").get(0);
        // The score names the existing room detail D1002 and keeps its stored picture name in tp.
        assertEquals("D1002", score.params.get("recordDetailXlh"));
        assertEquals("room102_1.jpg", score.params.get("tp"));
        assertEquals("5", score.params.get("ztqk"));
        assertEquals("2", score.params.get("ydaq"));
    }
}
