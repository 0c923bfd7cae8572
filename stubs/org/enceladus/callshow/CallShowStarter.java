// Stand-in for call show's start-up: starts the protect service only while the user's switch
// "ap_key_settings_enable" is on (off when nothing was stored). No call screen is shown.
package org.enceladus.callshow;

import android.content.Context;
import android.content.Intent;

import org.enceladus.callshow.callback.CallShowStatListener;
import org.enceladus.callshow.module.CallShowPrefs;
import org.enceladus.callshow.module.CallShowProtectService;

public final class CallShowStarter {

    public static CallShowStatListener statListener;

    private CallShowStarter() {
    }

    public static void start(Context context) {
        if (!CallShowPrefs.getBoolean(context, "ap_key_settings_enable", false)) {
            return;
        }
        try {
            context.startService(new Intent(context, CallShowProtectService.class));
        } catch (Exception e) {
            // Background starts are refused on newer systems; call show then stays off.
        }
    }
}
