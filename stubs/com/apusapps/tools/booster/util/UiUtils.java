// Replacement for the boost screen's UI helper: window style, highlighted strings, drawables, dp to px.
package com.apusapps.tools.booster.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.apusapps.tools.booster.text.StyledText;

public class UiUtils {

    /**
     * Colours the status bar like the screen's root background (API 21+). Called right after
     * setContentView.
     */
    public static void applyWindowStyle(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (root != null && root.getBackground() instanceof ColorDrawable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(((ColorDrawable) root.getBackground()).getColor());
        }
    }

    /** The drawable in the context's theme. */
    public static Drawable loadDrawable(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resId);
        }
        return context.getResources().getDrawable(resId);
    }

    public static SpannableStringBuilder highlight(Context context, int resId, int style, String arg) {
        return StyledText.format(context, resId, style, arg);
    }

    public static CharSequence formatString(Context context, int resId, int style, String arg) {
        return StyledText.format(context, resId, style, arg);
    }

    public static CharSequence getHighlightedString(Context context, int resId, int style, String arg) {
        return StyledText.format(context, resId, style, arg);
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
