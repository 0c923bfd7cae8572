// Stand-in for the notification box's init: keeps nothing; no box is shown.
package org.galvalor.notification.box.base;

import android.content.Context;

public final class NotificationBoxInit {

    private NotificationBoxInit() {
    }

    public static void init(Context context) {
    }
}
