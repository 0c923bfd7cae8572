// Replacement for the CPU cooler's toast/dialog helper: safe dialog show and dismiss, and a short text toast.
package com.apusapps.tools.booster.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showDialog(Dialog dialog) {
        com.apusapps.tools.booster.util.ToastUtils.showDialog(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        com.apusapps.tools.booster.util.ToastUtils.dismissDialog(dialog);
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
