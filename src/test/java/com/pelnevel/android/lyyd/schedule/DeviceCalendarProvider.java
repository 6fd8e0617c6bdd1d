/*
 * Records what the app writes to the calendar provider: query answers with a cursor of _id, title
 * and dtstart columns that holds one row only for paths under /calendars, and insert keeps the
 * values for paths under /events in the static EVENTS list, which onCreate empties. Delete and
 * update change nothing and report zero rows.
 */
package com.pelnevel.android.lyyd.schedule;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in for the device's calendar provider: one calendar, and the events written to it.
 */
public class DeviceCalendarProvider extends ContentProvider {
    public static final List<ContentValues> EVENTS = new ArrayList<>();

    @Override
    public boolean onCreate() {
        EVENTS.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "dtstart"});
        if (uri.getPath().startsWith("/calendars")) {
            cursor.addRow(new Object[]{7, "", 0});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPath().startsWith("/events")) {
            EVENTS.add(values);
        }
        // Each insert, whatever the path, reports the given URI with 1 appended.
        return Uri.withAppendedPath(uri, "1");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
