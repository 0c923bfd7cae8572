// Replacement for the turbo library's web-page resolver: finds the activities that can open an
// http link, to pin the privacy-policy intent to one of them.
package com.turbo.global.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class HomeLauncherResolver {

    /** The user's default http handler, when one is set (not the system chooser). */
    public static ActivityInfo primaryActivity;
    /** A browser that ships with the system. */
    public static ActivityInfo secondaryActivity;
    /** The first activity that can open the link. */
    public static ActivityInfo tertiaryActivity;

    private HomeLauncherResolver() {
    }

    /** Fills the three fields anew; each is null when there is no such activity. */
    public static void resolve(Context context) {
        primaryActivity = null;
        secondaryActivity = null;
        tertiaryActivity = null;
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo preferred = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (preferred != null && preferred.activityInfo != null) {
            // With no default set, the system's chooser answers instead of a browser.
            for (ResolveInfo match : matches) {
                if (match.activityInfo.packageName.equals(preferred.activityInfo.packageName)
                        && match.activityInfo.name.equals(preferred.activityInfo.name)) {
                    primaryActivity = preferred.activityInfo;
                    break;
                }
            }
        }
        for (ResolveInfo match : matches) {
            ApplicationInfo app = match.activityInfo.applicationInfo;
            if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                secondaryActivity = match.activityInfo;
                break;
            }
        }
        if (!matches.isEmpty()) {
            tertiaryActivity = matches.get(0).activityInfo;
        }
    }
}
