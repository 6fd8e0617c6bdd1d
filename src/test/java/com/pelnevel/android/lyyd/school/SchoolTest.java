package com.pelnevel.android.lyyd.school;

import static com.pelnevel.android.lyyd.Screens.tap;
import static com.pelnevel.android.lyyd.Screens.texts;
import static com.pelnevel.android.lyyd.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.helper.LocationHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.impl.AmapLocationSdk;
import com.pelnevel.android.lyyd.school.util.SchoolLocationHelper;
import com.pelnevel.android.lyyd.school.view.SchoolFunctionMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** J14 campus map, J15 scenery, J16 sign-in, each opened by the app list's launch action. */
@Config(qualifiers = "w360dp-h800dp")
public class SchoolTest extends CampusTest {
    private Application app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts what the launch action resolves to, and follows one route it opens, if any. */
    private Activity launch(String yyid) {
        Intent intent = new Intent("com.pelnevel.android.lyyd.report." + yyid);
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity activity = build(name, intent);
        Intent routed = shadowOf(activity).getNextStartedActivity();
        return routed == null ? activity : build(routed.getComponent().getClassName(), routed);
    }

    private static Activity build(String name, Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> markers(Activity map) {
        List<String> out = new ArrayList<>();
        for (Marker marker : ((MapView) map.findViewById(R.id.mv_map)).getMap().getMapScreenMarkers()) {
            out.add(marker.getTitle() + "/" + marker.getSnippet());
        }
        return out;
    }

    private static LatLonPoint point(double lat, double lng) {
        return new LatLonPoint(lat, lng);
    }

    @Test
    public void mapShowsCampusesAndPoisPlansAWalkAndHandsOffToAMapApp() {
        loginAs("20210001");
        SchoolFunctionMapActivity map = (SchoolFunctionMapActivity) launch("SchoolMap");
        View screen = map.getWindow().getDecorView();
        waitFor(() -> markers(map).size() == 4);
        assertTrue(markers(map).containsAll(Arrays.asList("主校区/主校区行政楼", "东校区/东校区教学楼", "主校区/图书馆", "主校区/第一食堂")));
        assertTrue(texts(screen).containsAll(Arrays.asList("主校区", "东校区")));

        // the device reports a fix, then the route is asked for from there to the campus centre
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.6650);
        here.setLongitude(117.0540);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        tap(map.findViewById(R.id.rl_plan));
        // the search service is not reachable here: wait for its failed answer, then give the one it would send
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        WalkStep step = new WalkStep();
        step.setPolyline(Arrays.asList(point(36.6655, 117.0550), point(36.6660, 117.0558)));
        WalkPath path = new WalkPath();
        path.setSteps(Arrays.asList(step));
        path.setDistance(850);
        path.setDuration(660);
        WalkRouteResult result = new WalkRouteResult();
        result.setPaths(Arrays.asList(path));
        result.setStartPos(point(36.6650, 117.0540));
        result.setTargetPos(point(36.6662, 117.0562));
        map.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
        waitFor(() -> texts(screen).contains("850米"));
        assertTrue(texts(screen).containsAll(Arrays.asList("推荐方案", "11分钟")));
        assertTrue(markers(map).containsAll(Arrays.asList("起点/null", "终点/null")));

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        tap(map.findViewById(R.id.tv_Navi));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        Intent handOff = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", handOff.getPackage());
        String uri = handOff.getDataString();
        assertTrue(uri, uri.startsWith("amapuri://route/plan/?") && uri.contains("dname=主校区") && uri.contains("t=2"));

        // keyword search around the campus: the service's answer fills the result sheet and marks the first hit
        EditText keyword = map.findViewById(R.id.ed_search);
        keyword.setText("图书馆");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        PoiItem library = new PoiItem("B0FFF1", point(36.6671, 117.0575), "图书馆", "经十路17923号");
        library.setCityName("济南市");
        library.setAdName("历下区");
        map.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1,
                new ArrayList<>(Arrays.asList(library))), AMapException.CODE_AMAP_SUCCESS);
        waitFor(() -> texts(screen).contains("济南市 - 历下区 - 经十路17923号"));
        assertTrue(markers(map).contains("图书馆/null"));
    }

    @Test
    public void sceneryTabsListPhotosLikeOneAndUpload() throws Exception {
        loginAs("20210001");
        Activity scenery = launch("SchoolScenery");
        View screen = scenery.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("孙丽"));
        assertTrue(texts(screen).containsAll(Arrays.asList("最新", "最热", "我的", "王建国", "赵磊")));
        // each tab page asks for its photos at once: the shown first tab asked for the newest
        assertTrue(server.received("/mobileapi/open/campusView/TypeForPic").stream().anyMatch(r -> "newest".equals(r.params.get("type"))));

        // already liked: nothing is sent
        TextView liked = withText(screen, "30");
        assertFalse(liked.isEnabled());
        TextView count = withText(screen, "12");
        count.performClick();
        waitFor(() -> withText(screen, "13") != null);
        assertEquals("P101", server.received("/mobileapi/api/campusView/addLike").get(0).params.get("PICID"));
        assertFalse(withText(screen, "13").isEnabled());

        File photo = new File(app.getCacheDir(), "campus.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        scenery.findViewById(com.pelnevel.android.lyyd.base.R.id.toolBar_image_but).performClick();
        Intent picker = shadowOf(scenery).getNextStartedActivityForResult().intent;
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(picker, 0));
        shadowOf(scenery).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // the upload succeeded ("1"): the page turns to the "my" tab
        waitFor(() -> ((ViewPager) scenery.findViewById(R.id.pager)).getCurrentItem() == 2);
        CampusServer.Request upload = server.received("/mobileapi/api/campusView/addMyPIC").get(0);
        assertTrue(upload.files.containsKey("imgs"));
        waitFor(() -> texts(screen).contains("审核中"));
        assertTrue(texts(screen).contains("未通过"));
    }

    /** Stands in for the location device: hands the AMap SDK wrapper the fix the device would report. */
    private static void deviceFix(double lat, double lng, String address) throws Exception {
        Field sdk = LocationHelper.getInstance().getClass().getDeclaredField("sdk");
        sdk.setAccessible(true);
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAddress(address);
        ((AmapLocationSdk) sdk.get(LocationHelper.getInstance())).locationListener.onLocationChanged(fix);
    }

    @Test
    public void signInInsideTheWindowPostsThePunchCard() throws Exception {
        loginAs("20210001");
        Activity sign = launch("SchoolLocation");
        View screen = sign.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("签到失败"));
        assertTrue(texts(screen).containsAll(Arrays.asList("签到", "签到时间：00:00 - 23:59", "签到成功", "山东省济南市历下区经十路图书馆")));
        assertEquals("20210001", server.received("/mobileapi/api/userplace/findPunchCardRecord").get(0).params.get("customerId"));

        withText(screen, "签到").performClick();
        deviceFix(36.6671, 117.0575, "山东省济南市历下区经十路图书馆");
        waitFor(() -> server.received("/mobileapi/api/userplace/addPunchCardRecord").size() == 1);
        CampusServer.Request punch = server.received("/mobileapi/api/userplace/addPunchCardRecord").get(0);
        assertEquals("山东省济南市历下区经十路图书馆", punch.params.get("place"));
        assertTrue(punch.params.get("card_time").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        waitFor(() -> withText(screen, "签到") == null);
        assertTrue(texts(screen).contains("2024-03-12 07:48"));
    }

    @Test
    public void teachersAndTimesOutsideTheWindowCannotSignIn() {
        loginAs("T1001");
        Activity sign = launch("SchoolLocation");
        View screen = sign.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("签到失败"));
        assertNull(withText(screen, "签到"));

        Calendar now = Calendar.getInstance();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Calendar from = (Calendar) now.clone(), to = (Calendar) now.clone();
        from.add(Calendar.MINUTE, -30);
        to.add(Calendar.MINUTE, 30);
        if (from.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) && to.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            assertTrue(SchoolLocationHelper.isInTimeWindow(hm.format(from.getTime()), hm.format(to.getTime())));
            assertFalse(SchoolLocationHelper.isInTimeWindow(hm.format(to.getTime()), "23:59"));
            assertFalse(SchoolLocationHelper.isInTimeWindow("00:00", hm.format(from.getTime())));
        }
        assertFalse(SchoolLocationHelper.isInTimeWindow("", "23:59"));
        assertFalse(SchoolLocationHelper.isInTimeWindow("00:00", null));
    }
}
