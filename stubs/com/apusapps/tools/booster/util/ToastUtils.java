// Replacement for the boost screen's dialog helper: dialog show and safe dismiss, and the memory totals.
package com.apusapps.tools.booster.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.sword.taskmanager.memory.MemoryUtils;

public class ToastUtils {

    /**
     * Shows the dialog unless it is null, already showing, or its activity is finishing.
     */
    public static void show(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity activity = findActivity(dialog.getContext());
        if (activity != null && activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Dismisses the dialog while it is showing; null is ignored. Runs from onDestroy too, so a
     * window that is already gone does not throw.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            // The window was already removed.
        }
    }

    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }

    /** Total RAM in KB, the unit of the process scanner's figures (MemoryUtils). */
    public static long getTotalMemory() {
        return MemoryUtils.getTotalMemory();
    }

    /** Available RAM in KB. */
    public static long getAvailableMemory() {
        return MemoryUtils.getFreeMemory();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
