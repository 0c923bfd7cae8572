/*
 * Shared names for the monitor's two timestamp signals, so the code that calls update and
 * TopAppMonitor's query reach the same provider entries.
 */
package com.cydanex.monitor;

import android.net.Uri;

/**
 * URIs of the monitor's signals. The app calls ContentResolver.update on them; MonitorProvider
 * records the time of each signal, and a query on the same URI returns it in column "time".
 */
public final class MonitorContract {

    /**
     * Must match the authority the provider is registered under, since both URIs below are built
     * from it.
     */
    public static final String AUTHORITY = "com.cydanex.monitor.provider";

    // The user declined or closed the boost reminder.
    public static final Uri REMIND_URI = Uri.parse("content://" + AUTHORITY + "/remind");

    // The user left a running boost through the Home or Recents key.
    public static final Uri BOOST_URI = Uri.parse("content://" + AUTHORITY + "/boost");

    /**
     * The only column of the one-row cursor a query returns.
     */
    public static final String COLUMN_TIME = "time";
}
