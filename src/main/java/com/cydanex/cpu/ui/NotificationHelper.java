/*
 * Returns the system NotificationManager for the given context, cast to the type documented for
 * NOTIFICATION_SERVICE.
 */
package com.cydanex.cpu.ui;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Access to the notifications of the CPU pages.
 */
public final class NotificationHelper {

    public static NotificationManager getNotificationManager(Context c) {
        return (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
