/*
 * Drives the campus map, scenery and sign-in screens of the school module against the fake campus
 * server and a shadowed device, as a user of the app would. Each test logs in, then calls
 * launch(), which resolves an app-list action to an activity and follows one redirect. From there
 * it taps views and waits for texts, markers or recorded requests. The Gazetteer shadow stands in
 * for the device geocoder, fed by place() from a static list that device() clears before each
 * test. deviceFix() pushes a GPS fix through the location manager shadow, so location-dependent
 * steps must come after it.
 */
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
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.school.util.SchoolLocationHelper;
import com.pelnevel.android.lyyd.school.view.SchoolFunctionMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** J14 campus map, J15 scenery, J16 sign-in, each opened by the app list's launch action. */
@Config(qualifiers = "w360dp-h800dp", shadows = SchoolTest.Gazetteer.class)
public class SchoolTest extends CampusTest {
    /**
     * Set in device() before each test; deviceFix() and launch() reach the location and package
     * managers through it.
     */
    private Application app;

    /**
     * The device's geocoder, knowing the places a test gives it: Robolectric's own shadow answers per instance
     * and does not search by name inside a box.
     */
    @Implements(Geocoder.class)
    public static class Gazetteer {
        /**
         * Static, so every Geocoder the app creates sees the same places; because it outlives a
         * single test, device() empties it first.
         */
        static final List<Address> places = new ArrayList<>();

        /**
         * Returns the known places nearest first, by straight-line distance in degrees, capped at
         * max. With two places, max 1 returns only the nearer one; with no places it returns an
         * empty list.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The sort works on a copy, so the shared list keeps its insertion order.
            List<Address> near = new ArrayList<>(places);
            near.sort(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - lat, a.getLongitude() - lng)));
            return near.subList(0, Math.min(max, near.size()));
        }

        /**
         * Returns up to max places whose feature name contains the query and whose coordinates lie
         * inside the box, bounds included, in insertion order. For example, "食堂" matches "第一食堂" if
         * its point is within south..north and west..east.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max, double south, double west, double north, double east) {
            List<Address> found = new ArrayList<>();
            for (Address a : places) {
                // Once max matches are found the loop keeps scanning but adds nothing, so the cap
                // holds even when more places match.
                if (found.size() < max && a.getFeatureName().contains(name) && a.getLatitude() >= south
                        && a.getLatitude() <= north && a.getLongitude() >= west && a.getLongitude() <= east) found.add(a);
            }
            return found;
        }
    }

    @Before
    public void device() {
        // Both location permissions are granted up front, so the screens' location requests are
        // not refused.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Keeps places added by an earlier test out of this one.
        Gazetteer.places.clear();
    }

    /** A place the device's geocoder knows, in 济南市 历下区. */
    private static void place(String name, String addressLine, double lat, double lng) {
        // Only the feature name, first address line, city, district and coordinates are set; these
        // are the fields the Gazetteer's two lookups and the tests' expected texts use.
        Address place = new Address(Locale.CHINA);
        place.setFeatureName(name);
        place.setAddressLine(0, addressLine);
        place.setLocality("济南市");
        place.setSubLocality("历下区");
        place.setLatitude(lat);
        place.setLongitude(lng);
        Gazetteer.places.add(place);
    }

    /** The device's GPS reports a fix. */
    private void deviceFix(double lat, double lng) {
        // The fix comes from the GPS provider, with the current time instead of the default of
        // zero.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Runs the main looper so location listeners posted by the simulated fix have run before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts what the launch action resolves to, and follows one route it opens, if any. */
    private Activity launch(String yyid) {
        // The action is a fixed prefix plus the app id, e.g. "SchoolMap", and resolving it through
        // the package manager gives the activity declared for it.
        Intent intent = new Intent("com.pelnevel.android.lyyd.report." + yyid);
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity activity = build(name, intent);
        // If setup started another activity, that one is built with the started intent and
        // returned; only this single hop is followed.
        Intent routed = shadowOf(activity).getNextStartedActivity();
        return routed == null ? activity : build(routed.getComponent().getClassName(), routed);
    }

    /**
     * Builds the named activity through its full lifecycle setup and returns it.
     */
    private static Activity build(String name, Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes an AssertionError, so the calling test fails without
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Lists every marker on screen as "title/snippet"; string concatenation turns a missing
     * snippet into "null", hence expectations such as "起点/null".
     */
    private static List<String> markers(Activity map) {
        List<String> out = new ArrayList<>();
        for (Marker marker : ((MapView) map.findViewById(R.id.mv_map)).getMap().getMapScreenMarkers()) {
            out.add(marker.getTitle() + "/" + marker.getSnippet());
        }
        return out;
    }

    @Test
    public void mapShowsCampusesAndPoisPlansAWalkAndHandsOffToAMapApp() {
        loginAs("20210001");
        place("第一食堂", "经十路17923号", 36.6655, 117.0549);
        SchoolFunctionMapActivity map = (SchoolFunctionMapActivity) launch("SchoolMap");
        View screen = map.getWindow().getDecorView();
        // Waits for exactly four markers; the fourth expected one carries the feature name given
        // to place() above.
        waitFor(() -> markers(map).size() == 4);
        assertTrue(markers(map).containsAll(Arrays.asList("主校区/主校区行政楼", "东校区/东校区教学楼", "主校区/图书馆", "主校区/第一食堂")));
        assertTrue(texts(screen).containsAll(Arrays.asList("主校区", "东校区")));

        // the device reports a fix, then a walk is planned from there to the campus centre: the straight way
        deviceFix(36.6590, 117.0480);
        // Planning needs the fix reported just above; the test waits for the distance text, then
        // checks the scheme, duration and the start and end markers.
        tap(map.findViewById(R.id.rl_plan));
        waitFor(() -> texts(screen).contains("1.08公里"));
        assertTrue(texts(screen).containsAll(Arrays.asList("推荐方案", "13分钟")));
        assertTrue(markers(map).containsAll(Arrays.asList("起点/null", "终点/null")));

        // Registers a package with the map app's name, so the navigation step sees it installed
        // and offers the hand-off.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        tap(map.findViewById(R.id.tv_Navi));
        // Confirming the dialog starts the external app; the intent must target that package with
        // a route-plan URI naming the main campus as destination.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        Intent handOff = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", handOff.getPackage());
        String uri = handOff.getDataString();
        assertTrue(uri, uri.startsWith("amapuri://route/plan/?") && uri.contains("dname=主校区") && uri.contains("t=2"));

        // keyword search around the campus: the device's geocoder finds the place by name, the result sheet
        // lists it and the map marks it
        EditText keyword = map.findViewById(R.id.ed_search);
        keyword.setText("食堂");
        // The search is triggered through the IME search action, the same path a keyboard's search
        // key takes.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result row joins city, district and address line with " - ", values that come from
        // place() above.
        waitFor(() -> texts(screen).contains("济南市 - 历下区 - 经十路17923号"));
        assertTrue(markers(map).contains("第一食堂/null"));
    }

    @Test
    public void sceneryTabsListPhotosLikeOneAndUpload() throws Exception {
        loginAs("20210001");
        Activity scenery = launch("SchoolScenery");
        View screen = scenery.getWindow().getDecorView();
        // Waits until a photo author shows, then checks the three tab titles and the other
        // authors.
        waitFor(() -> texts(screen).contains("孙丽"));
        assertTrue(texts(screen).containsAll(Arrays.asList("最新", "最热", "我的", "王建国", "赵磊")));
        // each tab page asks for its photos at once: the shown first tab asked for the newest
        assertTrue(server.received("/mobileapi/open/campusView/TypeForPic").stream().anyMatch(r -> "newest".equals(r.params.get("type"))));

        // already liked: nothing is sent
        TextView liked = withText(screen, "30");
        // A like count whose button is disabled, since the photo is already liked; tapping it
        // would send nothing.
        assertFalse(liked.isEnabled());
        TextView count = withText(screen, "12");
        count.performClick();
        waitFor(() -> withText(screen, "13") != null);
        // Tapping the count of 12 raises it to 13 and sends one like carrying the photo id; the
        // button is then disabled.
        assertEquals("P101", server.received("/mobileapi/api/campusView/addLike").get(0).params.get("PICID"));
        assertFalse(withText(screen, "13").isEnabled());

        // A real 64x48 JPEG is written to the cache, so the upload has a readable image file.
        File photo = new File(app.getCacheDir(), "campus.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        scenery.findViewById(com.pelnevel.android.lyyd.base.R.id.toolBar_image_but).performClick();
        Intent picker = shadowOf(scenery).getNextStartedActivityForResult().intent;
        // The picker intent must resolve to an activity the manifest declares, not just be
        // started.
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(picker, 0));
        // Returns the file path under SELECTED_PHOTOS, as a picker result would.
        shadowOf(scenery).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // the upload succeeded ("1"): the page turns to the "my" tab
        waitFor(() -> ((ViewPager) scenery.findViewById(R.id.pager)).getCurrentItem() == 2);
        CampusServer.Request upload = server.received("/mobileapi/api/campusView/addMyPIC").get(0);
        // The image travels as a multipart file field named "imgs".
        assertTrue(upload.files.containsKey("imgs"));
        waitFor(() -> texts(screen).contains("审核中"));
        assertTrue(texts(screen).contains("未通过"));
    }

    @Test
    public void signInInsideTheWindowPostsThePunchCard() {
        loginAs("20210001");
        place("第二教学楼", "山东省济南市历下区经十路第二教学楼", 36.6668, 117.0570);
        Activity sign = launch("SchoolLocation");
        View screen = sign.getWindow().getDecorView();
        // Waits for the record list, then checks the button, the 00:00 - 23:59 window, both record
        // states and a record's address.
        waitFor(() -> texts(screen).contains("签到失败"));
        assertTrue(texts(screen).containsAll(Arrays.asList("签到", "签到时间：00:00 - 23:59", "签到成功", "山东省济南市历下区经十路图书馆")));
        // The records are requested for the logged-in user id.
        assertEquals("20210001", server.received("/mobileapi/api/userplace/findPunchCardRecord").get(0).params.get("customerId"));

        // no fix yet: the sign-in fails and nothing is sent
        withText(screen, "签到").performClick();
        // With no fix yet, the tap fails with a toast and no punch record is posted.
        waitFor(() -> "定位失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received("/mobileapi/api/userplace/addPunchCardRecord").isEmpty());
        // the failed request is over: the location service does not keep failing every three seconds
        ShadowToast.reset();
        // Ten idle seconds cover three-second ticks; any further failure toast would show here
        // after the reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(ShadowToast.getTextOfLatestToast());

        // the device has a fix: its address, from the device's geocoder, is sent as the place
        deviceFix(36.6667, 117.0569);
        withText(screen, "签到").performClick();
        waitFor(() -> server.received("/mobileapi/api/userplace/addPunchCardRecord").size() == 1);
        CampusServer.Request punch = server.received("/mobileapi/api/userplace/addPunchCardRecord").get(0);
        assertEquals("山东省济南市历下区经十路第二教学楼", punch.params.get("place"));
        // card_time has the form yyyy-MM-dd HH:mm.
        assertTrue(punch.params.get("card_time").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // After a successful punch the button leaves the screen.
        waitFor(() -> withText(screen, "签到") == null);
        List<String> shown = texts(screen);
        // The newer record must come before the older one in the shown texts.
        assertTrue(shown.indexOf("2024-03-12 07:48") >= 0 && shown.indexOf("2024-03-12 07:48") < shown.indexOf("2024-03-11 07:52"));
    }

    @Test
    public void teachersAndTimesOutsideTheWindowCannotSignIn() {
        // A teacher account gets the records but no sign-in button.
        loginAs("T1001");
        Activity sign = launch("SchoolLocation");
        View screen = sign.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("签到失败"));
        assertNull(withText(screen, "签到"));

        Calendar now = Calendar.getInstance();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // The window bounds are now minus and plus 30 minutes, formatted as HH:mm.
        Calendar from = (Calendar) now.clone(), to = (Calendar) now.clone();
        from.add(Calendar.MINUTE, -30);
        to.add(Calendar.MINUTE, 30);
        // Checked only when both bounds fall on today. Near midnight, e.g. at 23:45, the upper
        // bound rolls to 00:15 of the next day, and these cases are skipped.
        if (from.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) && to.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            // At 10:00 this is 09:30-10:30, true; 10:30-23:59 starts later and 00:00-09:30 ends
            // earlier, so both are false.
            assertTrue(SchoolLocationHelper.isInTimeWindow(hm.format(from.getTime()), hm.format(to.getTime())));
            assertFalse(SchoolLocationHelper.isInTimeWindow(hm.format(to.getTime()), "23:59"));
            assertFalse(SchoolLocationHelper.isInTimeWindow("00:00", hm.format(from.getTime())));
        }
        // An empty start or a null end never counts as inside the window.
        assertFalse(SchoolLocationHelper.isInTimeWindow("", "23:59"));
        assertFalse(SchoolLocationHelper.isInTimeWindow("00:00", null));
    }
}
