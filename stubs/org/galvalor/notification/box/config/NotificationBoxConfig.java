// Stand-in for the notification box's remote switch. There is no remote config, so the box is
// never forced open; it opens only when the user turned it on.
package org.galvalor.notification.box.config;

import android.content.Context;

public class NotificationBoxConfig {

    private static NotificationBoxConfig instance;

    public static synchronized NotificationBoxConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationBoxConfig();
        }
        return instance;
    }

    public boolean isOpen() {
        return false;
    }
}
