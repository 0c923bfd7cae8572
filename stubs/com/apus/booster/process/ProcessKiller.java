// Replacement for the booster's process killer: ActivityManager.killBackgroundProcesses for each
// package given, synchronously on the calling thread. This app and empty names are skipped.
package com.apus.booster.process;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.ultron.rv3.model.Rv3Session;

import java.util.List;

public class ProcessKiller {

    private final Context context;

    public ProcessKiller(Context context) {
        this.context = context.getApplicationContext();
    }

    public void killSystemPackages(List<String> packages) {
        for (String pkg : packages) {
            killPackage(pkg);
        }
    }

    /** The session only matters to the privileged engine, which this device does not have. */
    public void killPackages(List<String> packages, Rv3Session session) {
        killSystemPackages(packages);
    }

    public void killPackage(String pkg) {
        if (TextUtils.isEmpty(pkg) || pkg.equals(context.getPackageName())) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(pkg);
    }
}
