/*
 * Covers the boost reminder screen and the automatic boost of the boost screen it leads to. setUp
 * fakes 4 GB of memory with 1 GB free and two running apps, and pauses the Choreographer. Each
 * test then starts RemindBoosterActivity or BoostMainActivity and reads the monitor's content
 * provider, the secure accessibility settings and the boost screen's rows. idle, launch and
 * setMemory come from BoostMainActivityTest, so both classes drive the boost screen the same way.
 */
package com.cydanex.ui;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.TextView;

import com.cydanex.HostApps;
import com.cydanex.R;
import com.cydanex.monitor.MonitorContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import static com.cydanex.ui.BoostMainActivityTest.idle;
import static com.cydanex.ui.BoostMainActivityTest.launch;
import static com.cydanex.ui.BoostMainActivityTest.setMemory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The boost reminder, as the monitor would start it, with Maps and Music running and 3 GB of
 * 4 GB in use; and the boost screen it opens, which boosts by itself under the monitor's rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class RemindBoosterActivityTest {
    private static final long MB = 1024L * 1024L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Total, then free bytes: 1 GB free of 4 GB leaves 75 % in use, high enough for the
        // automatic boost, whereas 50 % is not.
        setMemory(4096 * MB, 1024 * MB);
        HostApps.clear();
        HostApps.run("com.example.maps", "Maps", 148000, false);
        HostApps.run("com.example.music", "Music", 87000, false);
        ShadowChoreographer.setPaused(true);
    }

    private ActivityController<RemindBoosterActivity> remind() {
        return Robolectric.buildActivity(RemindBoosterActivity.class,
                new Intent(app, RemindBoosterActivity.class)).setup();
    }

    /** The time of the last "remind" signal the monitor's provider recorded, 0 for none. */
    private long remindSignal() {
        // Reads column 0 of the first row, so it relies on the provider always returning one row;
        // 0 there means no signal yet.
        Cursor cursor = app.getContentResolver().query(MonitorContract.REMIND_URI, null, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /** The app's service stays in the enabled list; on/off is the master switch. */
    private void accessibilityOn(boolean on) {
        ContentResolver resolver = app.getContentResolver();
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, on ? 1 : 0);
        // The app's service is always in the list, after another app's entry. Only
        // ACCESSIBILITY_ENABLED changes, so the tests isolate the master switch.
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.other.app/.Service:" + app.getPackageName() + "/.AutoBoostService");
    }

    private static String text(RemindBoosterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boosterButtonOpensBoostScreenThatBoostsByItself() throws Exception {
        ActivityController<RemindBoosterActivity> controller = remind();
        RemindBoosterActivity reminder = controller.get();
        int[][] sets = {
                {R.string.remind_boost_dialog_title_test_3, R.string.remind_boost_dialog_msg_test_3,
                        R.string.remind_boost_dialog_btn_booster_test_3},
                {R.string.remind_boost_dialog_title_test_2, R.string.remind_boost_dialog_msg_test_2,
                        R.string.remind_boost_dialog_btn_booster_test_2},
                {R.string.remind_boost_dialog_title_test_4, R.string.remind_boost_dialog_msg_test_4,
                        R.string.remind_boost_dialog_btn_booster_test_4}};
        int shown = 0;
        // The reminder shows one of three text sets. The loop checks that exactly one title
        // matches and that the message and button come from that same set, not a mix.
        for (int[] set : sets) {
            if (app.getString(set[0]).equals(text(reminder, R.id.textView_title))) {
                assertEquals(app.getString(set[1]), text(reminder, R.id.textView_message));
                assertEquals(app.getString(set[2]), text(reminder, R.id.btn_booster));
                shown++;
            }
        }
        assertEquals("one whole text set", 1, shown);

        reminder.findViewById(R.id.btn_booster).performClick();
        Intent boost = shadowOf(reminder).getNextStartedActivity();
        assertEquals(BoostMainActivity.class.getName(), boost.getComponent().getClassName());
        // extra_from 1 marks a start from the reminder, the same value the third test sends.
        assertEquals(1, boost.getIntExtra("extra_from", 0));
        assertTrue((boost.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(reminder.isFinishing());
        controller.pause().stop().destroy();
        assertEquals("boosting is no cancel", 0L, remindSignal());

        // The boost screen from that Intent: accessibility on, 75% in use, no recent exit. 500 ms
        // after the list is in, it boosts; resumed, that loads the hidden animation id (line 1896).
        accessibilityOn(true);
        launch(boost);
        // 400 ms stays short of the 500 ms delay, so no boost happens yet. The next 200 ms passes
        // it, and the boost's resource lookup throwing NotFoundException is how the test sees that
        // the boost ran.
        idle(400);
        assertThrows(Resources.NotFoundException.class, () -> idle(200));
    }

    @Test
    public void backOrClosingTellsTheMonitor() throws Exception {
        // Taken before the screen exists, so any signal the screen writes must be at or after this
        // time.
        long before = System.currentTimeMillis();
        ActivityController<RemindBoosterActivity> closed = remind();
        assertEquals(0L, remindSignal());
        // It was 0 right after setup; running the screen down to destroy writes the signal.
        closed.pause().stop().destroy();
        long closedAt = remindSignal();
        assertTrue(closedAt >= before);

        // 5 ms apart, so the back signal's time is strictly greater than the close signal's.
        Thread.sleep(5);
        ActivityController<RemindBoosterActivity> back = remind();
        // Back alone, without destroying the screen, records the signal and finishes.
        back.get().onBackPressed();
        assertTrue(back.get().isFinishing());
        assertTrue("back signals at once", remindSignal() > closedAt);
    }

    @Test
    public void reminderBoostNeedsAccessibilityHighMemoryAndNoRecentExit() throws Exception {
        Intent fromReminder = new Intent(app, BoostMainActivity.class).putExtra("extra_from", 1);
        // Accessibility off: no automatic boost.
        accessibilityOn(false);
        ActivityController<BoostMainActivity> controller = launch(fromReminder);
        // 600 ms covers the 500 ms boost delay, so a boost would have happened if it were allowed.
        idle(600);
        // On, but only 50% in use.
        accessibilityOn(true);
        // 2048 MB free of 4096 MB: 50 % in use.
        setMemory(4096 * MB, 2048 * MB);
        // newIntent re-delivers the reminder intent to the running screen, so each condition is
        // tried on the same instance.
        controller.newIntent(fromReminder);
        idle(600);
        // 75% in use, but the user left a boost with Home just now (quiet for 30 minutes).
        setMemory(4096 * MB, 1024 * MB);
        // An update with empty values on BOOST_URI is how the monitor is told of that exit.
        app.getContentResolver().update(MonitorContract.BOOST_URI, new ContentValues(), null, null);
        controller.newIntent(fromReminder);
        idle(600);
        // Maps and Music are both still listed after all three tries.
        assertEquals("nothing boosted", 2, BoostMainActivityTest.rows(controller.get()));
    }
}
