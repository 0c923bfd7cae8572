// Stand-in for the notification box's background set-up: it only loads the box's preferences off
// the main thread.
package org.galvalor.notification.box.util;

import android.content.Context;

public class NotificationBoxStateLoader implements Runnable {

    private final Context context;

    public NotificationBoxStateLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NotificationBoxHelper.enabled = NotificationBoxHelper.isEnabled(context);
    }
}
