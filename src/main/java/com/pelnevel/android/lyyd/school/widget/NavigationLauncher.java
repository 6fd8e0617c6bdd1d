/*
 * Hands a route from a start point to a destination over to an installed navigation app through a
 * deep-link Intent. showNavigationChooser checks three packages in a fixed order, asks the user to
 * confirm the first one found, and on confirmation calls the matching open method. Each open
 * method builds its app's URI from the names, coordinates and mode index, then starts an activity.
 * For the baidumap and qqmap links, mode index 2 means walking, 3 means cycling, and any other
 * value means driving; the amapuri link passes the number through unchanged.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.school.ResourceIds;

public class NavigationLauncher {
    public static void openAmap(Context context, String sourceName, String destName, double fromLatitude, double fromLongitude, double toLatitude, double toLongitude, final int modeIndex) {
        // Coordinates are sent as given, with no conversion, and the source application name comes
        // from the app's own string resource; rideType is always bike.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?" +
                "sourceApplication=" + context.getString(ResourceIds.string.app_name) + "&" +
                "sname=" + sourceName + "&" +
                "dname=" + destName + "&" +
                "slat=" + fromLatitude + "&" +
                "slon=" + fromLongitude + "&" +
                "dev=" + 0 + "&" +
                "dlat=" + toLatitude + "&" +
                "dlon=" + toLongitude + "&" +
                "t=" + modeIndex + "&" +
                "rideType=" + "bike"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package restriction sends the Intent only to that app. startActivity runs without
        // checking for a handler, and showNavigationChooser calls this method only after
        // isAppInstalled succeeds for the package.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    public static void openBaidu(Context context, String sourceName, String destName, double fromLatitude, double fromLongitude, double toLatitude, double toLongitude, final int modeIndex) {
        Intent intent = new Intent();
        //转换为百度坐标
        double[] coord = CoordinateConverter.transform(fromLatitude, fromLongitude);
        double[] toCoord = CoordinateConverter.transform(toLatitude, toLongitude);
        String mode = "driving";
        // For example, modeIndex 2 gives walking, 3 gives riding, and 0 or 1 fall through to
        // driving.
        if (modeIndex == 3) {
            mode = "riding";
        } else if (modeIndex == 2) {
            mode = "walking";
        }
        intent.setData(Uri.parse("baidumap://map/direction?" +
                "origin=" + "name:" + sourceName + "|latlng:" + coord[0] + "," + coord[1] + "&" +
                "destination=" + "name:" + destName + "|latlng:" + toCoord[0] + "," + toCoord[1] + "&" +
                "mode=" + mode + "&" +
                "src=" + "andr.examplecorp.exampleapp"));
        context.startActivity(intent);
    }

    public static void openTencent(Context context, String sourceName, String destName, double fromLatitude, double fromLongitude, double toLatitude, double toLongitude, final int modeIndex) {
        Intent intent = new Intent();
        String mode = "drive";
        if (modeIndex == 3) {
            mode = "bike";
        } else if (modeIndex == 2) {
            mode = "walk";
        }
        // Here the coordinates are sent unconverted, latitude before longitude, and the travel
        // mode uses this link's own words: walk, bike or drive.
        intent.setData(Uri.parse("qqmap://map/routeplan?" +
                "type=" + mode + "&" +
                "from=" + sourceName + "&" +
                "fromcoord=" + fromLatitude + "," + fromLongitude + "&" +
                "to=" + destName + "&" +
                "tocoord=" + toLatitude + "," + toLongitude + "&" +
                "referer=" + "YOUR_TENCENT_MAP_KEY"));
        context.startActivity(intent);
    }

    /**
     * A missing package throws inside the try and gives
     * false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Any exception, not only a missing package, leaves packageInfo null and so returns false;
        // flag 0 asks for no extra package details.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static void showNavigationChooser(final Context context, final String sourceName, final String destName, final double sourceLatitude, final double sourceLongitude, final double destLatitude, final double destLongitude, final int modeIndex) {
        // Only the first installed app in this order is offered, and nothing in the dialog code
        // offers the next app if the user does not confirm.
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            SureListener listener = new SureListener() {
                @Override
                public void onSure() {
                    openAmap(context, sourceName, destName, sourceLatitude, sourceLongitude, destLatitude, destLongitude, modeIndex);
                }
            };
            new SureCancelDialog(context, "是否打开高德地图？", listener).show();
        } else if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            SureListener listener = new SureListener() {
                @Override
                public void onSure() {
                    openBaidu(context, sourceName, destName, sourceLatitude, sourceLongitude, destLatitude, destLongitude, modeIndex);
                }
            };
            new SureCancelDialog(context, "是否打开百度地图？", listener).show();
        } else if (isAppInstalled(context, "com.tencent.map")) {
            SureListener listener = new SureListener() {
                @Override
                public void onSure() {
                    openTencent(context, sourceName, destName, sourceLatitude, sourceLongitude, destLatitude, destLongitude, modeIndex);
                }
            };
            new SureCancelDialog(context, "是否打开腾讯地图？", listener).show();
        } else {
            // Reached only when none of the three packages is installed.
            ToastUtil.showIfTopActivity(context, "请安装高德地图！");
        }
    }
}
