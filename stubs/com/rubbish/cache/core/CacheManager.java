// Replacement for the junk engine's in-memory caches: app labels and the files of the last junk scan.
package com.rubbish.cache.core;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    /** Package name to app label. */
    public final Map<String, String> labels = new ConcurrentHashMap<String, String>();
    /** The junk found by the last scan and not yet cleaned; null when there is none. */
    public volatile List<File> junkFiles;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        labels.clear();
        junkFiles = null;
    }
}
