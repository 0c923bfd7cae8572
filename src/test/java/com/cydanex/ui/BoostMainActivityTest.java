/*
 * Checks the boost screen with the Choreographer paused, so frames and the messages they hold back
 * run only when frame or idle moves the looper on by a frame delay. launch waits until the white
 * list button turns visible, which marks the end of the scan. boostNotResumed pauses the screen
 * before tapping Boost and then waits for BoostResultActivity. The tests cover the list taps, the
 * accessibility dialog, the kill order, a Home press during a clean and the card feed after a
 * boost, with shared preferences set in advance to choose which path the Boost button takes.
 */
package com.cydanex.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.HostApps;
import com.cydanex.R;
import com.cydanex.dialog.AuthDialog;
import com.cydanex.monitor.BoostAccessibilityService;
import com.cydanex.taskmanager.WhiteListStore;
import com.cydanex.widget.BoostView;
import com.cydanex.widget.HorizontalListView;
import com.turbo.global.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The boost screen and the card feed after a boost, started as the launcher starts it,
 * with Maps (148,000 KB), Music (87,000 KB) and Mail (52,000 KB) running on a 4 GB device with
 * 1 GB available. Frames run only as the test moves the clock, so each step is seen on its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class BoostMainActivityTest {
    /**
     * Bytes per megabyte, so 4096 * MB is 4 GB.
     */
    private static final long MB = 1024L * 1024L;
    private Application app;
    private Intent resultIntent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 4096 MB total with 1024 MB available leaves 3072 MB in use, the denominator of the gauge
        // check below.
        setMemory(4096 * MB, 1024 * MB);
        HostApps.clear(); // Robolectric does not run a test shadow's @Resetter
        HostApps.run("com.example.mail", "Mail", 52000, false);
        HostApps.run("com.example.maps", "Maps", 148000, false);
        HostApps.run("com.example.music", "Music", 87000, false);
        // From here on no frame runs unless the test moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    static void setMemory(long total, long available) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        // Stored on the ActivityManager shadow, which answers getMemoryInfo with these values.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /** Starts the boost screen with intent and waits for the scan and the white list. */
    static ActivityController<BoostMainActivity> launch(Intent intent) throws Exception {
        ActivityController<BoostMainActivity> controller =
                Robolectric.buildActivity(BoostMainActivity.class, intent).setup();
        View whiteList = controller.get().findViewById(R.id.btn_white_list);
        // Up to 80 rounds of a 25 ms sleep plus one frame; the white list button turning visible
        // shows that the scan and the white list are both done.
        for (int i = 0; i < 80 && whiteList.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            frame();
        }
        assertEquals("scan and white list done", View.VISIBLE, whiteList.getVisibility());
        return controller;
    }

    private ActivityController<BoostMainActivity> launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, BoostMainActivity.class));
    }

    /** One frame: a layout pass holds back the posted messages until its frame has run. */
    static void frame() {
        // idleFor moves the looper clock on by one frame delay, which runs the paused
        // Choreographer's frame and whatever was waiting on it.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** Runs frames for millis. */
    static void idle(long millis) {
        // Steps in whole frame delays, so the time run is millis rounded up to a whole number of
        // frames.
        for (long t = 0; t < millis; t += ShadowChoreographer.getFrameDelay().toMillis()) {
            frame();
        }
    }

    private static String text(BoostMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(BoostMainActivity activity) {
        return ((HorizontalListView) activity.findViewById(R.id.listview)).getAdapter().getCount();
    }

    private static void tap(HorizontalListView list, int position) {
        // The position also serves as the item id; the frame after the click lets its posted work
        // run.
        list.performItemClick(list.getChildAt(position), position, position);
        frame();
    }

    /**
     * Mail is in the user's white list before the start; Boost with the screen not resumed. Waits
     * for BoostResultActivity and keeps its Intent in resultIntent.
     */
    private ActivityController<BoostMainActivity> boostNotResumed() throws Exception {
        // Mail starts in the white list, so two of the three apps are selected at launch.
        WhiteListStore.addToWhiteList(app, "com.example.mail");
        // The accessibility dialog was answered "Not now" a moment ago.
        SharedPrefUtils.putLong(app, "sp_key_show_auth_dialog", System.currentTimeMillis());
        ActivityController<BoostMainActivity> controller = launch();
        assertEquals(app.getString(R.string.booster_selected, "2"), text(controller.get(), R.id.tips));
        // The Boost click comes while the screen is paused, the case in which the apps are killed
        // and BoostResultActivity is opened.
        controller.pause();
        controller.get().findViewById(R.id.boost).performClick();
        // Polls for up to 80 rounds, skipping any other started Intent, until BoostResultActivity
        // appears.
        for (int i = 0; i < 80; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && BoostResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                resultIntent = next;
                return controller;
            }
            Thread.sleep(25);
            frame();
        }
        throw new AssertionError("BoostResultActivity not opened");
    }

    @Test
    public void scanListsAppsLargestFirstAndTapsIgnoreThenSelect() throws Exception {
        BoostMainActivity activity = launch().get();
        // Frames enough for the list to lay out its cells before they are read.
        idle(1300);
        HorizontalListView list = (HorizontalListView) activity.findViewById(R.id.listview);
        assertEquals(3, rows(activity));
        String[] labels = new String[3];
        for (int i = 0; i < 3; i++) {
            ViewGroup cell = (ViewGroup) list.getChildAt(i);
            assertNotNull(((ImageView) cell.findViewById(R.id.icon)).getDrawable());
            // Child 1 of each cell holds the label and child 2 the size, as the check below reads
            // it.
            labels[i] = ((TextView) cell.getChildAt(1)).getText().toString();
        }
        // Largest first by memory: 148,000 > 87,000 > 52,000 KB.
        assertEquals(Arrays.asList("Maps", "Music", "Mail"), Arrays.asList(labels));
        assertEquals(Formatter.formatShortFileSize(activity, 148000 * 1024L),
                ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(2)).getText().toString());
        assertEquals(activity.getString(R.string.booster_selected, "3"), text(activity, R.id.tips));
        assertEquals(activity.getString(R.string.booster_clean), text(activity, R.id.boost));
        // Gauge: 0.9 - freeable / used = 0.9 - 287,000 KB / 3,145,728 KB.
        BoostView gauge = (BoostView) activity.findViewById(R.id.boost_view);
        // 287,000 KB is the three apps' total and 3072 * 1024 KB is the memory in use, so the
        // gauge reads about 0.9 - 0.091 = 0.809.
        assertEquals(0.9F - 287000F / (3072 * 1024), gauge.getProgress(), 0.001F);

        // Two taps at once: the second falls in the 400 ms click lock.
        list.performItemClick(list.getChildAt(2), 2, 2);
        tap(list, 2);
        // The counted tap puts Mail into the white list and lowers the selected count from 3 to 2.
        assertEquals(activity.getString(R.string.booster_selected, "2"), text(activity, R.id.tips));
        assertEquals(Collections.singletonList("com.example.mail"), WhiteListStore.getWhiteList(app));
        // Waits out the lock so that the next tap counts; that tap takes Mail out of the white
        // list again.
        idle(400);
        tap(list, 2);
        assertEquals(activity.getString(R.string.booster_selected, "3"), text(activity, R.id.tips));
        assertTrue(WhiteListStore.getWhiteList(app).isEmpty());

        // All three ignored: nothing selected, the button reads Done and the tip counts the list.
        for (int i = 0; i < 3; i++) {
            idle(400);
            tap(list, i);
        }
        // Each tap after a 400 ms wait adds one more app, until all three are in the white list.
        assertEquals(3, WhiteListStore.getWhiteList(app).size());
        assertEquals(activity.getString(R.string.booster_complete), text(activity, R.id.boost));
        assertEquals(activity.getString(R.string.booster_task_count_tip, "3"), text(activity, R.id.tips));
    }

    @Test
    public void boostWhileResumedAsksForAccessibilityThenStopsAtHiddenAnimation() throws Exception {
        BoostMainActivity activity = launch().get();
        View boost = activity.findViewById(R.id.boost);
        boost.performClick();
        // With no earlier answer stored, Boost opens the accessibility dialog first.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AuthDialog);
        assertTrue(dialog.isShowing());
        long before = System.currentTimeMillis();
        // "Not now": stored, then runBoostAnimation loads the hidden animation id (line 1896).
        assertThrows(Resources.NotFoundException.class,
                () -> dialog.findViewById(R.id.btn_cancel).performClick());
        // The "Not now" time is stored before the exception ends the click, so it is at least the
        // time read just before the click.
        assertTrue(SharedPrefUtils.getLong(app, "sp_key_show_auth_dialog", 0L) >= before);
        // Within 24 hours of "Not now" the button goes straight to the animation.
        idle(400);
        // Because of that stored time, the second click skips the dialog and reaches the same step
        // that throws.
        assertThrows(Resources.NotFoundException.class, boost::performClick);
        assertFalse(dialog.isShowing());
        // The exception comes before any kill, so all three rows remain.
        assertEquals("nothing cleaned", 3, rows(activity));
    }

    @Test
    public void enablingAccessibilityResumesTheBoost() throws Exception {
        ActivityController<BoostMainActivity> controller = launch();
        BoostMainActivity activity = controller.get();
        activity.findViewById(R.id.boost).performClick();
        // The dialog's btn opens the system accessibility settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        controller.pause();
        // The user switches the service on in settings: it tells the waiting screen, which cleans.
        BoostAccessibilityService service = Robolectric.setupService(BoostAccessibilityService.class);
        // onServiceConnected is protected, so it is called reflectively, as the system would call
        // it once the user turns the service on.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        // The rows empty once the clean has run; polled for up to 80 rounds.
        for (int i = 0; i < 80 && rows(activity) > 0; i++) {
            Thread.sleep(25);
            frame();
        }
        assertEquals(0, rows(activity));
    }

    @Test
    public void boostWhenNotResumedKillsSelectedAndOpensResult() throws Exception {
        long before = System.currentTimeMillis();
        ActivityController<BoostMainActivity> controller = boostNotResumed();
        // ramfree is 148,000 + 87,000 KB, the memory of Maps and Music but not of the white-listed
        // Mail.
        assertEquals(148000L + 87000L, resultIntent.getLongExtra("ramfree", 0L));
        // Killed largest first: the last kill is Music, so Mail (ignored, smallest) was not killed.
        assertEquals("com.example.music", shadowOf((ActivityManager) app
                .getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        BoostMainActivity activity = controller.get();
        // The cleaned apps leave the list.
        assertEquals(0, rows(activity));
        assertTrue("all cleaned recorded",
                SharedPrefUtils.getLong(app, "last_boost_success_time", -1L) >= before);
        // After a boost the same button closes the screen.
        idle(400);
        // After 400 ms of frames, the Boost button now closes the screen.
        activity.findViewById(R.id.boost).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeDuringABoostStopsTheClean() throws Exception {
        // A recent "Not now" time makes the Boost click go straight to cleaning without the
        // dialog.
        SharedPrefUtils.putLong(app, "sp_key_show_auth_dialog", System.currentTimeMillis());
        ActivityController<BoostMainActivity> controller = launch();
        BoostMainActivity activity = controller.get();
        controller.pause();
        Thread clean;
        // The kill record's lock holds the clean thread inside its first kill (Maps) until Home.
        synchronized (HostApps.KILLED) {
            activity.findViewById(R.id.boost).performClick();
            // The clean runs on a CleanThread, found among all live threads.
            clean = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> t instanceof CleanThread).findFirst().get();
            // Waits up to five seconds until that thread is BLOCKED inside
            // killBackgroundProcesses, where the shadow's add waits for KILLED's lock, which this
            // test holds.
            for (int i = 0; i < 500 && !(clean.getState() == Thread.State.BLOCKED
                    && Arrays.toString(clean.getStackTrace()).contains("killBackgroundProcesses")); i++) {
                Thread.sleep(10);
            }
            // Home sends a close-system-dialogs broadcast with reason homekey; it is handed to
            // each receiver registered for it while the lock is still held.
            Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
            for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(home)) {
                receiver.onReceive(app, home);
            }
        }
        // Leaving the block lets the pending Maps kill finish; join then waits up to five seconds
        // for the thread to end.
        clean.join(5000);
        idle(1000);
        // Only Maps was recorded: the Home broadcast stopped the clean before Music.
        assertEquals(Collections.singletonList("com.example.maps"), HostApps.KILLED);
        // Drains every started Intent; none of them may be BoostResultActivity.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(BoostResultActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        // Back still closes the screen after a clean that was cut short.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterBoostFeedStopsAtHiddenGuideText() throws Exception {
        BoostMainActivity activity = boostNotResumed().get();
        // Gauge runs to full, then the feed is built; its guide card reads a hidden string id
        // (BoostMainActivity.java:415).
        assertThrows(Resources.NotFoundException.class, () -> idle(2000));
        // Built up to there: the header card with the CPU text, the scan area swapped for the feed.
        assertEquals(text(activity, R.id.cpu_temp_desc), activity.headerCard.text.toString());
        assertTrue(activity.headerCard.height > 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.scan_result_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.finish_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_container).getVisibility());
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.atlas_recycler_view);
        assertEquals(View.VISIBLE, feed.getVisibility());
        // The feed's first child holds no cards, since the exception came before any card was
        // added.
        assertEquals("no cards shown", 0, ((ViewGroup) feed.getChildAt(0)).getChildCount());
    }
}
