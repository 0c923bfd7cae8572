// Replacement for the booster's spannable helper: a formatted string with the value highlighted.
package com.apusapps.tools.booster.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.apusapps.tools.booster.text.StyledText;

public class SpannableUtils {

    public static SpannableStringBuilder format(Context context, int resId, int style, String arg) {
        return StyledText.format(context, resId, style, arg);
    }
}
