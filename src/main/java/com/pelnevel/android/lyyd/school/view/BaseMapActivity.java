/*
 * Hosts an AMap map view for campus-map screens and gives subclasses hooks to build the page, wire
 * listeners and receive location fixes. onCreate fixes the order: the subclass supplies the
 * MapView, the map is configured (with the my-location layer when requested), then the page,
 * listeners, a location-service check and toolbar navigation are set up. Subclass panels sit on a
 * stack that the back button unwinds before the activity itself closes. Helpers convert between
 * map and search coordinate types and format durations, distances and plan names.
 */
package com.pelnevel.android.lyyd.school.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.school.ResourceIds;
import com.pelnevel.android.lyyd.school.widget.RemindMessageDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class BaseMapActivity extends BaseActivityEx {
    protected MapView mapView;
    protected AMap aMap;
    protected MyLocationStyle locationStyle;

    public abstract MapView createMapView();

    public abstract boolean showMyLocation();

    /**
     * Passed unchanged to MyLocationStyle.myLocationType, and only when showMyLocation returns
     * true; subclasses override it to pick another mode.
     */
    protected int locationType() {
        return 5;
    }

    protected int defaultZoom() {
        return 18;
    }

    /**
     * Reached through the map's location listener set in initMap, so it is only called when
     * showMyLocation is true, at the 2000 ms interval.
     */
    public abstract void onMapLocationChanged(Location location);

    public abstract void setUpListeners();

    public abstract void initPage();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: mapView.onCreate must run before initMap reads the map, and initMap must
        // run before initPage so subclasses find aMap ready.
        super.onCreate(savedInstanceState);

        mapView = createMapView();
        mapView.onCreate(savedInstanceState);

        initMap();
        initPage();
        setUpListeners();
        checkLocationService();
        initNavigation();
    }

    /**
     * Shows a reminder dialog when the device location service is off and does nothing otherwise.
     */
    public void checkLocationService() {
        if (!isLocationServiceEnabled()) {
            new RemindMessageDialog(this)
                    .show();
        }
    }

    private boolean isLocationServiceEnabled() {
        // Before API 19 there is no location-mode setting, so only the GPS provider counts;
        // network-only location reads as off.
        if (Build.VERSION.SDK_INT < 19) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        } else {
            // The default 0 equals LOCATION_MODE_OFF, so a missing setting is treated as disabled;
            // any other mode, with or without GPS, counts as enabled.
            int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    public LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        if (showMyLocation()) {

            locationStyle = new MyLocationStyle();
            // Fix interval in milliseconds; each fix reaches onMapLocationChanged through the
            // listener below.
            locationStyle.interval(2000L);
            locationStyle.myLocationType(locationType());

            // Alpha 13 of 255 keeps the accuracy circle almost transparent over the map.
            locationStyle.strokeColor(Color.argb(8 + 5, 0, 126, 0xff));// 设置圆形的边框颜色
            locationStyle.radiusFillColor(Color.argb(8 + 5, 0, 126, 0xff));// 设置圆形的填充颜色
            Bitmap loccationBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.mobile_campus_school_me);
            Matrix matrix = new Matrix();
            // A scale of 1 keeps the marker icon at its decoded size; changing it resizes the icon
            // through the matrix.
            float scale = 1f;
            matrix.postScale(scale, scale);
            int w = loccationBitmap.getWidth();
            int h = loccationBitmap.getHeight();
            Bitmap newbp = Bitmap.createBitmap(loccationBitmap, 0, 0, w, h, matrix, true);
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(newbp));

            aMap.setMyLocationStyle(locationStyle);
            // 继续定位
            aMap.setMyLocationEnabled(true);

            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    BaseMapActivity.this.onMapLocationChanged(location);
                }
            });

            aMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoom()));
        }
    }

    /**
     * MapView keeps its own state and resources, so each lifecycle call below is forwarded to it
     * after the activity's own handling.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void initView() {

    }

    @Override
    public void openPage(Context fromContext, String targetPath, Bundle bundle) {
        ARouterUtil.navigate(fromContext, targetPath, bundle);
    }


    @Override
    public void openPageForResult(Activity fromActivity, String targetPath, Bundle bundle, int requestCode) {
        ARouterUtil.navigateForResult(fromActivity, targetPath, bundle, requestCode);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("校园地图");
    }

    /**
     * Panels currently shown, newest on top; switchPanel pushes and the back button pops.
     */
    private Stack<MapPage> backStack = new Stack<>();
    /**
     * Every panel popped by the back button, in pop order, so each can get onRestore once the
     * stack is empty; a panel popped twice is listed twice.
     */
    private List<MapPage> pages = new ArrayList<>();

    /**
     * Null is ignored, and a page already on top is neither re-entered nor pushed again, so
     * repeated calls with one panel never need extra back presses.
     */
    protected void switchPanel(@Nullable MapPage page) {
        if (page == null) return;
        if (backStack.empty() || page != backStack.peek()) {
            page.onEnter();
            backStack.push(page);
        }
    }

    public interface MapPage {
        void onEnter();

        void onLeave();

        void onRestore();
    }

    /**
     * Routes the toolbar navigation icon through onBackPressed so it unwinds panels exactly like
     * the hardware back key.
     */
    private void initNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {

        if (!handleBackStack()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when a back press was consumed by closing a panel. Example: after
     * switchPanel(A) and switchPanel(B), the first back calls B.onLeave, the second A.onLeave, and
     * the third calls onRestore on B then A and lets the activity close.
     */
    private boolean handleBackStack() {
        if (!backStack.empty()) {
            MapPage page = backStack.pop();
            page.onLeave();
            pages.add(page);
            return true;
        } else {
            //make onResume event of each page to be notified
            for (MapPage page : pages) {
                page.onRestore();
            }
            return false;
        }
    }

    /**
     * Takes seconds. Above one hour it shows hours plus any non-zero minutes, so 5400 gives
     * 1小时30分钟 and 7200 gives 2小时; otherwise whole minutes, so 90 gives 1分钟 and 59 gives 0分钟.
     */
    public String formatDuration(int duration) {
        if (duration <= 0) return "0分钟";

        String t1 = "";
        String t2 = "";
        String t3 = "";
        if (duration > 3600) {
            int minute = (duration % 3600) / 60; // 分钟
            if (minute != 0) {
                t2 = minute + "分钟";
            }
            int hour = duration / 3600; //小时
            t1 = hour + "小时";
        } else {
            int minute = duration % 3600 / 60; // 分钟
            t3 = minute + "分钟";
        }
        return t1 + t2 + t3;
    }


    /**
     * Takes metres. Below 1000 the value is printed in metres; below 10000 it is truncated to
     * tens, so 1234 gives 1.23公里; below 100000 to hundreds, so 56789 gives 56.7公里; above that
     * whole kilometres, so 123456 gives 123公里.
     */
    public String formatDistance(int distance) {
        if (distance == 0) {
            return "0米";
        } else if (distance < 100) {
            return distance + "米";
        } else if (100 <= distance && distance < 1000) {
            return distance + "米";
        } else if (1000 <= distance && distance < 10000) {
            double t = (double) (distance / 10 * 10) / 1000;
            return t + "公里";
        } else if (10000 <= distance && distance < 100000) {
            double t = (double) (distance / 100 * 100) / 1000;
            return t + "公里";
        } else {
            int t = distance / 1000;
            return t + "公里";
        }
    }

    /**
     * Maps 1 to 10 onto a Chinese numeral after the 推荐方案 prefix; any other value leaves the suffix
     * empty and returns the bare prefix.
     */
    public String recommendPlanName(int i) {
        String s = "";
        switch (i) {
            case 1:
                s = "一";
                break;
            case 2:
                s = "二";
                break;
            case 3:
                s = "三";
                break;
            case 4:
                s = "四";
                break;
            case 5:
                s = "五";
                break;
            case 6:
                s = "六";
                break;
            case 7:
                s = "七";
                break;
            case 8:
                s = "八";
                break;
            case 9:
                s = "九";
                break;
            case 10:
                s = "十";
                break;
        }
        return "推荐方案" + s;
    }

    /**
     * Reverse of toLatLonPoint, turning a search point back into a map LatLng.
     */
    protected LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    protected LatLng toLatLngCoords(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }
}
