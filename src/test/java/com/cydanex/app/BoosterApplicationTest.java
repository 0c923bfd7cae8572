/*
 * Checks that each process name gives BoosterApplication a different start. startIn tears down the
 * current application, sets the shadow process name, installs a recording default exception
 * handler and then runs attachBaseContext and onCreate on a new instance, in the order Android
 * uses. Assertions read back the global state the start leaves behind: the default uncaught
 * handler, ShipManager's flags and screen receiver, started services and activities, shared
 * preferences and binder lookups. setUp and tearDown save and restore the default handler and
 * terminate the application so that none of this leaks into the next test.
 */
package com.cydanex.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cydanex.HostApps;
import com.cydanex.R;
import com.cydanex.crashcollector.CrashCollector;
import com.cydanex.taskmanager.SettingsPrefs;
import com.cydanex.ui.BoostMainActivity;
import com.cydanex.ui.SettingActivity;
import com.titan.binder.mgr.BinderManager;
import com.turbo.global.utils.SharedPrefs;

import org.enceladus.splash.sdk.SplashConfig;
import org.enceladus.splash.sdk.SplashService;
import org.galvalor.sdk.batterylocker.config.LockerConfig;
import org.galvalor.ship.ShipManager;
import org.interlaken.common.utils.ClientIdUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BoosterApplication's start in each process the code names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class BoosterApplicationTest {

    private Application app;
    /**
     * The default handler found before the test, which tearDown puts back.
     */
    private Thread.UncaughtExceptionHandler before;
    /**
     * Throwables that reached the earlier handler; they let a test see whether the crash collector
     * passes crashes on.
     */
    private final List<Throwable> handedOn = new ArrayList<>();
    private final Thread.UncaughtExceptionHandler earlier = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            handedOn.add(e);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        before = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        // Terminating here also ends whatever startIn built during the test.
        app.onTerminate();
    }

    /** Ends the manifest app's process, then starts the Application in the named one as Android does. */
    private BoosterApplication startIn(String process) {
        // Terminating first empties ShipManager's statics from the manifest start, so the new
        // start fills them from nothing; the crash report test relies on this for isReady to read
        // false.
        app.onTerminate();
        ShadowApplication.setProcessName(process);
        // Installed before onCreate so that any handler the application keeps and chains to is
        // this recorder.
        Thread.setDefaultUncaughtExceptionHandler(earlier);
        BoosterApplication fresh = new BoosterApplication();
        // attachBaseContext is protected, so it is called reflectively; the base context is the
        // manifest app's, the same one the checks read through shadowOf(app).
        ReflectionHelpers.callInstanceMethod(fresh, "attachBaseContext",
                ClassParameter.from(Context.class, app.getBaseContext()));
        fresh.onCreate();
        return fresh;
    }

    private boolean screenReceiverRegistered() {
        // A match needs the very receiver instance held by ShipManager, with a filter holding both
        // screen actions; the getInstance call here creates an instance and stores a context if
        // none exists.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver == ShipManager.getInstance(app).screenReceiver
                    && w.intentFilter.hasAction(Intent.ACTION_SCREEN_ON)
                    && w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mainProcess() {
        // Runs against the application Robolectric built from the manifest, without startIn.
        assertTrue(app instanceof BoosterApplication);
        assertSame(app, BoosterApplication.appContext);
        assertSame(CrashCollector.getInstance(app), Thread.getDefaultUncaughtExceptionHandler());
        // versionName is the version string and the build string joined by a dot.
        assertEquals(app.getString(R.string.app_version) + "." + app.getString(R.string.app_build), AppInfo.versionName);
        ShipManager ship = ShipManager.getInstance(app);
        assertEquals("com.cydanex", ship.processName);
        assertTrue(ship.mainProcess);
        assertFalse(ship.monitorProcess);
        // The main process registers no screen receiver and starts no service.
        assertFalse(screenReceiverRegistered());
        assertNull(shadowOf(app).getNextStartedService());
        // binder provider from attachBaseContext
        assertSame(SettingsPrefs.getBinder(app), BinderManager.getBinder(app, "cloud_config"));
        assertSame(com.ultron.rv3.core.UltronCore.getBinder(app), BinderManager.getBinder(app, "rt"));
        assertSame(com.thermal.cpu.binder.CpuTempBinder.getBinder(app), BinderManager.getBinder(app, "cpu_temp"));
        assertSame(com.cloud.property.binder.CloudPropertyBinder.getBinder(app), BinderManager.getBinder(app, "cloud_property"));
        assertSame(com.doit.aar.applock.AppLockBinder.getBinder(app), BinderManager.getBinder(app, "key_applock"));
        // A name that has no registered binder yields null.
        assertNull(BinderManager.getBinder(app, "other"));
    }

    @Test
    public void crashCollectorKeepsTheEarlierHandler() {
        startIn("com.cydanex");
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashCollector);
        RuntimeException crash = new RuntimeException("boom");
        // Called directly on the current thread; the collector is expected to hand the same
        // Throwable to the earlier handler exactly once.
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
    }

    @Test
    public void monitorProcess() {
        // an id stored before the migration is cleared once
        ClientIdUtils.setClientId(app, "old-id");
        startIn("com.cydanex.monitor");
        // After the migration no stored id remains (the getter returns its default), and the flag
        // set to 1 marks the migration as done.
        assertEquals("", ClientIdUtils.getClientId(app, ""));
        assertEquals(1, SharedPrefs.getInt(app, "sp_key_use_new_client_id", 0));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashCollector);
        assertTrue(ShipManager.getInstance(app).monitorProcess);
        assertTrue(screenReceiverRegistered());
        // the splash service starts; its main launcher and the locker's settings click open screens
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SplashService.class.getName(), service.getComponent().getClassName());

        // The monitor start sets this listener on LockerConfig; the started Intent needs
        // FLAG_ACTIVITY_NEW_TASK because it is started from a context that is not an activity.
        LockerConfig.instance.settingsClickListener.onSettingsClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The monitor start also sets mainLauncher, which opens BoostMainActivity in a new task.
        SplashConfig.mainLauncher.startMain();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void clientIdMigrationRunsOnce() {
        // no stored id: only the flag is set
        startIn("com.cydanex.monitor");
        assertEquals(1, SharedPrefs.getInt(app, "sp_key_use_new_client_id", 0));
        // an id stored after the migration is kept
        ClientIdUtils.setClientId(app, "new-id");
        // The second start finds the flag already set to 1 and leaves the id stored in between
        // untouched.
        startIn("com.cydanex.monitor");
        assertEquals("new-id", ClientIdUtils.getClientId(app, ""));
    }

    @Test
    public void crashReportProcessStopsAfterTheAdIdBind() {
        // no Play Store: no bind
        startIn("com.cydanex.crashreport");
        assertNull(shadowOf(app).getNextStartedService());

        // Memory 0 installs the package as a system app without adding a running process.
        HostApps.run("com.android.vending", "Play Store", 0, true);
        startIn("com.cydanex.crashreport");
        Intent bind = shadowOf(app).getNextStartedService(); // bindService records its intent here
        assertEquals("com.google.android.gms.ads.identifier.service.START", bind.getAction());
        assertEquals("com.google.android.gms", bind.getPackage());
        assertNull(shadowOf(app).getNextStartedService()); // not the second (ZurichCore) bind
        // no crash collector, no ShipManager, no screen receiver
        assertSame(earlier, Thread.getDefaultUncaughtExceptionHandler());
        // Checked before screenReceiverRegistered, whose getInstance call would store a context
        // and turn isReady true.
        assertFalse(ShipManager.isReady());
        assertFalse(screenReceiverRegistered());
    }
}
