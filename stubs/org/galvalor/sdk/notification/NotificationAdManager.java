// Stand-in for the locker SDK's notification ads: it never shows an ad.
package org.galvalor.sdk.notification;

import android.content.Context;

public class NotificationAdManager {

    public static NotificationAdManager instance;
    public static boolean enabled;

    public final Context context;

    private NotificationAdManager(Context context) {
        this.context = context;
    }

    public static synchronized NotificationAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationAdManager(context);
        }
        return instance;
    }
}
