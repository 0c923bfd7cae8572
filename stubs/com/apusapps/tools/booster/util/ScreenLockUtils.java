// Replacement for the booster's one-tap screen lock: locks through the app's device admin.
package com.apusapps.tools.booster.util;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ScreenLockUtils {

    /**
     * Locks the screen now when the app's device admin is active; otherwise asks the user to
     * activate it. Never throws.
     */
    public static void lockScreen(Context context) {
        try {
            ComponentName admin = findAdmin(context);
            if (admin == null) {
                return;
            }
            DevicePolicyManager dpm = (DevicePolicyManager) context
                    .getSystemService(Context.DEVICE_POLICY_SERVICE);
            if (dpm.isAdminActive(admin)) {
                dpm.lockNow();
                return;
            }
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No admin screen, or the admin lost its rights meanwhile.
        }
    }

    /** The device-admin receiver the manifest declares for this package, or null. */
    private static ComponentName findAdmin(Context context) {
        Intent query = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED)
                .setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(query, 0);
        if (receivers == null || receivers.isEmpty()) {
            return null;
        }
        return new ComponentName(context.getPackageName(), receivers.get(0).activityInfo.name);
    }
}
