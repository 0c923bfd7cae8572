// Stand-in for the logic library's page log: counts page views in memory, sends nothing.
package org.guru.core;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PageLogger {

    private static final Map<String, Integer> counts = new HashMap<String, Integer>();

    private PageLogger() {
    }

    public static synchronized void log(String page, Activity activity) {
        String key = page + "/" + activity.getClass().getName();
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
    }
}
