// Replacement for the booster's styled-text helper: formats a string and highlights the inserted value.
package com.apusapps.tools.booster.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class StyledText {

    /** The same green the clean card highlights its figures with. */
    private static final int HIGHLIGHT_COLOR = 0xFF00FF00;

    /**
     * getString(resId, arg) with the first occurrence of arg coloured and set in the Typeface
     * style given (0 normal, 1 bold).
     */
    public static SpannableStringBuilder format(Context context, int resId, int style, String arg) {
        String text = context.getString(resId, arg);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(arg);
        if (start >= 0 && arg.length() > 0) {
            int end = start + arg.length();
            builder.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
