/*
 * Simulates a new screenshot and follows the overlay it produces into the feedback form. The test
 * writes a real PNG under the public pictures folder and registers Gallery under the "media"
 * authority, so image-table queries reach it. It then creates ScreenShotService from the start
 * intent the app issued and signals a change on the external images URI. The service shows a
 * preview window; the test advances the main looper until it appears, clicks it, and checks that
 * the form gets the file path. shot is static because the provider instance Robolectric creates
 * reads it from there.
 */
package com.pelnevel.android.lyyd.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.lyyd.feedback.view.FeedbackActivity;
import com.pelnevel.android.lyyd.feedback.view.FeedbackRecordActivity;
import com.pelnevel.android.lyyd.feedback.widget.ScreenShotService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * J25 from its other entry: the screenshot watcher started with the app offers feedback with the picture.
 * Pictures are decoded for real, as in the start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotFeedbackTest extends CampusTest {
    /** The screenshot file the device wrote; the image table's newest row names it. */
    private static String shot;

    /** The device's image table, whose newest row is a screenshot. */
    public static class Gallery extends ContentProvider {
        /**
         * Ignores the URI, selection and order and always returns the same single row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row fills the requested columns in order: the path first, then a fixed number. A
            // projection with other than two columns makes addRow throw IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{shot, 1718194500000L});
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; the other operations are unused stubs.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void screenshotOpensFeedbackWithThePicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Screenshots/Screenshot_20240612-201500.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 108 by 192 bitmap is written as PNG; its width is checked after decoding.
            Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Must be set before the provider is queried.
        shot = file.getPath();
        // The app started the service on launch; the intent is taken from the application's
        // started services.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenShotService.class.getName(), started.getComponent().getClassName());
        loginAs("20210001");
        Robolectric.buildActivity(FeedbackRecordActivity.class).setup();
        // create("media") registers the provider under the media authority.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        // Only onCreate is run on the service, with the app's own start intent.
        Robolectric.buildService(ScreenShotService.class, started).create();

        // The change on the external images URI is what the service reacts to.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Application.WINDOW_SERVICE));
        // the watcher looks at the newest picture half a second after the change
        waitFor(() -> {
            // Steps of 100 ms let the delayed check run; polling stops as soon as the preview
            // window exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return preview(windows.getViews()) != null;
        });
        ImageView picture = preview(windows.getViews()).findViewById(FeedbackResources.IdRes.screenshot_review);
        // The picture's width of 108 shows that the file itself was decoded into the preview.
        assertEquals(108, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        preview(windows.getViews()).performClick();

        Intent toFeedback = shadowOf(app).getNextStartedActivity();
        // The path travels to the form as the "data" extra.
        assertEquals(shot, toFeedback.getStringExtra("data"));
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, toFeedback).setup().get();
        // "1/6" counts one attached picture out of six.
        assertEquals("1/6", ((TextView) form.findViewById(FeedbackResources.IdRes2.tvNum)).getText().toString());
    }

    /**
     * Searches every shown window for the screenshot container and returns null when no window has
     * one.
     */
    private static View preview(List<View> views) {
        for (View view : views) {
            View container = view.findViewById(FeedbackResources.IdRes.screenshot_container);
            if (container != null) return container;
        }
        return null;
    }
}
