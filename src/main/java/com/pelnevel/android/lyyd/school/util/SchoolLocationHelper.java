/*
 * Drives the punch-card flow: it fetches the punch permission settings and uses their start and
 * end times to decide whether to locate now or wait. It then uploads the located address as a
 * punch record and keeps a calendar reminder for the next start time. syncLocationPermission is
 * the entry point; it stores the times in LocationPrefs, and the waiting thread and the calendar
 * update read them back later. Location and calendar work only run when the Context passed in is a
 * BaseActivity, because permissions are requested through it. Background threads either sleep
 * until the start time or take turns on a shared lock for calendar updates.
 */
package com.pelnevel.android.lyyd.school.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.base.ActivityLifecycleTracker;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.helper.LocationHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.school.entity.LocationPermission;
import com.pelnevel.android.lyyd.school.entity.LocationRecord;
import com.pelnevel.android.lyyd.school.location.LocationPrefs;
import com.pelnevel.android.lyyd.school.request.PunchCardRequest;
import com.pelnevel.android.lyyd.school.view.SchoolLocationActivity;

import java.util.Date;
import java.util.List;

/**
 * 签到操作：
 * 1. 申请定位权限，定位操作
 * 2. 上传定位数据
 * 3. 同步日历提醒事件
 */
public class SchoolLocationHelper {
    /**
     * A single waiting thread reused across calls; later calls only swap its context rather than
     * starting another thread.
     */
    private static LocationCheckThread checkThread;//记录位置线程体

    /**
     * @param context 将要用来跳转的界面上下文
     */
    public static void requestLocation(final Context context, final String startTime, final String endTime) {
        // Checked again here, so a caller outside the window triggers no permission prompt and no
        // location request.
        if (!isInTimeWindow(startTime, endTime)) {
            return;
        }
        // Any other Context type, such as an application context, falls through and nothing
        // happens, since the permission request needs a BaseActivity.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.requestLocationPermission(new PermissionCallback() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    // Starts the location helper with the AMap SDK type on the application
                    // context, then asks for a fix.
                    LocationHelper.startWithType(BaseApplication.application, ILBSSdkFactory.LSBTYPE.AMAP);
                    LocationHelper.requestLocation(new LocationCallback() {
                        @Override
                        public void onLocationReceived(LocationEntity entity) {

                            String addr = entity.getAddr();
                            LogUtil.info(SchoolLocationActivity.class, addr + "");

                            uploadLocation(context, entity.getAddr());
                        }

                        @Override
                        public void onLocationFailed() {
                            ToastUtil.showIfTopActivity(BaseApplication.application, "");
                            // Location is stopped here on failure; on success it is stopped only
                            // when the upload's plain onSuccess runs.
                            LocationHelper.stop();
                        }
                    });
                }
            });
        }
    }

    /**
     * 当前时间是否在时间窗口内
     */
    public static boolean isInTimeWindow(String startTime, String endTime) {
        // If either time is missing there is no window, so the method returns false.
        if (TextUtils.isEmpty(startTime) || !startTime.contains("")) {
            return false;
        }
        if (TextUtils.isEmpty(endTime) || !endTime.contains("")) {
            return false;
        }
        try {
            //现在时间
            String nowTime = DateTimeUtil.formatMinute.format(new Date());
            //开始时间
            String start = nowTime.split(" ")[0] + " " + startTime;
            //当天结束时间
            String end = nowTime.split(" ")[0] + " " + endTime;

            //开始时间绑定
            long _start = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, start);
            //当天结束时间绑定
            long _end = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, end);

            long nowLong = System.currentTimeMillis();

            // Both bounds are exclusive. For a window of 08:00 to 09:00, 08:30 gives true, but
            // exactly 08:00:00.000 gives false. A window whose end comes before its start, such as
            // 22:00 to 06:00, is never true.
            if (nowLong > _start && nowLong < _end) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 请求打卡权限配置
     */
    public static void syncLocationPermission(final Context context) {
        // Nothing is fetched unless a user is logged in and their user type differs from a fixed
        // literal.
        if (!SessionUtil.isLoggedIn() || "".equals(UserSession.getCurrentUser().getUserType())) {
            return;
        }
        new PunchCardRequest().getOpenPermission(new SimpleDataCallback<LocationPermission>(LocationPermission.class) {
            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, LocationPermission item, Object resultBean) {
                // A response whose info code differs from the expected literal is ignored, leaving
                // the stored times and the calendar untouched.
                if (!"".equals(infoCode)) {
                    return;
                }
                // The ZT flag chooses between two branches. The enabled branch stores the times
                // and then either locates or waits. The disabled branch removes the last calendar
                // reminder.
                if ("".equals(item.ZT)) {
                    LocationPrefs.saveStartTime(item.setTime);
                    LocationPrefs.saveEndTime(item.endTime);
                    // Locates now only when the user has not punched yet and the time is inside
                    // today's window. Otherwise the check thread waits for the next start, and the
                    // calendar reminder is refreshed.
                    if (!item.punchCardStatus && isInTimeWindow(item.setTime, item.endTime)) {
                        requestLocation(context, item.setTime, item.endTime);
                    } else {
                        startLocationThread(context);
                    }
                } else {
                    //全部都不开启
                    String time = LocationPrefs.getLastAlterTime();
                    if (!TextUtils.isEmpty(time)) {
                        // The stored reminder time is cleared before the delete, so a later sync
                        // does not try to delete that event again.
                        LocationPrefs.saveLastAlterTime("");
                        long atTime = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, time);
                        CalendarHelper.deleteEventAt(context, "", atTime);
                    }
                }
            }
        });
    }

    /**
     * 上传定位信息
     *
     * @param address 定位得到的地址
     */
    private static void uploadLocation(final Context context, String address) {
        // The reply is routed by which onSuccess variant the handler calls. The plain one stops
        // location, the item one confirms the punch, and the four-argument one opens
        // SchoolLocationActivity.
        new PunchCardRequest().addPunchCardRecord(address, new ObjectResponseHandler<LocationRecord>(LocationRecord.class) {
            @Override
            public void onSuccess(Object resultBean) {
                LocationHelper.stop();
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, LocationRecord item, Object resultBean) {
                // The toast and the calendar refresh need a parsed item and a code and sign flag
                // that match their expected literals. The toast also needs an activity in the
                // foreground.
                if ("".equals(infoCode) && item != null && "".equals(item.sign_success)) {
                    if (ActivityLifecycleTracker.isActivityResumed()) {
                        ToastUtil.showIfTopActivity(context, "");
                    }
                    //更新一下下一次的日历时间
                    startCalendarThread(context);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, Object resultBean) {
                if (ActivityLifecycleTracker.isActivityResumed()) {
                    // Opens the location screen from the given context, but only while some
                    // activity is resumed, so no screen is started from the background.
                    context.startActivity(new Intent(context, SchoolLocationActivity.class));
                }
            }
        });
    }

    /**
     * 开始一个签到线程
     */
    private static void startLocationThread(Context context) {
        // The thread is created and started only once. If it already exists, only its context is
        // replaced, so it syncs with the newest screen.
        if (checkThread == null) {
            checkThread = new LocationCheckThread();
            checkThread.setContext(context);
            checkThread.start();
        } else {
            checkThread.setContext(context);
        }
        // The calendar reminder is refreshed on every call, whether or not a thread was started.
        startCalendarThread(context);
    }

    /**
     * 签到位置检查线程
     */
    static class LocationCheckThread extends Thread {
        private Context context;//传递的窗口实例

        @Override
        public void run() {
            super.run();
            String time;
            long nowS;
            long startTime;
            try {
                time = LocationPrefs.getStartTime();
                //现在时间
                String nowTime = DateTimeUtil.formatMinute.format(new Date());
                //开始时间
                String start = nowTime.split(" ")[0] + " " + time;
                //开始时间绑定
                startTime = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, start);
                //现在时间
                nowS = System.currentTimeMillis();
                // Sleeps only when today's start time is still ahead, waking 5 seconds after it
                // and running the permission sync again. For example, with a start of 08:00
                // checked at 07:59:00, it sleeps 65 seconds. If the start has already passed, the
                // thread ends without syncing.
                if (startTime > nowS) {
                    //多5秒钟作为缓冲处理
                    Thread.sleep(startTime - nowS + 5000);
                    syncLocationPermission(context);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void setContext(Context context) {
            this.context = context;
        }
    }


    /**
     * 更新日历事件
     */
    private static void updateCalendarEvent() {
        // The app name comes from the package label resource and is used in the event text. If the
        // lookup fails, it falls back to a fixed literal.
        Context context = BaseApplication.getApplication();
        PackageManager pm = context.getPackageManager();
        String appName = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appName)) {
            appName = "";
        }
        String time = LocationPrefs.getStartTime();
        String endTime = LocationPrefs.getEndTime();

        //为空将时间置零
        if (TextUtils.isEmpty(time)) {
            time = "";
        }
        try {
            //现在时间
            String nowTime = DateTimeUtil.formatMinute.format(new Date());
            //开始时间
            String start = nowTime.split(" ")[0] + " " + time;
            //当天结束时间
            String end = nowTime.split(" ")[0] + " " + endTime;
            //上一次日历事件时间
            String lastAlterTime = LocationPrefs.getLastAlterTime();

            //开始时间绑定
            long _start = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, start);
            //当天结束时间绑定
            long _end = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, end);
            //上一次日历事件
            long lastLong = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, lastAlterTime);

            long nowLong = System.currentTimeMillis();

            // Once today's start has passed, both times move one day ahead, so the reminder always
            // targets the next start. For example, a start of 08:00 checked at 10:00 targets 08:00
            // tomorrow, with tomorrow's end time.
            if (nowLong > _start) {
                //开始时间转换为第二天时间用于计时
                start = DateTimeUtil.getTheDayAfterSomeDay(DateTimeUtil.formatMinute, DateTimeUtil.formatMinute, start, 1);
                //结束时间转换为第二天时间用于计时
                end = DateTimeUtil.getTheDayAfterSomeDay(DateTimeUtil.formatMinute, DateTimeUtil.formatMinute, end, 1);
                //第二天开始时间
                _start = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, start);
                //第二天结束时间
                _end = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, end);
            }
            // When the stored reminder time differs from the newly computed start, the old event
            // at lastLong is deleted first, so stale reminders do not build up.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(lastAlterTime) && !start.equals(lastAlterTime)) {
                LogUtil.d(SchoolLocationHelper.class, start + "" + lastAlterTime);
                //不相等了
                CalendarHelper.deleteEventAt(context, "", lastLong);
            }
            // An event is inserted only when none exists at the target start, so repeated calls
            // add no duplicates. The start is saved as the last reminder time before the insert.
            if (!CalendarHelper.hasEvent(context, "", _start)) {
                //没有数据了
                LogUtil.d(SchoolLocationHelper.class, start + "");
                Thread.sleep(4000);
                LocationPrefs.saveLastAlterTime(start);
                CalendarHelper.insertEvent(context, "", appName + "", "", false,
                        _start, _end, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启本地日历的同步
     */
    public static void startCalendarThread(Context context) {
        // Each call starts a new thread; threads that overlap wait on one shared lock.
        new CalendarOperateThread(context).start();
    }

    /**
     * 开启一个更新日历事件的线程
     */
    static class CalendarOperateThread extends Thread {
        /**
         * Static, so it is shared by every CalendarOperateThread, and their run bodies execute one
         * at a time.
         */
        private static final Object lock = new Object();
        private Context context;

        public CalendarOperateThread(Context context) {
            this.context = context;
        }


        @Override
        public void run() {
            super.run();
            synchronized (lock) {
                // Only the permission request runs under the lock. updateCalendarEvent runs from
                // the permission callback, whenever requestCalendarPermission calls it.
                if (context instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) context;
                    activity.requestCalendarPermission(new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            updateCalendarEvent();
                        }
                    });
                }
            }
        }
    }
}
