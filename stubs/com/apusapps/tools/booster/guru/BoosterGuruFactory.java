// Stand-in for the logic library's component factory: an inert holder.
package com.apusapps.tools.booster.guru;

import android.content.Context;

public class BoosterGuruFactory {

    public final Context context;

    public BoosterGuruFactory(Context context) {
        this.context = context;
    }
}
