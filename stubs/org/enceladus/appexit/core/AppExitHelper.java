// Replacement for the app-exit feature's usage-access helper: opens the system's usage-access
// settings and asks AppOpsManager whether access was granted.
package org.enceladus.appexit.core;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

public final class AppExitHelper {

    private AppExitHelper() {
    }

    /** The answer comes back in the activity's onActivityResult under requestCode. */
    public static void requestUsageAccess(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
        } catch (ActivityNotFoundException e) {
            // No usage-access screen on this device.
        }
    }

    /** Usage access exists from API 21 on; below that the answer is false. */
    public static boolean hasUsageAccess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
