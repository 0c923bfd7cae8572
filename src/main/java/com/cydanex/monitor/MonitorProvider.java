/*
 * Keeps the last time each of two signals was raised in a private preferences file and returns it
 * as a one-row cursor. update ignores its values and selection and stores System.currentTimeMillis
 * under a key built from the URI. query reads that key back, with 0 as the default. Insert and
 * delete are refused.
 */
package com.cydanex.monitor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The provider behind MonitorContract. An update on REMIND_URI or BOOST_URI stores the current
 * time as the last time of that signal; a query returns the stored time (0 when never signalled).
 */
public class MonitorProvider extends ContentProvider {

    private SharedPreferences prefs;

    @Override
    public boolean onCreate() {
        prefs = getContext().getSharedPreferences("monitor_signals", Context.MODE_PRIVATE);
        return true;
    }

    /**
     * Maps "remind" to last_remind_time and "boost" to last_boost_time. Only the last path segment
     * is checked, so update and query both throw IllegalArgumentException for any other segment.
     */
    private static String keyFor(Uri uri) {
        String path = uri.getLastPathSegment();
        if ("remind".equals(path) || "boost".equals(path)) {
            return "last_" + path + "_time";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        prefs.edit().putLong(keyFor(uri), System.currentTimeMillis()).apply();
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MonitorContract.COLUMN_TIME});
        cursor.addRow(new Object[]{prefs.getLong(keyFor(uri), 0L)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete");
    }
}
