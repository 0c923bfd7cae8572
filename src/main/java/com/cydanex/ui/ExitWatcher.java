/*
 * Registers one receiver for ACTION_CLOSE_SYSTEM_DIALOGS between startWatch and stopWatch and
 * turns the broadcast's reason extra into listener calls. watching keeps registration and
 * unregistration paired.
 */
package com.cydanex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports the Home and Recents keys, which the system announces by closing its dialogs with the
 * reason "homekey" or "recentapps".
 */
public class ExitWatcher {

    public Listener listener;
    private final Context context;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other reasons, a missing reason or no listener are ignored. listener is read on each
            // broadcast, so it can be set or cleared while watching.
            String reason = intent.getStringExtra("reason");
            if (listener == null) {
                return;
            }
            if ("homekey".equals(reason)) {
                listener.onHomePressed();
            } else if ("recentapps".equals(reason)) {
                listener.onRecentAppsPressed();
            }
        }
    };

    public ExitWatcher(Context context) {
        this.context = context;
    }

    public void startWatch() {
        if (!watching) {
            // The registration belongs to the context given to the constructor, so stopWatch has
            // to run before an activity context is destroyed.
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    /**
     * Safe to call twice or without startWatch.
     */
    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }

    public interface Listener {
        void onHomePressed();

        void onRecentAppsPressed();
    }
}
