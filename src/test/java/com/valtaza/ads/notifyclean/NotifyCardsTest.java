/*
 * Robolectric tests that start NotifyBoostCardActivity, NotifyCleanCardActivity and
 * NotifyBoostAdActivity with a notification-like intent and check which packages are killed, what
 * the result views show and where the main looper throws. The HostApps shadow supplies the running
 * apps and records each kill in its static KILLED list. That list, and ThermalReader's static
 * thermalRoot, outlive a test, so setUp and tearDown reset them. The card_clean_enabled preference
 * decides whether a card scans and kills. When it does, fromNotification keeps polling until the
 * kill of com.android.settings shows up. playAnimation then moves the main looper's clock past the
 * card's delay and animation.
 */
package com.valtaza.ads.notifyclean;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydanex.HostApps;
import com.cydanex.taskmanager.WhiteListStore;
import com.thermal.core.ThermalReader;

import org.galvalor.ship.R;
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
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification cards, started as a notification starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class NotifyCardsTest {

    /**
     * Each test gets a fresh directory that is deleted afterwards. The cool-down test builds its
     * fake thermal zone there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this reads the path before the test body
     * points it at the temporary folder. tearDown puts it back for later tests.
     */
    private final File defaultThermalRoot = ThermalReader.thermalRoot;

    @Before
    public void setUp() {
        // Clearing before as well as after keeps apps or kills left by any earlier test class out
        // of KILLED.
        HostApps.clear();
    }

    @After
    public void tearDown() {
        ThermalReader.thermalRoot = defaultThermalRoot;
        HostApps.clear();
    }

    /** Maps and a system gallery run beside the white-listed Mail: 100 MB in all. */
    private void runApps() {
        HostApps.run("com.example.maps", "Maps", 50000, false);
        HostApps.run("com.example.mail", "Mail", 30000, false);
        HostApps.run("com.vendor.gallery", "Gallery", 20000, true);
        // White-listing Mail is why it never appears in KILLED, while all three sizes still add up
        // to 100000, which the cards show as 100.0MB.
        WhiteListStore.addToWhiteList(app, "com.example.mail");
    }

    private void cardSwitch(boolean on) {
        // commit() writes synchronously, so the card reads the switch as set when it is built
        // right after.
        app.getSharedPreferences("turbo_global_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("card_clean_enabled", on).commit();
    }

    /** scans: the card switch is on, so wait for the scan and the kill task. */
    private <T extends Activity> ActivityController<T> fromNotification(Class<T> cls, Integer from, boolean scans)
            throws Exception {
        // NEW_TASK is what a start from outside any activity needs, as from a notification.
        Intent intent = new Intent(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gives the intent the launch rectangle that a tapped notification would carry, 96 px
        // square at the origin.
        intent.setSourceBounds(new Rect(0, 0, 96, 96));
        // A null from leaves the extra out entirely, so the card sees no value at all rather than
        // a null one.
        if (from != null) {
            intent.putExtra("extra_from", from);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // The scan and the kill task run on pools; the kill task ends with com.android.settings.
        for (int i = 0; scans && i < 200 && !HostApps.KILLED.contains("com.android.settings"); i++) {
            // This runs at most 200 rounds of 25 ms, about 5 s. Each sleep lets the pool threads
            // work, and each idle runs what they posted to the main thread. If Settings is never
            // killed, the loop simply runs out and the assertions that follow decide the outcome.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    /** The 300 ms delay and the 3 s animation. */
    private static void playAnimation() {
        // The main looper is paused, so this moves its clock 4000 ms ahead and runs everything due
        // by then. That covers 300 ms plus 3000 ms with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boostCardCleansAndStopsAtTheHiddenSummaryId() throws Exception {
        runApps();
        cardSwitch(true);
        NotifyBoostCardActivity card = fromNotification(NotifyBoostCardActivity.class, 1, true).get();
        // Auto-start (system) packages, then the others, then Settings; Mail is white-listed.
        assertEquals(Arrays.asList("com.vendor.gallery", "com.example.maps", "com.android.settings"), HostApps.KILLED);
        // The default of 0f means a missing key fails here instead of passing as -1.
        assertEquals(-1f, app.getSharedPreferences("turbo_global_prefs", Context.MODE_PRIVATE)
                .getFloat("memory_usage", 0f), 0f);
        // The title's parent is the result panel, still GONE before the animation runs.
        View result = (View) card.findViewById(R.id.clean_icon_toast_top_title).getParent();
        assertEquals(View.GONE, result.getVisibility());

        // NotifyBoostCardActivity.java:438, summaryText.setText(-2138832375): a hidden string id.
        assertThrows(Resources.NotFoundException.class, NotifyCardsTest::playAnimation);
        // The title already reads 100.0MB when the looper throws, yet the panel has not been
        // shown.
        assertEquals("100.0MB", text(card, R.id.clean_icon_toast_top_title));
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void boostCardSwitchedOffKillsNothingAndStopsAtTheHiddenTitleId() throws Exception {
        runApps();
        cardSwitch(false);
        // With the switch off, scans is false, so nothing is polled and no extra_from is sent.
        NotifyBoostCardActivity card = fromNotification(NotifyBoostCardActivity.class, null, false).get();
        // NotifyBoostCardActivity.java:440, titleText.setText(-2097147054): a hidden string id.
        assertThrows(Resources.NotFoundException.class, NotifyCardsTest::playAnimation);
        assertTrue(HostApps.KILLED.isEmpty());
        // Nothing was scanned, so the title was never filled in.
        assertEquals("", text(card, R.id.clean_icon_toast_top_title));
    }

    @Test
    public void boostCardCoolDownKillsOutsideTheCoolWindowAndWaitsForADrawThatMeetsHiddenBitmaps() throws Exception {
        // A 45 °C CPU zone, so the card reads no temperature from the machine the test runs on.
        File zone = new File(folder.getRoot(), "thermal_zone0");
        zone.mkdirs();
        // The card takes the zone whose type file says cpu and reads its temp file.
        write(new File(zone, "type"), "cpu");
        write(new File(zone, "temp"), "45000");
        ThermalReader.thermalRoot = folder.getRoot();
        runApps();
        cardSwitch(true);

        // extra_from 3 takes the cool-down path; the kills come first, in the same order as for
        // extra_from 1.
        NotifyBoostCardActivity card = fromNotification(NotifyBoostCardActivity.class, 3, true).get();
        assertEquals(Arrays.asList("com.vendor.gallery", "com.example.maps", "com.android.settings"), HostApps.KILLED);
        // Unlike the extra_from 1 run, advancing the animation throws nothing here.
        playAnimation();
        // The cool-down has started and only a draw of CoolDownView can end it; the result waits.
        assertEquals(View.VISIBLE, card.findViewById(com.cydanex.R.id.notification_cool_down_tv).getVisibility());
        View result = (View) card.findViewById(org.galvalor.sdk.R.id.title).getParent();
        assertEquals(View.GONE, result.getVisibility());
        CoolDownView coolDown = card.findViewById(com.cydanex.R.id.notification_cool_down);
        // CoolDownView.java:71: the host finds no bitmap under the hidden id -1700461586.
        assertThrows(Resources.NotFoundException.class,
                () -> coolDown.draw(new Canvas(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888))));

        // Cooled down a minute ago: still in the cool window, so nothing is killed.
        HostApps.KILLED.clear();
        // The first run had no cooled_time, so it killed. The second card reads this cpu_thermal
        // record, where 60000 ms back still lies in the window.
        app.getSharedPreferences("cpu_thermal", Context.MODE_PRIVATE).edit().putFloat("cooled_temp", 40f)
                .putLong("cooled_time", System.currentTimeMillis() - 60000L).commit();
        // Settings is never killed in this run, so the polling runs its full 200 rounds, about 5
        // s.
        fromNotification(NotifyBoostCardActivity.class, 3, true);
        assertTrue(HostApps.KILLED.isEmpty());
    }

    @Test
    public void installButtonOpensTheAdPageWhichClosesWithoutAnAd() throws Exception {
        // No apps are running and the switch is off, so the card only shows its views.
        cardSwitch(false);
        ActivityController<NotifyBoostCardActivity> card = fromNotification(NotifyBoostCardActivity.class, 1, false);
        card.get().findViewById(R.id.button_install).performClick();
        Intent started = shadowOf(card.get()).getNextStartedActivity();
        assertEquals(NotifyBoostAdActivity.class.getName(), started.getComponent().getClassName());
        // The ad page is started in a new task, as the card itself was.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The card ends on any pause, such as the ad page coming up.
        card.pause();
        assertTrue(card.get().isFinishing());

        // Built from the intent the card started. With no ad to show, it finishes within setup().
        NotifyBoostAdActivity ad = Robolectric.buildActivity(NotifyBoostAdActivity.class, started).setup().get();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void cleanCardCleansAndShowsTheFreedAmountWithAnEmptyAdCard() throws Exception {
        runApps();
        cardSwitch(true);
        // No extra_from, with the switch on, still scans and kills in the same order.
        NotifyCleanCardActivity card = fromNotification(NotifyCleanCardActivity.class, null, true).get();
        // Killable (system) packages are killed, the rest stopped, then Settings; Mail is spared.
        assertEquals(Arrays.asList("com.vendor.gallery", "com.example.maps", "com.android.settings"), HostApps.KILLED);
        playAnimation();
        View result = (View) card.findViewById(R.id.clean_icon_toast_top_title).getParent();
        // After the animation the clean card shows its result panel, unlike the boost card.
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("100.0MB", text(card, R.id.clean_icon_toast_top_title));
        assertEquals("Memory freed", text(card, R.id.clean_icon_toast_top_summary));
        // No ad: the card stays invisible and the close view shows instead.
        assertEquals(View.INVISIBLE, card.findViewById(com.cydanex.R.id.ad_card_view).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(com.cydanex.R.id.temp_close_view).getVisibility());

        // Switched off: nothing is scanned or killed, and the never-cleaned texts show.
        HostApps.KILLED.clear();
        // Switched off before the second card is built, so this run skips the polling.
        cardSwitch(false);
        card = fromNotification(NotifyCleanCardActivity.class, 1, false).get();
        playAnimation();
        assertTrue(HostApps.KILLED.isEmpty());
        assertEquals("Your phone is already clean", text(card, R.id.clean_icon_toast_top_title));
        assertEquals("Nothing left to free right now", text(card, R.id.clean_icon_toast_top_summary));
    }

    private static void write(File file, String text) throws Exception {
        // try-with-resources closes the writer, so the text is flushed before the card reads the
        // file.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
