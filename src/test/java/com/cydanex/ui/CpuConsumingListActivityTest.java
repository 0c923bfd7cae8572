/*
 * Drives the CPU-hungry-apps screen against a fake /proc tree. Each test points
 * CpuConsumingApps.procRoot at a temporary folder, writes an uptime file and one stat file per
 * app, and registers the same apps with the HostApps shadow. It then opens the screen and reads
 * its rows, check boxes and buttons. An app's rate is CPU time over time alive, so the numbers
 * written to uptime and stat decide which rows appear and in what order. setUp must run before any
 * stat is read, and tearDown puts the real /proc back because procRoot is static.
 */
package com.cydanex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.apusapps.launcher.cpu.CpuConsumingApps;
import com.cydanex.HostApps;
import com.cydanex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list of CPU-hungry apps, measured from /proc files the test writes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class CpuConsumingListActivityTest {
    /**
     * A fresh folder per test serves as the /proc root, so stat files from one test never reach
     * the next.
     */
    @Rule
    public TemporaryFolder proc = new TemporaryFolder();
    /**
     * Counter behind run()'s pid choice: the first app run in a test gets pid 1000, the next 1001,
     * and so on. JUnit builds a new test object per test, so it restarts at zero.
     */
    private int pids;

    @Before
    public void setUp() throws IOException {
        HostApps.clear();
        CpuConsumingApps.procRoot = proc.getRoot();
        // Every test starts its clock at 1000 s of uptime, the point that the start and CPU
        // seconds below are measured against; the file exists before reset() runs.
        uptime(1000);
        CpuConsumingApps.reset(); // no baselines from another test
    }

    @After
    public void tearDown() {
        // procRoot is static and shared with every other test in the run, so it is set back to the
        // real /proc after each one.
        CpuConsumingApps.procRoot = new File("/proc");
    }

    private void write(String path, String text) throws IOException {
        File file = new File(proc.getRoot(), path);
        // The pid folder may not exist yet, so mkdirs creates it; later writes to the same path
        // simply overwrite the file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
    }

    private void uptime(int seconds) throws IOException {
        // Seconds since boot with two decimals, then a second figure the tests never vary.
        write("uptime", seconds + ".00 100.00");
    }

    /** Sets the stat of the pid'th process: started at startSec of uptime, cpuSec of CPU used. */
    private void stat(int pid, int startSec, int cpuSec) throws IOException {
        // Converts to clock ticks at 100 per second and splits them between the utime and stime
        // fields, with an odd tick going to stime (15 ticks give 7 and 8). The start time in field
        // 22 is in ticks too. The process name holds a space and nested parentheses, so fields
        // only count right from after the last ')'.
        int ticks = cpuSec * 100;
        write(pid + "/stat", pid + " (app (x)) S 1 0 0 0 0 0 0 0 0 0 " + (ticks / 2) + " " + (ticks - ticks / 2)
                + " 0 0 0 0 0 0 " + (startSec * 100) + " 0 0");
    }

    /** Runs an app as a process with its stat; returns its pid. */
    private int run(String pkg, String label, int startSec, int cpuSec) throws IOException {
        // The third test relies on the first app run in a test being pid 1000.
        int pid = 1000 + pids++;
        HostApps.run(pkg, label, 1000, false);
        stat(pid, startSec, cpuSec);
        return pid;
    }

    /** No starter exists: the screen opened by its component, once its list has loaded. */
    private static CpuConsumingListActivity open() throws InterruptedException {
        CpuConsumingListActivity a = Robolectric.buildActivity(CpuConsumingListActivity.class).setup().get();
        // Polls up to 40 times at 25 ms (about 1 s), idling the main looper each round so work
        // posted back to it runs, until the loading view stops being VISIBLE. It returns without
        // failing on timeout and leaves the asserts to catch it.
        for (int i = 0; i < 40 && a.findViewById(R.id.loading_view).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    /** A tap on row i; the next tap is taken 400 ms later, when the click guard lets go. */
    private static void tap(CpuConsumingListActivity a, int i) {
        ListView list = (ListView) a.findViewById(R.id.listView_white);
        // A freshly built row view stands in for the clicked child, and the position doubles as
        // the id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static boolean ticked(CpuConsumingListActivity a, int i) {
        ListView list = (ListView) a.findViewById(R.id.listView_white);
        // Child 2 of a row is its check box and child 1 its label. The row is rebuilt from the
        // adapter so it shows the current checked state.
        return ((CheckBox) ((LinearLayout) list.getAdapter().getView(i, null, list)).getChildAt(2)).isChecked();
    }

    private static boolean performEnabled(CpuConsumingListActivity a) {
        return a.findViewById(R.id.btn_perform).isEnabled();
    }

    @Test
    public void listsTheBusyAppsCheckedAndOpensEachCheckedAppsPage() throws Exception {
        run("com.example.idle", "Idle", 100, 1);              // 0.1 % of a CPU since its start
        int video = run("com.example.video", "Video", 500, 100); // 20 %
        int game = run("com.example.game", "Game", 900, 30);     // 30 %
        CpuConsumingListActivity a = open();

        ListView list = (ListView) a.findViewById(R.id.listView_white);
        // Only Video and Game pass the screen's cut; Idle's 1 s over 900 s alive does not. Game's
        // 30 s over 100 s beats Video's 100 s over 500 s, so Game comes first, and both start
        // ticked.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Game", ((TextView) ((LinearLayout) row).getChildAt(1)).getText().toString());
        assertTrue(ticked(a, 0));
        assertTrue(ticked(a, 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_layout).getVisibility());
        assertTrue(performEnabled(a));

        // Unticks Game, leaving Video as the only checked app, so Perform opens exactly one
        // details page.
        tap(a, 0);
        assertFalse(ticked(a, 0));
        assertTrue(performEnabled(a)); // one app is still checked
        a.findViewById(R.id.btn_perform).performClick();

        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals(Uri.fromParts("package", "com.example.video", null), page.getData());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_USER_ACTION
                | Intent.FLAG_ACTIVITY_NO_ANIMATION;
        // Masked compare: all five flags must be set, while any others the screen adds are
        // allowed.
        assertEquals(flags, page.getFlags() & flags);
        // No second intent: the unticked Game gets no page.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
        // Measured afresh from Stop on: 100 s later only Video has used CPU since.
        uptime(1100);
        stat(video, 500, 120);
        stat(game, 900, 30);
        // Video went from 100 s to 120 s of CPU over the 100 s, which is 20 %, while Game stayed
        // at 30 s, which is 0 %. So only Video is returned.
        assertEquals(Collections.singletonList("com.example.video"), CpuConsumingApps.getPackages());
    }

    @Test
    public void tapsToggleAndTheButtonFollowsTheCount() throws Exception {
        run("com.example.game", "Game", 900, 30);
        run("com.example.video", "Video", 500, 100);
        // Game is row 0 and Video row 1, by the same ordering as in the first test.
        CpuConsumingListActivity a = open();
        View right = a.findViewById(R.id.right_btn);

        tap(a, 0);
        // With one row unticked the right button is hidden; it shows again only once no row is
        // checked and Perform goes disabled.
        assertEquals(View.INVISIBLE, right.getVisibility());
        tap(a, 1);
        assertFalse(ticked(a, 1));
        assertFalse(performEnabled(a));
        assertEquals(View.VISIBLE, right.getVisibility());
        tap(a, 1);
        assertTrue(ticked(a, 1));
        assertTrue(performEnabled(a));

        // a second tap within 400 ms is dropped
        ListView list = (ListView) a.findViewById(R.id.listView_white);
        // The previous tap() idled 400 ms, so this click is taken and ticks row 0 again. The click
        // right after it falls inside the guard, so row 0 stays ticked.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(ticked(a, 0));
    }

    @Test
    public void withUnreadableStatsItShowsTheHintAndBackFinishes() throws Exception {
        run("com.example.game", "Game", 900, 30);
        // Overwrites pid 1000, the stat run() just wrote for Game, with a line cut short after the
        // state field, so its CPU figures can't be read.
        write("1000/stat", "1000 (game) S");
        HostApps.run("com.example.video", "Video", 1000, false); // no stat file
        CpuConsumingListActivity a = open();
        // Neither app can be rated, so the list is empty: the hint shows and the button bar is
        // GONE, not just hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_layout).getVisibility());
        assertEquals(0, ((ListView) a.findViewById(R.id.listView_white)).getAdapter().getCount());

        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        // Back only finishes the screen; it starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
