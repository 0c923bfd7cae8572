// Stand-in for the app-lock SDK's host delegate: holds the application context.
package com.doit.aar.applock;

import android.content.Context;

public class AppLockDelegate {

    public final Context context;

    public AppLockDelegate(Context context) {
        this.context = context;
    }
}
