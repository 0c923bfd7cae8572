// Replacement for the utility library's client id store: one stored id in SharedPreferences.
// Nothing here makes up an id.
package org.interlaken.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class ClientIdUtils {

    private static final String PREFS_NAME = "client_id_prefs";
    private static final String KEY_CLIENT_ID = "client_id";

    private ClientIdUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored id, or defValue when none was stored. */
    public static String getClientId(Context context, String defValue) {
        return prefs(context).getString(KEY_CLIENT_ID, defValue);
    }

    /** Stores the id; the empty string clears it. */
    public static void setClientId(Context context, String clientId) {
        prefs(context).edit().putString(KEY_CLIENT_ID, clientId).apply();
    }
}
