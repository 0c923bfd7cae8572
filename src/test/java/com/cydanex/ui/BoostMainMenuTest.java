/*
 * Robolectric tests that drive BoostMainActivity through its settings popup, back press,
 * close-system-dialogs broadcasts, shuffle icon, junk entry and battery-locker guide. Each test
 * checks which Intent or service the activity starts and which preference values it writes. setUp
 * clears static singletons and registers two running apps. launch() then builds the activity from
 * a launcher Intent and idles until the scan is done. The popup helpers find menu rows by their
 * label in the latest ShadowDialog. memory(), top() and systemDialogsClosed() set up
 * ActivityManager state and broadcasts before the code under test reads them.
 */
package com.cydanex.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.HostApps;
import com.cydanex.R;
import com.cydanex.monitor.MonitorContract;
import com.cydanex.service.CoreService;
import com.cydanex.smartlock.SmartLockGuideActivity;
import com.cydanex.taskmanager.SharedConfig;
import com.doit.aar.applock.activity.AppLockPasswordActivity;
import com.freeswipe.shuffle.RandomFbAdsActivity;
import com.freeswipe.shuffle.ads.ShuffleAdCallbacks;
import com.freeswipe.shuffle.widget.ShuffleView;
import com.module.app.exit.clean.ad.ExitCleanAdLoader;
import com.module.app.exit.clean.util.ExitCleanPrefs;
import com.renrenor.launcher.snsshare.SnsShareDialogActivity;
import com.rubbish.cache.scanner.base.RubbishCleanProgressActivity;
import com.rubbish.cache.scanner.base.RubbishScanningActivity;
import com.turbo.global.utils.BoostTimeUtils;
import com.turbo.global.utils.SharedPrefUtils;

import org.enceladus.back.surprise.module.SurpriseManager;
import org.enceladus.back.surprise.module.SurprisePrefs;
import org.galvalor.notification.box.activity.NotificationActivity;
import org.galvalor.notification.box.activity.NotificationGuideActivity;
import org.galvalor.sdk.activity.DismissActivity;
import org.galvalor.sdk.activity.TransparentGuideActivity;
import org.galvalor.sdk.batterylocker.core.BatteryLockerManager;
import org.galvalor.sdk.env.SdkContext;
import org.galvalor.sdk.utils.SdkPrefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BoostMainActivity's settings menu, back and Home/Recents, shuffle icon, junk entry
 * and battery-locker guide, started as the launcher starts it, with two apps running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class BoostMainMenuTest {
    /**
     * One minute of tolerance. It pushes "past" times a further minute back, so an hour becomes
     * 3,660,000 ms. It also accepts times the code wrote as "now" while the test was running.
     */
    private static final long NOW_SLACK = 60_000L;
    /**
     * Preference key where exit clean keeps its last ad time. It is read back through
     * ExitCleanPrefs in exitAdTime().
     */
    private static final String KEY_AD_TIME = "sp_key_exit_clean_ad_time";
    /**
     * Set in setUp. Every preference, service and started-activity lookup in these tests goes
     * through it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Assigned first, because the HostApps calls below and every helper use it.
        app = RuntimeEnvironment.getApplication();
        // A new app process: drop the singletons holding the last test's Application.
        for (Class<?> cls : new Class<?>[]{ExitCleanAdLoader.class, SurpriseManager.class,
                SdkContext.class, BatteryLockerManager.class}) {
            // getDeclaredField throws NoSuchFieldException if one of these classes has no field
            // named instance, so setUp fails before any test runs.
            Field instance = cls.getDeclaredField("instance");
            // Without this, set would throw IllegalAccessException whenever the field is not
            // public.
            instance.setAccessible(true);
            // The receiver argument is null because the field is static. The value null clears the
            // reference.
            instance.set(null, null);
        }
        // Registers two running apps through the HostApps shadow before every launch. The
        // arguments are passed as given.
        HostApps.run("com.example.maps", "Maps", 148000, false);
        HostApps.run("com.example.mail", "Mail", 52000, false);
    }

    /**
     * Starts the screen the way the launcher does, with ACTION_MAIN and CATEGORY_LAUNCHER. setup()
     * takes it through create, start and resume. The loop then waits for the white-list button,
     * which the test treats as the end of the scan.
     */
    private ActivityController<BoostMainActivity> launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, BoostMainActivity.class);
        ActivityController<BoostMainActivity> controller = Robolectric.buildActivity(BoostMainActivity.class, intent).setup();
        View whiteList = controller.get().findViewById(R.id.btn_white_list);
        // At most 200 rounds of 25 ms, about 5 s. The sleep lets background work move on in real
        // time, and idle() runs what it posted to the main looper. The limit stops a stuck scan
        // from hanging the test.
        for (int i = 0; i < 200 && whiteList.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            idle();
        }
        // Fails with the message "scan finished" if the 5 s ran out first.
        assertEquals("scan finished", View.VISIBLE, whiteList.getVisibility());
        // getNextStartedActivity pops the queue, so null means startup opened nothing. Later
        // checks therefore see only Intents the test itself caused.
        assertNull(nextActivity());
        return controller;
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward 400 ms and runs what falls due. This matches the settings
     * icon's 400 ms click lock.
     */
    private static void wait400() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Compares only the class name, not the package. An Intent with no component throws
     * NullPointerException here.
     */
    private static void opens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the menu with the settings icon (past the 400 ms click lock) and taps the row. */
    private Intent pick(BoostMainActivity activity, String label, boolean wait) {
        // open() already waits 400 ms before it clicks the icon. With wait true, a second 400 ms
        // passes between opening the popup and tapping the row. With wait false, the tap lands
        // inside the icon's lock.
        Dialog popup = open(activity);
        if (wait) {
            wait400();
        }
        row(popup, label).performClick();
        // Every row closes the popup, whether or not it starts anything.
        assertFalse(popup.isShowing());
        return nextActivity();
    }

    /**
     * Waits first, so the lock from an earlier icon click has run out, then clicks common_setting
     * and takes the newest dialog.
     */
    private static Dialog open(BoostMainActivity activity) {
        wait400();
        activity.findViewById(R.id.common_setting).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable, which the tests read as the
     * row's "new" dot. The popup is then dismissed without picking a row.
     */
    private static boolean dot(BoostMainActivity activity, String label) {
        Dialog popup = open(activity);
        boolean dot = row(popup, label).getCompoundDrawables()[2] != null;
        popup.dismiss();
        return dot;
    }

    private static TextView row(Dialog popup, String label) {
        // The menu is the first child of the dialog's content view. Every child is cast to
        // TextView, so any other kind of row would throw ClassCastException.
        ViewGroup menu = (ViewGroup) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
        // The menu must have exactly nine rows, so any change in the row count fails every lookup.
        assertEquals(9, menu.getChildCount());
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView row = (TextView) menu.getChildAt(i);
            // contentEquals compares the row text as a CharSequence, which may be spanned. The
            // first match wins, so a duplicate label would return the earlier row.
            if (label.contentEquals(row.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * The steps share state and must stay in order. The active admin, the notification-listener
     * setting and the charging-locker flag all carry into the later steps.
     */
    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        BoostMainActivity activity = launch().get();
        String pkg = app.getPackageName();
        View redDot = activity.findViewById(R.id.guide_red_dot);
        assertEquals(View.VISIBLE, redDot.getVisibility());

        // The menu key opens the same popup.
        activity.openOptionsMenu();
        // The popup from openOptionsMenu is only shown once the looper runs.
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Called only for its checks: nine rows, one of them labelled Settings.
        row(popup, "Settings");
        popup.dismiss();
        assertEquals(View.VISIBLE, redDot.getVisibility());

        // 0: offering every app again is a CoreService action.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services onCreate started itself
        }
        // This row starts a service, not an activity, so pick returns null.
        assertNull(pick(activity, "Offer every app again", true));
        Intent service = shadowOf(app).getNextStartedService();
        // The action string is compared exactly as given.
        assertEquals("com.apusapps.tools.booster.CUGD", service.getAction());
        opens(CoreService.class, service);
        // CoreService resets the boost time from the monitor process, through its own copy of the file.
        app.getSharedPreferences("turbo_global_prefs", Context.MODE_PRIVATE).edit()
                .putLong("last_boost_success_time", System.currentTimeMillis()).commit();
        // commit writes synchronously, so the fresh boost time is on disk and isBoostAllowed is
        // false before the next step.
        assertFalse(BoostTimeUtils.isBoostAllowed(app));
        // Builds a second SharedPreferencesImpl over the same XML file through reflection, as a
        // separate process would hold it. Writing through it checks that the app's own instance
        // picks up a change made to the file.
        SharedPreferences monitorCopy = ReflectionHelpers.callConstructor(
                (Class<SharedPreferences>) Class.forName("android.app.SharedPreferencesImpl"),
                ClassParameter.from(File.class, new File(app.getDataDir(), "shared_prefs/turbo_global_prefs.xml")),
                ClassParameter.from(int.class, 0));
        // With the stored time at -1, isBoostAllowed(app) returns true on the next line.
        monitorCopy.edit().putLong("last_boost_success_time", -1L).commit();
        assertTrue(BoostTimeUtils.isBoostAllowed(app));
        // The icon cleared the smart-lock "new" dot.
        assertEquals(View.GONE, redDot.getVisibility());
        // The flag is read with a default of true, so false here means a value was stored.
        assertFalse(SharedPrefUtils.getBoolean(app, "sp_key_smart_lock.guide_new_function_alert", true));

        // 3: share, swallowed inside the icon's 400 ms click lock, opened after it.
        assertNull(pick(activity, app.getString(R.string.boost_share_title), false));
        // This time the tap waits past the lock. The Intent carries the share message and title
        // strings as its extras.
        Intent share = pick(activity, app.getString(R.string.boost_share_title), true);
        opens(SnsShareDialogActivity.class, share);
        assertEquals(app.getString(R.string.boost_share_message), share.getStringExtra("extra_sns_message"));
        assertEquals(app.getString(R.string.boost_share_title), share.getStringExtra("extra_sns_subject"));

        // 4: lock screen asks to activate the app's device admin; once active it locks, opening nothing.
        Intent admin = pick(activity, "Lock screen", true);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
        ComponentName receiver = admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(pkg, receiver.getPackageName());
        // Marks that receiver active in the shadow DevicePolicyManager. From then on the row opens
        // nothing.
        shadowOf((DevicePolicyManager) app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(receiver);
        assertNull(pick(activity, "Lock screen", true));

        // 5: the about link; without a browser the toast's text id is hidden and stops the path.
        Intent about = pick(activity, "About", true);
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("https://social.example/booster", about.getDataString());
        // With checking on, startActivity throws when no activity resolves the Intent. This sends
        // the row into its fallback.
        shadowOf(app).checkActivities(true);
        assertThrows(Resources.NotFoundException.class, () -> pick(activity, "About", true));
        // Turned off again, so the remaining rows are not checked for an activity that resolves
        // them.
        shadowOf(app).checkActivities(false);

        // Each of these three rows opens exactly one screen.
        opens(SettingActivity.class, pick(activity, "Settings", true));
        opens(AppLockPasswordActivity.class, pick(activity, "App lock", true));
        opens(MoreOptionActivity.class, pick(activity, "More", true));

        // 9: message box: the access guide without notification access, the box with it; its dot goes.
        assertTrue(dot(activity, "Message box"));
        Intent guide = pick(activity, "Message box", true);
        opens(NotificationGuideActivity.class, guide);
        assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(dot(activity, "Message box"));
        // Lists this package's listener in enabled_notification_listeners, so notification access
        // counts as granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                pkg + "/" + pkg + ".NotifyListener");
        opens(NotificationActivity.class, pick(activity, "Message box", true));

        // 10: smart lock: DismissActivity while the charging locker is on (the default), the guide when off.
        assertTrue(dot(activity, "Smart lock"));
        opens(DismissActivity.class, pick(activity, "Smart lock", true));
        assertFalse(dot(activity, "Smart lock"));
        // The value is stored as the string "false", not as a boolean.
        SharedConfig.putString(app, "charging_locker_enable", "false");
        opens(SmartLockGuideActivity.class, pick(activity, "Smart lock", true));
    }

    /**
     * Converts MB to bytes with << 20, which multiplies by 1,048,576. For example 4096 MB becomes
     * 4,294,967,296 bytes, which fits in a long.
     */
    private void memory(long totalMb, long availableMb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMb << 20;
        info.availMem = availableMb << 20;
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    private long exitAdTime() {
        return ExitCleanPrefs.getLong(app, KEY_AD_TIME);
    }

    /** Presses back on a fresh screen; back always finishes it (ads never fill). */
    private void back() throws Exception {
        // A new screen on every call, so each back press runs the exit checks from a fresh start.
        BoostMainActivity activity = launch().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Memory in use is (total − available) / total. 4096 and 1024 give 3072/4096 = 0.75, which
     * passes. 1100 available gives 2996/4096 ≈ 0.731, which does not. 512 gives 0.875, but the
     * install time then blocks it.
     */
    @Test
    public void backRunsTheExitCleanChecks() throws Exception {
        // now − 3,660,000 ms, a minute past the 3600 s interval.
        long hourAgo = System.currentTimeMillis() - 3_600_000L - NOW_SLACK;
        memory(4096, 1024);
        // Within the 3600 s interval: no check.
        ExitCleanPrefs.putLong(app, KEY_AD_TIME, System.currentTimeMillis() - 600_000L);
        // Read back instead of reusing the written value, so the comparison uses whatever the
        // store actually holds.
        long recent = exitAdTime();
        back();
        assertEquals(recent, exitAdTime());
        // Past it, 75 % of memory in use: the ad listener is told, which stores the time.
        ExitCleanPrefs.putLong(app, KEY_AD_TIME, hourAgo);
        back();
        // The listener wrote a time from the last minute.
        assertTrue(exitAdTime() > System.currentTimeMillis() - NOW_SLACK);
        // Below the 0.75 threshold: nothing.
        ExitCleanPrefs.putLong(app, KEY_AD_TIME, hourAgo);
        memory(4096, 1100);
        back();
        assertEquals(hourAgo, exitAdTime());
        // Installed less than a day ago (protection time): nothing.
        memory(4096, 512);
        // Sets firstInstallTime on the shadow package info to now, so the app counts as installed
        // less than a day ago.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        back();
        assertEquals(hourAgo, exitAdTime());
        // The surprise ad is not looked at while exit clean is on.
        assertEquals(0, SurprisePrefs.getInt(app, "dodge_back_app_count"));
    }

    @Test
    public void backWithoutExitCleanCountsTheMissedSurpriseAd() throws Exception {
        // Turns exit clean off by writing its preference file directly. apply updates the
        // in-memory value at once.
        app.getSharedPreferences("exit_clean_shared_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("sp_key_exit_clean_enable", false).apply();
        // now − 86,460,000 ms: one day and one minute ago.
        long yesterday = System.currentTimeMillis() - 86_400_000L - NOW_SLACK;
        SurprisePrefs.putLong(app, "last_day_first_show_time", yesterday);
        SurprisePrefs.putInt(app, "show_surprise_count", 3);
        SurprisePrefs.putInt(app, "dodge_back_app_count", 2);
        memory(4096, 512);
        BoostMainActivity activity = launch().get();
        // A new day: the show count restarts.
        assertEquals(0, SurprisePrefs.getInt(app, "show_surprise_count"));
        // The first-show time moved forward by more than the slack, so it counts as today.
        assertTrue(SurprisePrefs.getLong(app, "last_day_first_show_time") > yesterday + NOW_SLACK);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The back press with no surprise ad raised the stored count from 2 to 3.
        assertEquals(3, SurprisePrefs.getInt(app, "dodge_back_app_count"));
        // 0 because exit clean is off and never wrote an ad time in this test.
        assertEquals(0, exitAdTime());
    }

    /**
     * Makes the given class the top activity of the only running task.
     */
    private void top(String cls) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, cls);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    private void systemDialogsClosed(String reason) {
        // The reason extra picks the branch. idle() lets the registered receiver run before the
        // caller checks.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        idle();
    }

    @Test
    public void homeAndRecentsFinishTheScreenOnlyOnTop() throws Exception {
        ActivityController<BoostMainActivity> controller = launch();
        top(BoostMainActivity.class.getName());
        // The "globalactions" reason never finishes the screen, even when it is on top.
        systemDialogsClosed("globalactions");
        assertFalse(controller.get().isFinishing());
        systemDialogsClosed("recentapps");
        assertTrue(controller.get().isFinishing());
        // The first screen is destroyed before the second launch, so its receiver does not also
        // get the next broadcast.
        controller.pause().stop().destroy();

        controller = launch();
        top(SettingActivity.class.getName());
        // "homekey" while another activity is on top leaves the screen open.
        systemDialogsClosed("homekey");
        assertFalse(controller.get().isFinishing());
        top(BoostMainActivity.class.getName());
        systemDialogsClosed("homekey");
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void homeDuringABoostClosesTheCleaningView() throws Exception {
        ActivityController<BoostMainActivity> controller = launch();
        BoostMainActivity activity = controller.get();
        top(BoostMainActivity.class.getName());
        // Not resumed, and the accessibility offer was declined just now: Boost cleans at once.
        SharedPrefUtils.putLong(app, "sp_key_show_auth_dialog", System.currentTimeMillis());
        controller.pause();
        activity.findViewById(R.id.boost).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The cleaning view is added last, on top of the content.
        View cleaning = content.getChildAt(content.getChildCount() - 1);
        assertTrue(cleaning instanceof CleanResultView && cleaning.isShown());
        activity.onBackPressed();
        // Back is ignored while the cleaning view is showing.
        assertFalse(activity.isFinishing());
        // The clean thread posts to the main looper: the watcher is told at once, mid-clean.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // Calls each receiver directly instead of broadcasting and idling. This way none of the
        // clean thread's posted tasks run before the watcher reacts.
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(home)) {
            receiver.onReceive(app, home);
        }
        // The cleaning view was taken off the screen, but the activity stays open.
        assertNull(cleaning.getParent());
        assertFalse(activity.isFinishing());
        // try-with-resources closes the cursor. The boost row must exist and hold a time above 0.
        try (Cursor cursor = app.getContentResolver().query(MonitorContract.BOOST_URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getLong(cursor.getColumnIndex(MonitorContract.COLUMN_TIME)) > 0);
        }
        // Its end is posted to the main looper: let it post within this test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof CleanThread) {
                thread.join(5000);
            }
        }
    }

    @Test
    public void shuffleIconDotFollowsItsIntervals() throws Exception {
        SharedPreferences shuffle = app.getSharedPreferences("shuffle_pref", Context.MODE_PRIVATE);
        // First launch: the dot shows and the flag is cleared.
        ShuffleView icon = launch().get().findViewById(R.id.shuffle_icon);
        // On first launch the dot shows, the first_time_launch flag is stored false, and the dot
        // time is set to now.
        assertEquals(View.VISIBLE, icon.dotView.getVisibility());
        assertFalse(shuffle.getBoolean("first_time_launch", true));
        assertTrue(shuffle.getLong("last_show_dot_time", 0) > System.currentTimeMillis() - NOW_SLACK);
        // Load interval (4 h) passed: an ad load, which never fills, so no dot.
        BoostMainActivity activity = launch().get();
        icon = activity.findViewById(R.id.shuffle_icon);
        assertEquals(View.GONE, icon.dotView.getVisibility());
        // The icon opens the random-ad page.
        ShuffleAdCallbacks.callback = null;
        icon.performClick();
        opens(RandomFbAdsActivity.class, nextActivity());
        assertNotNull(ShuffleAdCallbacks.callback);
        // Loaded an hour ago, dot shown three hours ago (past 2 h): the dot shows once laid out.
        long now = System.currentTimeMillis();
        // Loaded 1 h ago and dot shown 3 h ago. Only the 2 h dot interval has passed, not the 4 h
        // load interval, so the dot shows without an ad load.
        shuffle.edit().putLong("last_load_time", now - 3_600_000L)
                .putLong("last_show_dot_time", now - 3 * 3_600_000L).apply();
        icon = launch().get().findViewById(R.id.shuffle_icon);
        assertEquals(View.VISIBLE, icon.dotView.getVisibility());
        // Showing the dot stores a new time no earlier than now.
        assertTrue(shuffle.getLong("last_show_dot_time", 0) >= now);
        // Dot shown an hour ago: none.
        shuffle.edit().putLong("last_show_dot_time", now - 3_600_000L).apply();
        icon = launch().get().findViewById(R.id.shuffle_icon);
        assertEquals(View.GONE, icon.dotView.getVisibility());
    }

    @Test
    public void junkEntryScansOrShowsProgressByNeedRescan() throws Exception {
        BoostMainActivity activity = launch().get();
        Intent service;
        boolean indexed = false;
        // Drains every started service and checks that one of them is CoreService with
        // action_index_files.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            indexed |= "action_index_files".equals(service.getAction())
                    && CoreService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(indexed);
        // Never scanned: the scan screen.
        activity.findViewById(R.id.junk_files).performClick();
        Intent scan = nextActivity();
        opens(RubbishScanningActivity.class, scan);
        // With no last_junk_time stored, the entry opens the scan screen with
        // FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((scan.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Scanned just now: the progress screen with junk_size 0.
        app.getSharedPreferences("rubbish_prefs", Context.MODE_PRIVATE).edit()
                .putLong("last_junk_time", System.currentTimeMillis()).apply();
        // The image is a second entry point that behaves like junk_files.
        activity.findViewById(R.id.junk_files_img).performClick();
        Intent progress = nextActivity();
        opens(RubbishCleanProgressActivity.class, progress);
        // The -1 default proves the extra is present and holds 0.
        assertEquals(0L, progress.getLongExtra("junk_size", -1L));
        assertTrue((progress.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aScanLeftWithoutCleanIsScannedAgainAndNothingDeleted() throws Exception {
        // Writes 2048 zero bytes into the cache folder, so the scan has junk to find.
        File junk = new File(app.getCacheDir(), "old.tmp");
        java.nio.file.Files.write(junk.toPath(), new byte[2048]);
        BoostMainActivity activity = launch().get();
        activity.findViewById(R.id.junk_files).performClick();
        ActivityController<RubbishScanningActivity> scan =
                Robolectric.buildActivity(RubbishScanningActivity.class, nextActivity()).setup();
        ViewGroup screen = (ViewGroup) ((ViewGroup) scan.get().findViewById(android.R.id.content)).getChildAt(0);
        // Waits up to about 5 s for the scan screen's second child to become enabled, which the
        // test treats as the end of the scan.
        for (int i = 0; i < 200 && !screen.getChildAt(1).isEnabled(); i++) {
            Thread.sleep(25);
            idle();
        }
        // The first child shows junk_found filled in with 2048 bytes as formatFileSize formats it.
        assertEquals(app.getString(R.string.junk_found, android.text.format.Formatter.formatFileSize(app, 2048)),
                ((TextView) screen.getChildAt(0)).getText().toString());
        // Leaves the scan screen without cleaning.
        scan.get().onBackPressed();
        scan.pause().stop().destroy();
        // Junk again: a new scan, and a clean screen with nothing handed on deletes nothing.
        activity.findViewById(R.id.junk_files).performClick();
        opens(RubbishScanningActivity.class, nextActivity());
        // Starts the clean screen directly with junk_size 0. Nothing is handed on from the scan,
        // so the file must remain.
        Robolectric.buildActivity(RubbishCleanProgressActivity.class,
                new Intent().putExtra("junk_size", 0L)).setup();
        idle();
        assertTrue(junk.exists());
    }

    @Test
    public void batteryLockerGuideShowsOnceWhileTheLockerIsOff() throws Exception {
        // Locker on (nothing stored): no guide; the screen receiver lives as long as the screen.
        ActivityController<BoostMainActivity> controller = launch();
        // The show count is never raised while the locker is on.
        assertEquals(0, SdkPrefs.getInt(app, "not.max.show.time", 0));
        // The screen-off receiver is registered while the screen exists and removed when it is
        // destroyed.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        controller.pause().stop().destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        // Locker off: the guide opens once.
        SharedConfig.putString(app, "charging_locker_enable", "false");
        // A plain Intent and create() only. launch() would fail its own check that nothing opened,
        // because the guide opens here.
        Intent intent = new Intent(app, BoostMainActivity.class);
        Robolectric.buildActivity(BoostMainActivity.class, intent).create();
        Intent guide = nextActivity();
        opens(TransparentGuideActivity.class, guide);
        // The extra holds the key name as its value.
        assertEquals("first_guide", guide.getStringExtra("first_guide"));
        assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Opening the guide raised the show count to 1.
        assertEquals(1, SdkPrefs.getInt(app, "not.max.show.time", 0));
        Robolectric.buildActivity(BoostMainActivity.class, intent).create();
        // With the count at 1, a second create opens no guide.
        assertNull(nextActivity());
    }
}
