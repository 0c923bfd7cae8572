/*
 * Forwards a TextView to ViewStyles.applyButtonStyle, which also sets its text white.
 */
package com.cydanex;

import android.widget.TextView;

/**
 * The CPU cooler's name for {@link ViewStyles#applyButtonStyle}: the same button look.
 */
public final class ViewStyleUtils {

    public static void applyButtonStyle(TextView v) {
        ViewStyles.applyButtonStyle(v);
    }
}
