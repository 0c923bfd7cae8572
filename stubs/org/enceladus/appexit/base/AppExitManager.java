// Stand-in for the app-exit feature: keeps its context and stat listener; shows nothing.
package org.enceladus.appexit.base;

import android.content.Context;

public final class AppExitManager {

    private static Context context;
    private static AppExitStatListener statListener;

    private AppExitManager() {
    }

    public static void init(Context context) {
        AppExitManager.context = context.getApplicationContext();
    }

    public static void setStatListener(AppExitStatListener listener) {
        statListener = listener;
    }
}
