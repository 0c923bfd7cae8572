// Stand-in for the app-lock SDK's delegate holder: it keeps no delegate.
package com.doit.aar.applock;

public final class AppLockDelegates {

    private AppLockDelegates() {
    }

    public static void setDelegate(AppLockDelegate delegate) {
    }
}
