// Stand-in for the kill engine's boost config store: load gives a new BoostConfig and save keeps nothing.
package com.ultron.rv3.store;

import android.content.Context;

import com.ultron.rv3.model.BoostConfig;

public class BoostConfigStore {

    public static BoostConfig load(Context context) {
        return new BoostConfig();
    }

    public static void save(Context context, BoostConfig config) {
    }
}
