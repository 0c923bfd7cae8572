/*
 * Runs OneTapCleanActivity as its home-screen shortcut would, with running apps supplied by the
 * HostApps shadow. It checks which packages get killed, in what order, and what the result card
 * shows once the windmill animation ends. The activity is built in two steps: create() first, so
 * the scan and kill begun in onCreate can finish on their pool, then the rest of the lifecycle.
 * Usage access is granted through the AppOpsManager shadow before each test and restored after,
 * because without it nothing is scanned.
 */
package com.cydanex.ui;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.HostApps;
import com.cydanex.R;
import com.cydanex.taskmanager.WhiteListStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-tap clean, started as the home-screen shortcut starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class OneTapCleanActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HostApps.clear();
        usageAccess(AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void tearDown() {
        HostApps.clear();
        // The second test switches usage access off; restoring it keeps later tests from
        // inheriting that.
        usageAccess(AppOpsManager.MODE_ALLOWED);
    }

    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    /** scans: usage access is granted, so wait for the scan and the kill task. */
    private OneTapCleanActivity startFromShortcut(boolean scans) throws Exception {
        Intent shortcut = new Intent(app, OneTapCleanActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<OneTapCleanActivity> controller =
                Robolectric.buildActivity(OneTapCleanActivity.class, shortcut).create();
        // onCreate starts the scan; its kill task runs on a pool and ends with com.android.settings.
        // The looper runs animation frames at once, so the scan is let land before the window
        // shows and the windmill starts, as it lands within the animation on a device.
        for (int i = 0; scans && i < 200 && !HostApps.KILLED.contains("com.android.settings"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static void advance(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views and all their children are left out, so only visible text is gathered,
        // depth first in child order. Empty text views add nothing.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void cleansNonWhiteListedAppsAndShowsTheCleanedAmountThenATapCloses() throws Exception {
        HostApps.run("com.example.maps", "Maps", 50000, false);
        HostApps.run("com.example.mail", "Mail", 30000, false);
        HostApps.run("com.vendor.gallery", "Gallery", 20000, true);
        // Mail is white-listed, so it must be spared; Gallery is a system app.
        WhiteListStore.addToWhiteList(app, "com.example.mail");

        OneTapCleanActivity activity = startFromShortcut(true);
        // System packages first, then the user ones, then Settings; the white-listed app is spared.
        assertEquals(Arrays.asList("com.vendor.gallery", "com.example.maps", "com.android.settings"), HostApps.KILLED);
        // The clean leaves -1 stored in memory_usage, and reading it with default 0 shows the
        // value was written.
        assertEquals(-1f, app.getSharedPreferences("turbo_global_prefs", Context.MODE_PRIVATE)
                .getFloat("memory_usage", 0f), 0f);
        ViewGroup result = activity.findViewById(R.id.clean_view_result);
        // Before the animations run, the result card holds no views at all.
        assertEquals(0, result.getChildCount());

        advance(4000); // the 300 ms delay and the 3 s windmill
        // Style 1: the scanned total (all three apps, KB) as MB.
        assertEquals(Arrays.asList("100.00MB", "Done"), texts(result));
        result.performClick();
        // A tap on the card closes the screen at once, without waiting for any timer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingToCleanShowsStyle2AndClosesAfterThreeSeconds() throws Exception {
        // Nothing running: the kill task still runs and kills Settings.
        OneTapCleanActivity activity = startFromShortcut(true);
        assertEquals(Collections.singletonList("com.android.settings"), HostApps.KILLED);
        advance(4000); // slide-in, the 300 ms delay and the 3 s windmill
        ViewGroup result = activity.findViewById(R.id.clean_view_result);
        assertEquals(Collections.singletonList("Your phone is running smoothly"), texts(result));
        // The card is up, but the screen stays open until the later timeout.
        assertFalse(activity.isFinishing());
        // No ad fills, so message 100 ends the card 3 s later.
        advance(3000);
        assertTrue(activity.isFinishing());

        // Without usage access nothing is scanned or killed, and style 2 shows though apps run.
        HostApps.KILLED.clear();
        HostApps.run("com.example.maps", "Maps", 50000, false);
        usageAccess(AppOpsManager.MODE_IGNORED);
        activity = startFromShortcut(false);
        advance(4000); // slide-in, the 300 ms delay and the 3 s windmill
        // Maps runs, yet KILLED stays empty, without even Settings, unlike the run with access.
        assertTrue(HostApps.KILLED.isEmpty());
        assertEquals(Collections.singletonList("Your phone is running smoothly"),
                texts(activity.findViewById(R.id.clean_view_result)));
    }
}
