// Replacement for the ad SDK's charging-locker prompt: the same guide screen as LockerGuide.
package com.valtaza.ads.prompt;

import android.content.Context;

import com.valtaza.ads.guide.LockerGuide;

public class Prompts {

    public static void show(Context context) {
        LockerGuide.show(context);
    }
}
