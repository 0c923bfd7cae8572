// Stand-in for the install-attribution strategy: keeps the application and handler, reports nothing.
package alex.strategy;

import android.app.Application;

public final class InstallStrategy {

    private static Application application;
    private static Class<?> handlerClass;

    private InstallStrategy() {
    }

    /** Runs inside attachBaseContext, where the application context may still be null. */
    public static void attach(Application app) {
        application = app;
    }

    public static void init(Application app, Class<?> handler) {
        application = app;
        handlerClass = handler;
    }
}
