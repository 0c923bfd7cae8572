// Stand-in for the app-exit feature: keeps nothing and shows nothing.
package org.enceladus.appexit.base;

import android.content.Context;

public final class AppExitManager {

    private AppExitManager() {
    }

    public static void init(Context context) {
    }

    public static void setStatListener(AppExitStatListener listener) {
    }
}
