// Stand-in for the app-lock SDK's delegate holder.
package com.doit.aar.applock;

public final class AppLockDelegates {

    private static AppLockDelegate delegate;

    private AppLockDelegates() {
    }

    public static void setDelegate(AppLockDelegate delegate) {
        AppLockDelegates.delegate = delegate;
    }
}
