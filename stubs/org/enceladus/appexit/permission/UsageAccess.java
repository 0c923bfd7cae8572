// Replacement for the usage-access request and check; the same work as AppExitHelper.
package org.enceladus.appexit.permission;

import android.app.Activity;
import android.content.Context;

import org.enceladus.appexit.core.AppExitHelper;

public final class UsageAccess {

    private UsageAccess() {
    }

    public static void request(Activity activity, int requestCode) {
        AppExitHelper.requestUsageAccess(activity, requestCode);
    }

    public static boolean isGranted(Context context) {
        return AppExitHelper.hasUsageAccess(context);
    }
}
