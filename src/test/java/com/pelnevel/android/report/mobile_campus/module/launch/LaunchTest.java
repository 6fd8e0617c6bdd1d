package com.pelnevel.android.report.mobile_campus.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.config.dispatch.DispatchActivity;
import com.pelnevel.android.lyyd.report.config.dispatch.MyApplication;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CampusFirstActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J1: the start from the launcher.
 */
public class LaunchTest extends CampusTest {

    @Test
    public void launcherStoresTheSchoolAndHandsOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(DispatchActivity.class.getName(), launch.getComponent().getClassName());

        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, launch).setup().get();

        assertEquals(server.url(), SchoolPrefs.getSchoolEntity().getSchoolUrl());
        assertEquals("SDLG", SchoolPrefs.getSchoolEntity().getSchoolId());
        assertTrue(dispatch.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CampusFirstActivity.class.getName(), next.getComponent().getClassName());
    }
}
