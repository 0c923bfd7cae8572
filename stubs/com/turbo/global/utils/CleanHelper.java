// Replacement for the turbo library's CleanHelper: keeps the application context; the screens hold it and
// ask it nothing.
package com.turbo.global.utils;

import android.content.Context;

public class CleanHelper {

    private final Context context;

    public CleanHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
