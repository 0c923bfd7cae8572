// Replacement for the utility library's system-service lookup: getSystemService, null on error.
package org.interlaken.common.utils;

import android.content.Context;

public final class SystemServiceUtils {

    private SystemServiceUtils() {
    }

    public static Object getSystemService(Context context, String name) {
        try {
            return context.getSystemService(name);
        } catch (Exception e) {
            return null;
        }
    }
}
