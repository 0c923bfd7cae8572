// Stand-in for the install strategy's config: keeps the activity class it would close.
package alex.strategy;

import android.app.Activity;

public final class StrategyConfig {

    private static Class<? extends Activity> dismissActivity;

    private StrategyConfig() {
    }

    public static void setDismissActivity(Class<? extends Activity> activityClass) {
        dismissActivity = activityClass;
    }
}
