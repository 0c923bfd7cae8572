// Replacement for the framework's drawable helper.
package com.augeapps.fw.utils;

import android.graphics.drawable.Drawable;

public class DrawableUtils {

    /**
     * A mutated drawable, so alpha and tint changes do not reach other users of the same resource.
     */
    public static Drawable wrap(Drawable drawable) {
        return drawable == null ? null : drawable.mutate();
    }
}
