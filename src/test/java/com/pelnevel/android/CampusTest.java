package com.pelnevel.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.JsAccessIpPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.RandomKeyManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.request.UserInfoRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl.BaseRemoteXUtils3Impl;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.LoadingDialog;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one stand-in campus server per run (per sandbox), which the setting campus.server points the
 * school and vendor addresses at, a fresh install for each test, and helpers to sign in and to wait for
 * answers that xUtils delivers from its own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CampusTest {
    protected static final CampusServer server = CampusServer.start();

    static {
        System.setProperty("campus.server", server.url());
    }

    /**
     * Each test gets a new Application and empty preferences, while statics live on in this JVM: forget
     * the cached user and route the router through this test's Application, as a fresh start would.
     */
    @Before
    public void freshInstall() {
        // requests an earlier test left in flight are dropped: a fresh process has none
        NetworkUtil.cancelAll();
        server.reset();
        // a test in another graphics mode runs in its own sandbox, with its own server: point the setting back
        System.setProperty("campus.server", server.url());
        UserSession.userInfoChanged = true;
        // a fresh process holds no session key and runs no key exchange
        UserSession.setRandomBase64AESKey("");
        UserSession.setOnlyCode("");
        RandomKeyManager.keyState = 0;
        JsAccessIpPrefs.cachedIps = null;
        // the circle's server, which the work tab's circle app sets, is unset in a fresh process
        CircleServerConfig.setUrlBuilder(null);
        UserInfoRequest.setUrlResolver(null);
        SchoolPrefs.setVendorUrl(server.url());
        // receivers of activities that earlier tests left are gone in a fresh process
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        // nor does FileProvider know the folders of an earlier test's Application
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /** The loading dialog is one for the whole process: close it before the next test's Application. */
    @After
    public void closeLoading() {
        UiHelper.dismissLoading();
    }

    /** Stores the school as the launcher does and signs in as a user of users.json, as a login leaves it. */
    protected static UserEntity loginAs(String userId) {
        SchoolEntity school = new SchoolEntity();
        school.setSchoolUrl(server.url());
        school.setSchoolId("SDLG");
        SchoolPrefs.setSchoolEntity(school);
        UserEntity[] users = new Gson().fromJson(new InputStreamReader(CampusTest.class.getClassLoader()
                .getResourceAsStream("campus-server/data/users.json"), StandardCharsets.UTF_8), UserEntity[].class);
        for (UserEntity user : users) {
            if (user.getUserId().equals(userId)) {
                user.setSession_key("session-" + userId);
                UserSession.setCurrentUser(user);
                return user;
            }
        }
        throw new IllegalArgumentException("no user " + userId);
    }

    /** Has the app exchange its session key with the stand-in, as the main screen starts it, and waits for it. */
    protected static void exchangeKey() {
        ((BaseApplication) RuntimeEnvironment.getApplication()).initAtMain(null);
        waitFor(() -> !UserSession.isOnlyCodeEmpty());
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Whether the app's loading dialog still shows. */
    protected static boolean loadingShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Drags the list's refresh layout up past its footer and lets go. */
    protected static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the app has no request in flight: its network client keeps each
     * request until the answer has been handled.
     */
    protected static void waitForAnswers() {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Field client = NetworkUtil.class.getDeclaredField("client");
                client.setAccessible(true);
                Field requests = BaseRemoteXUtils3Impl.class.getDeclaredField("requestCancelables");
                requests.setAccessible(true);
                Object network = client.get(null);
                synchronized (network) {
                    return ((Map<?, ?>) requests.get(network)).isEmpty();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
