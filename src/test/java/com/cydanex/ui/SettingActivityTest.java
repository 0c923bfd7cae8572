/*
 * Opens SettingActivity by an explicit intent and checks its three switch rows and its privacy
 * link. Each row's Switch is reached through ApusPreference, and a click on the row toggles it and
 * stores the value. The charging locker goes to SettingsPrefs and SharedConfig, call show to
 * CallShowPrefs plus a start or stop of CallShowProtectService, and exit clean to
 * ExitCleanSettings. A second screen opened after the clicks shows whether the stored values are
 * read back.
 */
package com.cydanex.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Switch;
import android.widget.TextView;

import com.cydanex.R;
import com.cydanex.taskmanager.SettingsPrefs;
import com.cydanex.taskmanager.SharedConfig;
import com.module.app.exit.clean.ExitCleanSettings;
import com.renrenor.launcher.widget.ApusPreference;

import org.enceladus.callshow.module.CallShowPrefs;
import org.enceladus.callshow.module.CallShowProtectService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen as the menu's item 7 opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The address the privacy row is expected to open, with or without a browser found.
     */
    private static final String POLICY = "http://static.policyhost.example/app/privacypolicy.html";

    private final Application app = RuntimeEnvironment.getApplication();

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class))
                .setup().get();
    }

    private static Switch switchOf(Activity activity, int row) {
        // Each row view is an ApusPreference, and the test reads the Switch it holds.
        return ((ApusPreference) activity.findViewById(row)).getSwitch();
    }

    @Test
    public void rowTapsToggleAndStoreTheSwitchesAndReopeningShowsThem() {
        SettingActivity screen = open();
        assertEquals("1.0.0.1", ((TextView) screen.findViewById(R.id.version_code)).getText().toString());
        assertEquals("Free memory when you leave an app in Launcher",
                ((TextView) screen.findViewById(R.id.exit_clean_setting).findViewById(org.galvalor.sdk.R.id.summary))
                        .getText().toString());
        // Nothing stored: locker on (and the menu's smart-lock item agrees), call show off, exit clean on.
        assertTrue(switchOf(screen, R.id.charging_locker).isChecked());
        // Read with default "false", so this passes only when SharedConfig yields "true" right
        // after the screen opens.
        assertEquals("true", SharedConfig.getString(app, "charging_locker_enable", "false"));
        assertFalse(switchOf(screen, R.id.call_show).isChecked());
        assertTrue(switchOf(screen, R.id.exit_clean_setting).isChecked());
        // Opening the screen starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        // Each row is clicked once, flipping all three switches from their defaults.
        screen.findViewById(R.id.charging_locker).performClick();
        screen.findViewById(R.id.call_show).performClick();
        screen.findViewById(R.id.exit_clean_setting).performClick();
        assertFalse(switchOf(screen, R.id.charging_locker).isChecked());
        // The locker's off state lands in both SettingsPrefs and SharedConfig. Each read uses the
        // opposite default, so a missing value would fail.
        assertEquals("false", SettingsPrefs.get(app, "charging_locker_enable", "true"));
        assertEquals("false", SharedConfig.getString(app, "charging_locker_enable", "false"));
        assertTrue(CallShowPrefs.getBoolean(app, "ap_key_settings_enable", false));
        // Turning call show on also starts its protect service.
        assertEquals(CallShowProtectService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(ExitCleanSettings.isEnabled(app));

        // Reopened: the stored state shows, and loading it starts or stores nothing.
        SettingActivity again = open();
        assertFalse(switchOf(again, R.id.charging_locker).isChecked());
        assertTrue(switchOf(again, R.id.call_show).isChecked());
        assertFalse(switchOf(again, R.id.exit_clean_setting).isChecked());
        // Opening the screen again only reads values; it starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        // Call show off stores false and stops its service.
        again.findViewById(R.id.call_show).performClick();
        assertFalse(CallShowPrefs.getBoolean(app, "ap_key_settings_enable", true));
        assertEquals(CallShowProtectService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Turning it off stops the service without starting anything.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void privacyOpensThePolicyInTheFoundBrowserElseAPlainView() {
        SettingActivity screen = open();
        screen.findViewById(R.id.ap_privacy).performClick();
        // No app handles the link yet, so the screen sends a plain VIEW intent with no component
        // and lets the system choose.
        Intent plain = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, plain.getAction());
        assertEquals(POLICY, plain.getDataString());
        assertNull(plain.getComponent());

        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        // Registers one activity whose filter takes VIEW, DEFAULT, BROWSABLE and http, the kind of
        // match the screen looks for when it picks a browser.
        pm.addIntentFilterForActivity(browser, web);

        screen.findViewById(R.id.ap_privacy).performClick();
        Intent pinned = shadowOf(app).getNextStartedActivity();
        assertEquals(browser, pinned.getComponent());
        assertEquals(POLICY, pinned.getDataString());
        // The pinned intent keeps the same address and carries NEW_TASK.
        assertTrue((pinned.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
