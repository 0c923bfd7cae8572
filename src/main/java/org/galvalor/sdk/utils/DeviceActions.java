/*
 * Static helpers that open system screens or other apps from any context and report success as a
 * boolean instead of throwing. Each method catches its own exceptions. collapseStatusBar calls the
 * status bar manager's collapse method by reflection, choosing the method name by API level. The
 * settings openers fall back step by step to more general screens.
 */
package org.galvalor.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Random;

import org.interlaken.common.e.f_2;

public final class DeviceActions {
    private static volatile long lastTimestamp = -1L;
    public static final Random random = new Random();

    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = f_2.a(context, "statusbar");
            Class<?> statusBarClass = Class.forName("android.app.StatusBarManager");
            Method collapseMethod;
            // API 17 and later name the method collapsePanels while older releases name it
            // collapse; any failure, such as a missing method or service, is swallowed, so the
            // call is best effort.
            if (Build.VERSION.SDK_INT >= 17) {
                collapseMethod = statusBarClass.getMethod("collapsePanels");
            } else {
                collapseMethod = statusBarClass.getMethod("collapse");
            }
            collapseMethod.setAccessible(true);
            collapseMethod.invoke(statusBarService);
        } catch (Exception e) {
        }
    }

    public static boolean launchApp(Context context, String pkgName) {
        boolean result = true;
        try {
            Context appContext = context.getApplicationContext();
            PackageManager packageManager = appContext.getPackageManager();

            Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
            if (intent != null) {
                // NEW_TASK is required because context need not be an Activity, and CLEAR_TASK
                // drops any activities already in that task so the app starts from its launch
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } else {
                // A null launch intent means the package is not installed or has no launcher
                // activity.
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static boolean openDataRoamingSettings(Context ctx) {
        boolean result = true;
        // Three attempts in order: the roaming settings action, then the same intent aimed at the
        // phone app's Settings class, then general wireless settings; false only when all three
        // throw.
        final Intent intent = new Intent("android.settings.DATA_ROAMING_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            try {
                // setClassName keeps the roaming action and the NEW_TASK flag already on the
                // intent.
                intent.setClassName("com.android.phone", "com.android.phone.Settings");
                ctx.startActivity(intent);
            } catch (Exception ex) {
                try {
                    final Intent base = new Intent("android.settings.WIRELESS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(base);
                } catch (Exception e2) {
                    result = false;
                }
            }
        }
        return result;
    }

    public static boolean openDataUsageSettings(Context ctx) {
        boolean result = false;
        // Devices for which DeviceCompat says to skip get false with no start attempt.
        if (!DeviceCompat.skipDataUsageSettings()) {
            try {
                Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // An explicit component in the settings app; where that activity does not exist
                // startActivity throws and result stays false.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                ctx.startActivity(intent);
                result = true;
            } catch (Exception ex) {
            }
        }
        return result;
    }
}
