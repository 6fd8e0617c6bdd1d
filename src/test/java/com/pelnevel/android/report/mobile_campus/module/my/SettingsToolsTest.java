/*
 * Tests the settings screen (version check, cache size and clearing, disclaimer asset, about page)
 * and the file manager, both opened from the Me tab. Each test first empties the storage dirs with
 * `delete` and writes zero-filled files of a known size with `write`, so sizes and list counts are
 * exact. Screens are reached by clicking in the tab from `meTab` and opening the Intent from
 * `nextStarted`. `item` forces the RecyclerView to lay out at a fixed size so its rows exist as
 * children before they are searched by text.
 */
package com.pelnevel.android.report.mobile_campus.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.view.AboutAppActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.FileManagerActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Scanner;

/** J11: settings (version, cache, disclaimer, about) and the file manager. */
public class SettingsToolsTest extends MeTestBase {

    @Test
    public void settingsCheckVersionClearCacheAndShowAbout() throws Exception {
        loginAs("20210001");
        for (File dir : StoragePaths.getStorageDirs()) {
            delete(dir);
        }
        // 3 × 1024 = 3072 bytes are what the screen shows as 3.0KB.
        write(new File(StoragePaths.imageDir, "cached.jpg"), 3 * 1024);
        FragmentActivity tab = meTab();
        tab.findViewById(R.id.tvSetting).performClick();
        Intent started = nextStarted();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        SettingActivity settings = open(SettingActivity.class, started);
        TextView cache = settings.findViewById(R.id.cachesize);
        assertEquals("3.0KB", cache.getText().toString());
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.version_name)).getText().toString());

        // an older install (the stand-in's newest version is the app's own 1.0)
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionCode = 0;
        settings.findViewById(R.id.update).performClick();
        waitFor(() -> shownDialogWith(R.id.dialog_custom_content_rl_content_container) != null
                && texts(shownDialogWith(R.id.dialog_custom_content_rl_content_container).getWindow().getDecorView())
                .contains("1.0：课表支持周末课程，修复已知问题"));
        Dialog update = shownDialogWith(R.id.dialog_custom_content_rl_content_container);
        assertTrue(texts(update.getWindow().getDecorView()).contains("发现新版本，是否更新？"));
        CampusServer.Request asked = server.received("/mobileapi/open/download/getNewestVersioin").get(0);
        assertEquals("0", asked.params.get("versionCode"));
        assertEquals("Android", asked.params.get("systemName"));
        // Confirming the update opens the APK download address in a browser through ACTION_VIEW,
        // with no in-app download.
        update.findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://campus.example/download/mobile-campus-1.0.apk", browser.getDataString());

        // The label reads 0.0KB as soon as the clear is confirmed, while the files are deleted in
        // the background.
        settings.findViewById(R.id.clean_cache).performClick();
        latestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        assertEquals("0.0KB", cache.getText().toString());
        waitFor(() -> !new File(StoragePaths.imageDir, "cached.jpg").exists());
        // Idling after the deletion shows that no later recount brings back the old size.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.0KB", cache.getText().toString());

        try (InputStream disclaimer = settings.getAssets().open("disclaimer.html")) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(disclaimer, "UTF-8").useDelimiter("\\A").next().contains("免责声明"));
        }

        settings.findViewById(R.id.about_app_btn).performClick();
        AboutAppActivity about = open(AboutAppActivity.class, nextStarted());
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.about_app_tv_app_version)).getText().toString());
    }

    @Test
    public void fileManagerListsOpensAndDeletesDownloads() throws Exception {
        loginAs("20210001");
        for (String dir : PathConstants.storageDirs) {
            delete(new File(dir));
        }
        // The PDF goes in the attachment dir and an extension-less file goes in the first storage
        // dir. Both appear in the list, and only the PDF has a known type.
        File report = write(new File(StoragePaths.attachmentDir, "2023秋季学期校历.pdf"), 100);
        write(new File(PathConstants.storageDirs[0], "readme"), 10);
        FragmentActivity tab = meTab();
        tab.findViewById(R.id.tvFileManager).performClick();
        FileManagerActivity files = open(FileManagerActivity.class, nextStarted());
        RecyclerView list = files.findViewById(R.id.rv_file_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        View readme = item(list, "readme");
        View pdf = item(list, "2023秋季学期校历.pdf");

        // A file with no extension cannot be opened and gives a toast. The PDF starts ACTION_VIEW
        // with type application/pdf.
        readme.performClick();
        assertEquals("不支持打开", lastToast());
        pdf.performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());

        TextView delete = files.findViewById(R.id.toolBar_text_but);
        assertEquals(View.GONE, delete.getVisibility());
        // A long click enters selection mode, which shows the delete button and the select-all
        // box. Before that the delete button is hidden.
        pdf.performLongClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, files.findViewById(R.id.cb_select_all).getVisibility());
        // Delete asks for confirmation first, removes the file from disk, then drops the row and
        // leaves selection mode.
        delete.performClick();
        latestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        assertFalse(report.exists());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, delete.getVisibility());

        readme = item(list, "readme");
        readme.performLongClick();
        // The long click selected readme and this click deselects it, so delete finds nothing
        // selected and shows a toast.
        item(list, "readme").performClick();
        delete.performClick();
        assertEquals("当前无选定文件！", lastToast());
    }

    private static View item(RecyclerView list, String name) {
        // Measuring and laying out at 480×800 on every call makes the RecyclerView create its
        // visible rows as children. Only rows that fit in that area can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no file " + name);
    }

    private static File write(File file, int bytes) throws Exception {
        // Parent dirs are created first because the storage dirs were just emptied, and some may
        // be missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Only the contents are removed, never the folder itself. A missing folder or a plain file
     * lists as null, so nothing happens.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are cleared depth-first, so each folder is empty by the time
                // child.delete() removes it.
                delete(child);
                child.delete();
            }
        }
    }
}
