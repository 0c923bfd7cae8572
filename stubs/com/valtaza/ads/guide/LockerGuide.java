// Replacement for the ad SDK's charging-locker guide: opens the locker guide screen.
package com.valtaza.ads.guide;

import android.content.Context;
import android.content.Intent;

import org.galvalor.sdk.activity.TransparentGuideActivity;

public class LockerGuide {

    /** Callers pass the application context, so the screen starts in a new task. */
    public static void show(Context context) {
        Intent intent = new Intent(context, TransparentGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
