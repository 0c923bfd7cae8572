// Stand-in for the splash SDK's config: holds the app's "open the main screen" hook. No splash is
// ever shown, so nothing here calls it.
package org.enceladus.splash.sdk;

public final class SplashConfig {

    public static MainLauncher mainLauncher;

    private SplashConfig() {
    }

    public interface MainLauncher {
        void startMain();
    }
}
