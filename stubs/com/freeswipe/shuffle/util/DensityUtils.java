// Replacement for the shuffle module's dp conversion.
package com.freeswipe.shuffle.util;

import android.content.Context;

public class DensityUtils {

    /** For example 15 dp at density 2 gives 30 px. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
