/*
 * Reads device and app facts from Android system services: identifiers, version info, model and OS
 * release, last known location, network state, and whether the app's task is in front. init caches
 * the device id and the version name in static fields. Until init has run with a non-null context,
 * getCachedDeviceId and getShortVersionName return "". getDeviceId prefers the Android ID and
 * falls back to the Wi-Fi MAC address. getLastKnownLocation checks permissions and then asks
 * getBestLocationProvider which provider to read. Most methods log and return an empty value
 * instead of throwing when the context is null or a lookup fails.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

public class DeviceUtils {


    /**
     * Set only by init, with spaces already replaced by underscores so getShortVersionName can
     * split on the first one.
     */
    private static String versionName;
    /**
     * Holds the result of getDeviceId captured by init. It may stay null if both lookups yield
     * nothing, which getCachedDeviceId maps to "".
     */
    private static String deviceId;

    public static void init(Context mContext) {
        if (mContext == null) {
            LogUtil.error(DeviceUtils.class, "method init()：context is null.");
            return;
        }
        // Cached for getCachedDeviceId.
        deviceId = getDeviceId(mContext);
        PackageManager manager = mContext.getPackageManager();
        try {
            // Spaces become underscores, so "3.1 beta" is stored as "3.1_beta". On
            // NameNotFoundException the field keeps its previous value, which is null on the first
            // call.
            versionName = manager.getPackageInfo(mContext.getPackageName(), 0).versionName.replace(" ", "_");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error(DeviceUtils.class, "init()  " + e.toString());
        }
    }

    /**
     * 获取应用版本号，对应app build.gradle defaultConfig中versionCode
     */
    public static int getAppVersionCode(Context mContext) {
        // Returned as 0 when the package lookup fails.
        int version = 0;
        PackageManager manager = mContext.getPackageManager();
        try {
            version = manager.getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error(DeviceUtils.class, "getAppVersionCode()  " + e.toString());
        }
        return version;
    }

    /**
     * 获取init时缓存的设备号
     */
    public static String getCachedDeviceId() {
        return deviceId == null ? "" : deviceId;
    }


    /**
     * 用户的设备号
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context mContext) {
        if (mContext == null) {
            LogUtil.error(DeviceUtils.class, "method getImei()：context is null.");
            return "";
        }
        mContext.getApplicationContext();
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        String szImei = "";
        try {
            // This throws SecurityException without phone-state permission. That case and a null
            // result both end as "".
            szImei = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            LogUtil.error(DeviceUtils.class, "getImei()  " + e.toString());
        }

        if (szImei == null) szImei = "";

        return szImei;
    }

    /**
     * short包集版本名
     */
    public static String getShortVersionName() {
        if (TextUtils.isEmpty(versionName)) return "";
        // Returns the text after the first underscore: "3.1_beta" gives "beta" and "a_b_c" gives
        // "b_c". With a trailing underscore, as in "3.1_", the index equals the length, so the
        // whole name is returned.
        if (versionName.contains("_")) {
            int index = versionName.indexOf("_") + 1;
            if (index < versionName.length()) return versionName.substring(index);
            else return versionName;
        } else return versionName;
    }

    /**
     * 先根据AndroidID,如果AndroidID为空,则采用Mac.
     */
    public static String getDeviceId(Context context) {
        String deviceId;
        try {
            // Any exception from the Android ID lookup is treated like an empty id, so the MAC
            // fallback still runs.
            deviceId = getAndroidId(context);
        } catch (Exception e) {
            deviceId = "";
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(deviceId)) {
            try {
                // Colons are dropped, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff. If there is no
                // Wi-Fi info or MAC, the exception is swallowed and deviceId keeps the value from
                // the first step, which may be null or "".
                deviceId = getMacAddress(context).replace(":", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    private static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * 设备型号(用户手机型号)
     */
    public static String getModel() {
        // Trimmed and with spaces turned into underscores, so " Model A 1 " becomes "Model_A_1", a
        // single token.
        return Build.MODEL.trim().replace(" ", "_");
    }

    /**
     * 系统版本(user的当前系统版本)
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE.trim().replace(" ", "_");
    }


    /**
     * 根据条件返回最合适的已启用的定位provider
     */
    private static String getBestLocationProvider(Context context) {
        if (context == null) {
            return null;
        }
        Criteria criteria = new Criteria();
        // Asks for fine accuracy at low power, with no altitude, bearing or cost.
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //是否要求使用海拔信息
        criteria.setAltitudeRequired(false);
        //是否要求使用方向（设备的）信息
        criteria.setBearingRequired(false);
        //是否允许收费
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the choice to enabled providers. Null comes back when none fits, and
        // getLastKnownLocation logs that and returns null.
        return locationManager.getBestProvider(criteria, true);
    }

    //获取系统最后一次已知的位置
    public static Location getLastKnownLocation(Context context) {
        if (context == null) {
            return null;
        }
        // Either fine or coarse location permission is enough. Without both, the method returns
        // null before touching LocationManager.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                .PERMISSION_GRANTED) {
            LogUtil.info(DeviceUtils.class, "登录定位没有权限");
            return null;
        }
        String locationProvider = getBestLocationProvider(context);
        if (locationProvider != null) {
            LogUtil.info(DeviceUtils.class, "登录定位" + locationProvider);
            // The chosen provider may have no cached fix, in which case this also returns null.
            return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(locationProvider);
        } else {
            LogUtil.info(DeviceUtils.class, "登录定位——provider为空");
            return null;
        }
    }


    /**
     * 获取当前网络信息NetworkInfo
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            LogUtil.error(DeviceUtils.class, "method getActiveNetworkInfo()：context is null.");
            return null;
        }

        // Null is returned when there is no active network at all.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }


    /**
     * 判断当前网络是否已经连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            LogUtil.error(DeviceUtils.class, "method isNetworkConnected()：context is null.");
            return false;
        }
        boolean result = false;

        NetworkInfo network = getActiveNetworkInfo(context);
        // An active network that is not yet connected counts as not connected.
        if (network != null && network.isConnected()) {
            result = true;
        }
        return result;
    }

    //判断app是否在前台
    public static boolean isAppInForeground(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 tasks and reports true for the first one whose top and base activities
        // both belong to this package.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        String packageName = mContext.getPackageName();
        for (ActivityManager.RunningTaskInfo info : taskList) {
            if (info.topActivity.getPackageName().equals(packageName) && info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }




}
