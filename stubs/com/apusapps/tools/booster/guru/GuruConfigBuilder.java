// Stand-in for the logic library's config builder: carries no server settings.
package com.apusapps.tools.booster.guru;

import android.content.Context;

public class GuruConfigBuilder {

    public final Context context;

    public GuruConfigBuilder(Context context) {
        this.context = context;
    }

    /** The config is the builder itself: it holds only the context. */
    public Object build() {
        return this;
    }
}
