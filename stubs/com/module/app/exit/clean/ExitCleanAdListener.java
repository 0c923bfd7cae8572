// Stand-in for the exit-clean module's ad-ready callback: there is no ad to show, so it only
// stores the time, which the one-hour exit-clean interval is measured from.
package com.module.app.exit.clean;

import android.content.Context;

import com.module.app.exit.clean.util.ExitCleanPrefs;

public class ExitCleanAdListener {
    private final Context context;

    public ExitCleanAdListener(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onAdReady() {
        ExitCleanPrefs.putLong(context, "sp_key_exit_clean_ad_time", System.currentTimeMillis());
    }
}
