// Stand-in for the install-attribution strategy: keeps neither the application nor the handler,
// reports nothing.
package alex.strategy;

import android.app.Application;

public final class InstallStrategy {

    private InstallStrategy() {
    }

    /** Runs inside attachBaseContext, where the application context may still be null. */
    public static void attach(Application app) {
    }

    public static void init(Application app, Class<?> handler) {
    }
}
