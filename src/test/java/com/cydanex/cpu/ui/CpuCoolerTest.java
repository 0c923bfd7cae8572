/*
 * Drives the CPU cooler screens under Robolectric, with a temporary thermal directory in place of
 * ThermalReader's root, fake running apps from HostApps and a main looper advanced by hand. The
 * helpers rebuild the Intents the screens send each other: scan runs ProcessScanner as the
 * detector does, boost builds the cool-down Intent, coolDown waits for the worker to kill the apps
 * and set the title, and next runs out the page's timed transition to see what it started.
 * Assertions cover the kill order, the stored cooled temperature, the computed drop and the ways
 * out of the result page.
 */
package com.cydanex.cpu.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.TextView;

import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.apus.taskmanager.processclear.ProcessScanner;
import com.cydanex.HostApps;
import com.cydanex.R;
import com.cydanex.ui.BoostMainActivity;
import com.thermal.core.ThermalReader;
import com.turbo.global.utils.CoolDownState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CPU cooler's four screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class CpuCoolerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read at construction so tearDown can restore the static root that setUp replaces; otherwise
     * later tests would read a deleted folder.
     */
    private final File defaultRoot = ThermalReader.thermalRoot;

    @Before
    public void setUp() throws Exception {
        // Cleared at the start of each test instead of relying on the resetter, since these tests
        // read KILLED and the process list directly.
        HostApps.clear();
        ThermalReader.thermalRoot = folder.newFolder("thermal");
    }

    @After
    public void tearDown() {
        ThermalReader.thermalRoot = defaultRoot;
    }

    /** A thermal zone as the kernel writes it: type and millidegrees. */
    private void zone(int n, String type, String milli) throws Exception {
        // Lays files out as thermalRoot/thermal_zoneN/type and temp; for example zone(1, "cpu-0",
        // "45000") gives a reading of 45.0 degrees.
        File dir = new File(ThermalReader.thermalRoot, "thermal_zone" + n);
        dir.mkdirs();
        write(new File(dir, "type"), type);
        write(new File(dir, "temp"), milli);
    }

    private static void write(File file, String text) throws Exception {
        FileWriter w = new FileWriter(file);
        // Each value ends in a newline, as the kernel's own files do.
        w.write(text + "\n");
        w.close();
    }

    private static void loop(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // The sleep gives worker threads time to post, and idle then runs those posts on the
            // main looper.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The running apps as CpuTempDetectorActivity gets them: the scanner over the host's processes. */
    private ArrayList<ProcessRunningInfo> scan() throws InterruptedException {
        final ArrayList<ProcessRunningInfo> found = new ArrayList<>();
        // A one-element array so the anonymous callback can set the flag; the loop below polls it
        // for up to 40 rounds, about one second.
        final boolean[] done = {false};
        new ProcessScanner(app, new ProcessScanner.Callback() {
            @Override
            public void onScanFinished(long ram, List<ProcessRunningInfo> list) {
                found.addAll(list);
                done[0] = true;
            }
        }).start();
        for (int i = 0; i < 40 && !done[0]; i++) {
            loop(1);
        }
        // Fails the test if the scanner did not call back within those rounds.
        assertTrue(done[0]);
        return found;
    }

    /** The Intent CpuCoolerActivity's boost button sends (CpuCoolerActivity.java:174-178). */
    private Intent boost(float temp, ArrayList<ProcessRunningInfo> pkgs, boolean turbo) {
        return new Intent(app, CpuCoolDownProgressActivity.class).putExtra("temp", temp)
                .putParcelableArrayListExtra("pkgs", pkgs).putExtra("showTurboBoost", turbo);
    }

    /** Starts the cool-down and waits until its worker has killed the apps and posted the title. */
    private CpuCoolDownProgressActivity coolDown(Intent intent) throws InterruptedException {
        CpuCoolDownProgressActivity a = Robolectric.buildActivity(CpuCoolDownProgressActivity.class, intent)
                .setup().get();
        // Polls for up to 80 rounds of 25 ms, until the settings package, the last one killed, is
        // in KILLED and the title no longer ends in a zero drop.
        for (int i = 0; i < 80 && !(HostApps.KILLED.contains("com.android.settings")
                && !title(a).endsWith(" 0.0°C")); i++) {
            loop(1);
        }
        // Eight more rounds let the posts that are still pending settle.
        loop(8);
        return a;
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.cpu_drop_title)).getText().toString();
    }

    /** Lets the flip animation and the 800 ms pause run out; returns what the page started. */
    private static Intent next(Activity a) {
        // Moves the looper clock three seconds forward in one step, past the animation and the
        // pause, without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return shadowOf(a).getNextStartedActivity();
    }

    private float cooledTemp() {
        // -1 means nothing was stored.
        return app.getSharedPreferences("cpu_thermal", Context.MODE_PRIVATE).getFloat("cooled_temp", -1);
    }

    @Test
    public void scanAndAppListScreensStopAtTheirHiddenLayouts() throws Exception {
        HostApps.run("com.example.mail", "Mail", 52000, false);
        // A temp of -1 and from set to 1 match how the detector is started; its setup is expected
        // to throw NotFoundException.
        Intent detect = new Intent(app, CpuTempDetectorActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("temp", -1f).putExtra("from", 1);
        assertThrows(Resources.NotFoundException.class, // CpuTempDetectorActivity.java:48
                () -> Robolectric.buildActivity(CpuTempDetectorActivity.class, detect).setup());
        // what the scan screen sends (CpuTempDetectorActivity.java:152-154)
        Intent list = new Intent(app, CpuCoolerActivity.class).putExtra("temp", 48.5f)
                .putParcelableArrayListExtra("pkgs", scan()).putExtra("showTurboBoost", false);
        ActivityController<CpuCoolerActivity> c = Robolectric.buildActivity(CpuCoolerActivity.class, list);
        // setup throws, but get still returns the created activity, so the test can check that it
        // started nothing and killed nothing.
        assertThrows(Resources.NotFoundException.class, c::setup); // CpuCoolerActivity.java:60
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertTrue(HostApps.KILLED.isEmpty());
    }

    @Test
    public void coolDownKillsTheListedAppsStoresTheDropAndOpensTheResult() throws Exception {
        HostApps.run("com.example.mail", "Mail", 52000, false);
        HostApps.run("com.example.maps", "Maps", 148000, false);
        HostApps.run("com.example.clock", "Clock", 9000, true);
        // Only the zone whose type names the CPU is read: the battery zone at 30.0 is passed over
        // and 45.0 is used, so the drop is 48.5 - 45.0 = 3.5.
        zone(0, "battery", "30000");
        zone(1, "cpu-0", "45000");
        CpuCoolDownProgressActivity a = coolDown(boost(48.5f, scan(), true));

        // locked (system) packages first, then the others, then the settings app
        assertEquals(Arrays.asList("com.example.clock", "com.example.mail", "com.example.maps",
                "com.android.settings"), HostApps.KILLED);
        assertEquals("CPU cooled by 3.5°C", title(a));
        assertEquals(45.0f, cooledTemp(), 0.001f);
        // A cool-down that kills apps turns shouldShowBoost off.
        assertFalse(CoolDownState.shouldShowBoost(app));

        Intent result = next(a);
        assertEquals(CpuCoolResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3.5f, result.getFloatExtra("dropped", -1), 0.001f);
        assertTrue(result.getBooleanExtra("showTurboBoost", false));
        // ignorecd is true after a cool-down that ran, while the back press on an empty list below
        // sends false.
        assertTrue(result.getBooleanExtra("ignorecd", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutAMeasurableDropTheDropIsOneToTwoDegreesAndAnUnknownStartShowsNoDrop() throws Exception {
        HostApps.run("com.example.mail", "Mail", 52000, false);
        ArrayList<ProcessRunningInfo> pkgs = scan();
        // no thermal zone at all, then a reading above the start temperature
        for (String milli : new String[]{null, "50000"}) {
            // Each round starts with no stored temperature and an empty kill record.
            app.getSharedPreferences("cpu_thermal", Context.MODE_PRIVATE).edit().clear().commit();
            HostApps.KILLED.clear();
            if (milli != null) {
                zone(0, "cpu", milli);
            }
            CpuCoolDownProgressActivity a = coolDown(boost(48.5f, pkgs, false));
            float dropped = next(a).getFloatExtra("dropped", -1);
            assertTrue(milli + ": " + dropped, dropped >= 1.0f && dropped <= 1.9f);
            // The title prints the drop with one decimal in US format, so a drop of 1.4 gives "CPU
            // cooled by 1.4°C".
            assertEquals(String.format(java.util.Locale.US, "CPU cooled by %.1f°C", dropped), title(a));
            assertEquals(48.5f - dropped, cooledTemp(), 0.001f);
        }
        // the cooler forwards -1 when no temperature was read: the apps are killed, no drop is told
        app.getSharedPreferences("cpu_thermal", Context.MODE_PRIVATE).edit().clear().commit();
        HostApps.KILLED.clear();
        CpuCoolDownProgressActivity a = coolDown(boost(-1f, pkgs, true));
        // No system package runs here, so Mail is killed first and the settings package after it.
        assertEquals(Arrays.asList("com.example.mail", "com.android.settings"), HostApps.KILLED);
        assertEquals("CPU temperature is normal", title(a));
        Intent result = next(a);
        assertFalse(result.hasExtra("dropped"));
        assertTrue(result.getBooleanExtra("ignorecd", false));
        assertEquals(-1f, cooledTemp(), 0f);
    }

    @Test
    public void anEmptyListShowsTheNoDropTitleAndBackOpensTheResultOnce() throws Exception {
        HostApps.run("com.example.mail", "Mail", 52000, false);
        zone(0, "cpu", "45000");
        // what CpuCoolerActivity sends when the scan found nothing (CpuCoolerActivity.java:78-79)
        Intent empty = new Intent(app, CpuCoolDownProgressActivity.class).putExtra("showTurboBoost", true);
        CpuCoolDownProgressActivity a = Robolectric.buildActivity(CpuCoolDownProgressActivity.class, empty)
                .setup().get();
        assertEquals("CPU temperature is normal", title(a));

        // Back opens the result page with ignorecd false and finishes; the timed transition
        // checked next must not open it a second time.
        a.onBackPressed();
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(CpuCoolResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.hasExtra("dropped"));
        assertTrue(result.getBooleanExtra("showTurboBoost", false));
        assertFalse(result.getBooleanExtra("ignorecd", true));
        assertTrue(a.isFinishing());
        assertNull(next(a));
        // Extra rounds show that no kill happens later either.
        loop(8);
        assertTrue(HostApps.KILLED.isEmpty());
        assertTrue(CoolDownState.shouldShowBoost(app));
        assertEquals(-1f, cooledTemp(), 0f);
    }

    /** Opens the result page with the Intent the cool-down sends; its card feed stops at a hidden id. */
    private CpuCoolResultActivity result() {
        // SINGLE_TOP and these extras repeat what the cool-down page sends to the result page.
        Intent intent = new Intent(app, CpuCoolResultActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("dropped", 3.5f).putExtra("showTurboBoost", true).putExtra("ignorecd", true);
        ActivityController<CpuCoolResultActivity> c = Robolectric.buildActivity(CpuCoolResultActivity.class, intent);
        // the feed's ready callback builds the cards: the title card's subtitle, CpuCoolResultActivity.java:85
        assertThrows(Resources.NotFoundException.class, c::setup);
        // The controller still holds the created activity after setup threw, so its views can be
        // clicked.
        return c.get();
    }

    @Test
    public void resultPageOpensAndItsFinishButtonAndBackWork() {
        CpuCoolResultActivity a = result();
        a.findViewById(R.id.finish_btn).performClick();
        assertTrue(a.isFinishing());
        // The finish button closes the page and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Way 0 uses the system back and way 1 the on-screen back view; both must open
        // BoostMainActivity with extra_from -1 and finish.
        for (int way = 0; way < 2; way++) {
            CpuCoolResultActivity b = result();
            if (way == 0) {
                b.onBackPressed();
            } else {
                b.findViewById(R.id.back).performClick();
            }
            Intent main = shadowOf(b).getNextStartedActivity();
            assertEquals(BoostMainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(-1, main.getIntExtra("extra_from", 0));
            assertTrue(b.isFinishing());
        }
    }
}
