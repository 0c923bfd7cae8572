// Replacement for the turbo library's ContextHelper: keeps the application context; the screens hold it and
// ask it nothing.
package com.turbo.global.utils;

import android.content.Context;

public class ContextHelper {

    private final Context context;

    public ContextHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
