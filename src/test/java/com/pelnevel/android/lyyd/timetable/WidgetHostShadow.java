package com.pelnevel.android.lyyd.timetable;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Host stand-in for the home screen: an update addressed to a provider reaches every widget of that
 * provider, as the launcher's widget host does (Robolectric only follows updates by widget id).
 */
@Implements(AppWidgetManager.class)
public class WidgetHostShadow extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // A provider-addressed update is passed on to every widget id of that provider; if the
        // provider has no ids, nothing is updated.
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
