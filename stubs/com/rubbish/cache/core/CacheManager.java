// Replacement for the junk engine's in-memory caches: app labels and the junk files handed to the clean screen.
package com.rubbish.cache.core;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    /** Package name to app label. */
    public final Map<String, String> labels = new ConcurrentHashMap<String, String>();
    /** The junk of the scan whose Clean was tapped, until the clean screen takes it; else null. */
    public volatile List<File> junkFiles;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        labels.clear();
        junkFiles = null;
    }
}
