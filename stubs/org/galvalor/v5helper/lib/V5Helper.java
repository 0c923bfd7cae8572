// Replacement for the helper library's config hook: a plain holder of the app's typed config lookup.
package org.galvalor.v5helper.lib;

import android.content.Context;

public final class V5Helper {

    public static ConfigProvider configProvider;

    private V5Helper() {
    }

    public interface ConfigProvider {
        String getString(Context context, String configKey, String defValue);

        long getLong(Context context, String configKey, long defValue);

        int getInt(Context context, String configKey, int defValue);

        double getDouble(Context context, String configKey, double defValue);
    }
}
