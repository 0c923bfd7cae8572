// Replacement for the junk engine's entry point: keeps the host support of this process.
package com.rubbish.engine.api;

import com.rubbish.cache.support.CacheSupport;

public class RubbishEngine {

    private static volatile CacheSupport cacheSupport;

    public static void setCacheSupport(CacheSupport support) {
        cacheSupport = support;
    }
}
