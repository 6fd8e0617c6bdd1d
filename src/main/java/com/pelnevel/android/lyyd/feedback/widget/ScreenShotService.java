/*
 * Watches the device's internal and external image collections for new pictures whose file path
 * looks like a screenshot, and while an app activity is visible floats a preview of it at the end
 * edge of the screen. onCreate prepares the overlay view and registers one observer per collection
 * on a background handler thread. Each change queries the newest image, waits 500 ms on that
 * thread, checks its path against a keyword list and posts matches to the main thread. There
 * showPreview adds the overlay and starts a 30-second timer that removes it. Tapping the preview
 * opens the feedback screen with the screenshot path; the close button only removes it.
 */
package com.pelnevel.android.lyyd.feedback.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.base.base.ActivityLifecycleTracker;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.feedback.FeedbackResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;

/**
 * <h1>截屏 service</h1>
 */
public class ScreenShotService extends Service {
    /**
     * Each keyword is tested as a substring of the lower-cased path, so
     * ".../Pictures/Screenshots/a.png" matches through "screenshot".
     */
    private static final String[] SCREENSHOT_KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap","截屏"};
    /**
     * The date column is read and passed along, but isScreenshotPath decides on the path alone.
     */
    private static final String[] PROJECTION_COLUMNS = new String[]{MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN};//只查询这两个

    WindowManager windowManager;//需要权限
    View screenshotView;
    LinearLayout container;
    ImageView closeButton;
    ImageView reviewImage;

    /**
     * Last matching path. It is written in onScreenshotTaken on the observer thread and read by
     * the preview's click handler to send to the feedback screen.
     */
    String screenshotPath;

    /**
     * Background thread whose looper runs both observers' onChange and the delayed checks, so the
     * image queries stay off the main thread.
     */
    private HandlerThread observerThread;
    private Handler observerHandler;

    private ContentObserver internalObserver;
    private ContentObserver externalObserver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //准备好预览图片view
        screenshotView = View.inflate(this, FeedbackResources.LayoutRes.mobile_campus_feedback_layout_screenshot, null);
        container = (LinearLayout) screenshotView.findViewById(FeedbackResources.IdRes.screenshot_container);
        closeButton = (ImageView) screenshotView.findViewById(FeedbackResources.IdRes.screenshot_close);
        reviewImage = (ImageView) screenshotView.findViewById(FeedbackResources.IdRes.screenshot_review);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first stops onFinish from removing the view a second time later.
                hideTimer.cancel();
                // Cleared so the next screenshot adds the view again instead of only restarting
                // the timer.
                previewShown = false;
                windowManager.removeView(screenshotView);
                //跳转到反馈界面
                Bundle bundle = new Bundle();
                // The feedback screen receives the path under the key "data".
                bundle.putString("data", screenshotPath);
                ARouterUtil.navigate(view.getContext(), RouteConstants.FeedbackMain, bundle);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTimer.cancel();
                previewShown = false;
                windowManager.removeView(screenshotView);
            }
        });

        // Looked up after the listeners are set; they only use it when clicked, and by then it is
        // assigned.
        windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        //准备开始监听
        observerThread = new HandlerThread("Screenshot_Observer");
        observerThread.start();
        // Both observers get this handler, so their callbacks arrive on the observer thread.
        observerHandler = new Handler(observerThread.getLooper());

        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);

        // notifyForDescendants is false, so only notifications for the collection URI itself reach
        // the observer.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false,
                internalObserver);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
                externalObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * True while the overlay is attached. showPreview reads it to choose between adding the view
     * and only restarting the timer.
     */
    private boolean previewShown = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Touches views, so it must run on the main thread; onScreenshotTaken posts it there through
     * mainHandler.
     */
    public void showPreview(String path) {
        // Decodes the whole file at full size for the preview image.
        reviewImage.setImageBitmap(BitmapFactory.decodeFile(path));

        // A second screenshot while the preview is up only swaps the image and restarts the
        // countdown, so the view is never added twice.
        if (previewShown) {
            //取消掉老的计时器，以免其隐藏
            hideTimer.cancel();
        } else {
            //显示预览
            int type;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                type =  WindowManager.LayoutParams.TYPE_TOAST;
            } else{
                type =  WindowManager.LayoutParams.TYPE_PHONE;
            }
            // Wraps its content. FLAG_NOT_TOUCH_MODAL lets touches outside the overlay reach the
            // windows behind it, and the gravity pins it to the vertical middle of the end edge.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

            windowManager.addView(screenshotView, params);
        }

        // Starts the 30-second countdown from the beginning on every call.
        hideTimer.start();
        previewShown = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the two observers registered in onCreate, so no further change callbacks
        // run.
        getContentResolver().unregisterContentObserver(internalObserver);
        getContentResolver().unregisterContentObserver(externalObserver);
    }

    /**
     * A single instance, held in hideTimer, is reused: showPreview starts it and both click
     * handlers cancel it. Ticks do nothing; only the finish matters.
     */
    class ScreenshotHideTimer extends CountDownTimer {
        public ScreenshotHideTimer() {
            //30秒后移除
            super(30000, 1000);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            previewShown = false;
            windowManager.removeView(screenshotView);//移除view
        }
    }

    private ScreenshotHideTimer hideTimer = new ScreenshotHideTimer();

    /**
     * One instance per image collection. onChange runs on the handler given to the constructor and
     * queries the collection the instance was built for.
     */
    private class MediaObserver extends ContentObserver {

        private Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.e(getClass().getSimpleName(), uri.toString());
            queryLatestScreenshot(uri);
        }
    }

    /**
     * Reads only the newest row. If several images are added together, only the latest by
     * DATE_ADDED is checked.
     */
    private void queryLatestScreenshot(Uri uri) {
        Cursor cursor = null;
        try {
            // The sort order string ends in "desc limit 1", so the result holds at most the single
            // newest image.
            cursor = getContentResolver().query(uri, PROJECTION_COLUMNS,
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");

            // A null cursor or an empty result ends the check with no preview.
            if (cursor == null) {
                Log.e("cursor为空", "尴尬了");
                return;
            }
            if (!cursor.moveToFirst()) {
                Log.e("不知道这个条件干嘛", "尴尬了");
                return;
            }
            // 获取最新媒体文件的路径和拍摄时间
            int pathColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            final String path = cursor.getString(pathColumn);
            final long date = cursor.getLong(dateColumn);

            // Path and date are copied into finals because the cursor is closed in finally before
            // this runs 500 ms later on the observer thread.
            observerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onScreenshotTaken(path, date);
                }
            }, 500);
        } catch (Exception e) {
            // Failures while querying or reading are printed and go no further, and the cursor is
            // still closed below.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void onScreenshotTaken(final String path, long datetaken) {
        // The date is passed on, but the decision rests on the path only.
        if (isScreenshotPath(path, datetaken)) {
            screenshotPath = path;

            // The path is recorded either way, but the preview shows only while an app activity is
            // visible.
            if(ActivityLifecycleTracker.hasVisibleActivity()){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPreview(path);
                    }
                });
            }
        }
    }

    private boolean isScreenshotPath(String path, long datetaken) {
        // Lower-casing first lets names such as "Screenshot_001.png" match the lower-case
        // keywords.
        path = path.toLowerCase();
        for (String keyWord : SCREENSHOT_KEYWORDS) {
            if (path.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

}
