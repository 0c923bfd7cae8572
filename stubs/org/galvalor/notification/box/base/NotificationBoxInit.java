// Stand-in for the notification box's init: keeps the application context; no box is shown.
package org.galvalor.notification.box.base;

import android.content.Context;

public final class NotificationBoxInit {

    private static Context context;

    private NotificationBoxInit() {
    }

    public static void init(Context context) {
        NotificationBoxInit.context = context.getApplicationContext();
    }
}
