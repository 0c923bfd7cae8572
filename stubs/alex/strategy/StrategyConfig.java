// Stand-in for the install strategy's config: does not keep the activity class it would close.
package alex.strategy;

import android.app.Activity;

public final class StrategyConfig {

    private StrategyConfig() {
    }

    public static void setDismissActivity(Class<? extends Activity> activityClass) {
    }
}
