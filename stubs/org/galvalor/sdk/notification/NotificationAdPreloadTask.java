// Stand-in for the notification-ad preload task, run on a background executor at start-up.
// Nothing is preloaded; it only makes sure the manager exists.
package org.galvalor.sdk.notification;

import android.content.Context;

import java.util.concurrent.Callable;

public class NotificationAdPreloadTask implements Callable<Void> {

    private final Context context;

    public NotificationAdPreloadTask(Context context) {
        this.context = context;
    }

    @Override
    public Void call() {
        NotificationAdManager.getInstance(context);
        return null;
    }
}
