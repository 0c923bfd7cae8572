// Replacement for the notification box's state helper: support comes from the API level, the
// on/off flag from the box's own preferences.
package org.galvalor.notification.box.util;

import android.content.Context;
import android.os.Build;

import org.galvalor.notification.box.stat.NotificationBoxStatListener;

public final class NotificationBoxHelper {

    private static final String PREFS_NAME = "notification_box_prefs";
    private static final String KEY_ENABLED = "box_enabled";

    public static boolean enabled;
    public static NotificationBoxStatListener statListener;

    private NotificationBoxHelper() {
    }

    /** Notification listeners exist from API 18 on. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** The box's own switch; off when nothing was stored. */
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_ENABLED, false);
    }
}
