/*
 * Starts GobackBridgeActivity with the extra a shortcut carries and checks that it forwards to
 * BoostMainActivity and finishes at once. The forwarded intent is then passed to
 * BoostMainActivityTest.launch to show that the boost screen acts on that extra.
 */
package com.cydanex.ui;

import android.app.Application;
import android.content.Intent;

import com.cydanex.HostApps;
import com.turbo.global.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The go-back bridge, started as a shortcut's PendingIntent would start it, a minute after a
 * boost that cleaned everything, with Maps and Mail running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class GobackBridgeActivityTest {

    @Test
    public void opensBoostScreenWithItsExtrasAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.clear();
        HostApps.run("com.example.maps", "Maps", 148000, false);
        HostApps.run("com.example.mail", "Mail", 52000, false);
        // A boost success one minute old, stored before the bridge runs; the boost screen is
        // expected to clear it to -1.
        SharedPrefUtils.putLong(app, "last_boost_success_time", System.currentTimeMillis() - 60000L);
        // Choreographer frames are held while the screens are built.
        ShadowChoreographer.setPaused(true);

        Intent shortcut = new Intent(app, GobackBridgeActivity.class).putExtra("extra_from", 3);
        GobackBridgeActivity bridge = Robolectric.buildActivity(GobackBridgeActivity.class, shortcut)
                .setup().get();
        // The bridge is already finishing once setup returns.
        assertTrue(bridge.isFinishing());
        Intent boost = shadowOf(bridge).getNextStartedActivity();
        assertEquals(BoostMainActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals(3, boost.getIntExtra("extra_from", 0));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME;
        // All three flags must be set; other flags are not checked.
        assertEquals(flags, boost.getFlags() & flags);

        // The boost screen reads the shortcut extra: the rest time after the boost is cleared and
        // the running apps are listed at once.
        BoostMainActivity screen = BoostMainActivityTest.launch(boost).get();
        assertEquals(-1L, SharedPrefUtils.getLong(app, "last_boost_success_time", 0L));
        // Maps and Mail, the two apps run above, are the two rows.
        assertEquals(2, BoostMainActivityTest.rows(screen));
    }
}
