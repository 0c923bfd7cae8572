/*
 * Restarts CoreService by stopping it and then starting it again with the same explicit intent.
 */
package com.cydanex.ui;

import android.content.Context;
import android.content.Intent;

import com.cydanex.service.CoreService;

/**
 * Restarts the app's background part: stops CoreService and starts it again. The calling process
 * keeps running, so the caller goes on with the rest of its intent.
 */
public final class AppRestarter {

    public static void restart(Context context) {
        Intent service = new Intent(context, CoreService.class);
        // Stopping first makes the next start go through onCreate, so CoreService gets a new
        // worker thread.
        context.stopService(service);
        context.startService(service);
    }
}
