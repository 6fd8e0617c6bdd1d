/*
 * Checks, under Robolectric, that the web page route loads its URL with Unique-Code and
 * Access-Token headers, and that the page's ybginterface bridge opens the photo viewer only for
 * hosts that pass its check. The test logs in, exchanges a key, then starts MainActivity and waits
 * until it has asked the server for the allowed hosts and handled the reply, all before any page
 * opens. open builds WebViewActivity from the intent the route started and returns the shadow of
 * its WebView. openPhoto calls the bridge through that shadow and returns the activity the call
 * started, or null.
 */
package com.pelnevel.android.report.mobile_campus.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Map;

/** J5: the app's web page (/app/web) with the session headers, and its "ybginterface" bridge on the hosts the main screen allowed. */
public class WebPageTest extends CampusTest {

    /**
     * Goes through ARouter rather than building WebViewActivity directly, so the intent carries
     * whatever the route adds; under Robolectric the start is only recorded, so the intent is
     * taken back from the shadow application and the activity is built from it by hand.
     */
    private static ShadowWebView open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putBoolean("isVerify", true);
        ARouter.getInstance().build(RouteConstants.WEB_VIEW).with(extras).navigation(app);
        // getNextStartedActivity also removes the intent from the queue, so a later call sees only
        // newer starts.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView with id common_rl_wv is the one whose loads, headers and registered
        // interfaces the assertions read.
        return shadowOf((WebView) page.findViewById(R.id.common_rl_wv));
    }

    private static Intent openPhoto(ShadowWebView web, String image) {
        ((CommonJsInteraction) web.getJavascriptInterface("ybginterface")).nativeImgOpean(image);
        // Draining the main looper runs any work the bridge call queued there before the started
        // activity is read; null means nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pageLoadsWithTheSessionAndTheBridgeActsOnListedHostsOnly() throws Exception {
        // Login and key exchange come first because the Access-Token checked below must decrypt
        // with the exchanged key and contain this user id.
        loginAs("20210001");
        exchangeKey();
        // the main screen asks for the hosts whose pages may use the bridge
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the allowed-hosts request to reach the server, then waitForAnswers lets its
        // reply be handled, so the host check is ready before any page opens.
        waitFor(() -> !server.received("/mobileapi/open/common/getJsDomain").isEmpty());
        waitForAnswers();
        // Empties the queue of started activities so the getNextStartedActivity in open returns
        // the web page's intent and not one started by MainActivity.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened is not under test here
        }

        // This host must pass the bridge check, or the photo assertions below would get null.
        ShadowWebView web = open("http://www.sdlg.example/h5/notice.html");
        assertEquals("http://www.sdlg.example/h5/notice.html", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(server.uniqueCode(), headers.get("Unique-Code"));
        // The raw user id must not appear in the token as sent.
        assertFalse(headers.get("Access-Token").contains("20210001"));
        // the server opens the token with the exchanged key and reads the session in it
        assertTrue(AesCipher.decryptWithRawKey(headers.get("Access-Token"),
                UserSession.getRandomBase64AESKey(null, false)).contains("20210001"));

        Intent photos = openPhoto(web, "img/map.png");
        assertEquals(BrowsePhotosActivity.class.getName(), photos.getComponent().getClassName());
        // A non-null resolveActivity shows the viewer is declared in the manifest, so a real start
        // of this intent would not fail.
        assertNotNull("declared in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(photos, 0));
        assertEquals(Arrays.asList("http://www.sdlg.example/h5/img/map.png"), photos.getStringArrayListExtra("photoUrlList"));

        // a host that is neither the school's nor listed: the call does nothing
        assertNull(openPhoto(open("http://elsewhere.example/page.html"), "img/map.png"));
    }
}
