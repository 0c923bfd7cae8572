// Stand-in for the logic library's message handler: an inert holder.
package com.apusapps.tools.booster.guru;

import android.content.Context;

public class BoosterGuruHandler {

    public final Context context;

    public BoosterGuruHandler(Context context) {
        this.context = context;
    }
}
