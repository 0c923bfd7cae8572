// Replacement for the launcher's text highlighter: the whole text in one colour.
package com.apusapps.launcher.text;

import android.content.Context;

public final class TextHighlighter {

    private TextHighlighter() {
    }

    public static CharSequence highlight(Context context, int argbColor, String text) {
        return ColorTextHelper.getColoredText(context, argbColor, text);
    }
}
