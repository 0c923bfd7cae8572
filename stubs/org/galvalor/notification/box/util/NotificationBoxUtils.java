// Replacement for the notification box's access check: reads the system's list of enabled
// notification listeners.
package org.galvalor.notification.box.util;

import android.content.Context;
import android.provider.Settings;

public final class NotificationBoxUtils {

    private NotificationBoxUtils() {
    }

    /** True when this package holds notification-listener access. */
    public static boolean isAccessEnabled(Context context) {
        try {
            String listeners = Settings.Secure.getString(context.getContentResolver(),
                    "enabled_notification_listeners");
            return listeners != null && listeners.contains(context.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }
}
