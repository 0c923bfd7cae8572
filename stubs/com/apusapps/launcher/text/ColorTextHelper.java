// Replacement for the launcher's text helper: the whole text in one colour.
package com.apusapps.launcher.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class ColorTextHelper {

    private ColorTextHelper() {
    }

    public static CharSequence getColoredText(Context context, int argbColor, String text) {
        SpannableString colored = new SpannableString(text);
        colored.setSpan(new ForegroundColorSpan(argbColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colored;
    }
}
