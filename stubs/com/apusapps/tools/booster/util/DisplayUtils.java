// Replacement for the booster's display helper: dp to px.
package com.apusapps.tools.booster.util;

import android.content.Context;

public class DisplayUtils {

    /** dp times the screen density, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
