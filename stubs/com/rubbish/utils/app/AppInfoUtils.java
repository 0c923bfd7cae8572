// Replacement for the junk engine's app info helper: the app label, as AppLabelUtils gives it.
package com.rubbish.utils.app;

import android.content.Context;

import com.rubbish.util.app.AppLabelUtils;

public class AppInfoUtils {

    public static String getAppLabel(Context context, String packageName) {
        return AppLabelUtils.getLabel(context, packageName);
    }
}
