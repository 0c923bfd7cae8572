// Replacement for the junk engine's cache manager under its second name: releases the same caches.
package com.rubbish.cache.manager;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        com.rubbish.cache.core.CacheManager.getInstance().release();
    }
}
